/*
 * Holds the bill list and title views of the activity_bill layout and builds bindings for it.
 * Inflate overloads without a component forward the call with DataBindingUtil's default component,
 * and the overloads that take one inflate through DataBindingUtil and cast the result. bind
 * attaches a binding to a view that is already inflated.
 */
package com.galdevo.dreamschat.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdevo.dreamschat.R;

public abstract class ActivityBillBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvBill;

  @NonNull
  public final TextView tvTitleWithBack;

  /**
   * Both views are required and are stored once; localFieldCount is passed up to ViewDataBinding
   * unchanged.
   */
  protected ActivityBillBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      RecyclerView rvBill, TextView tvTitleWithBack) {
    super(bindingComponent, root, localFieldCount);
    this.rvBill = rvBill;
    this.tvTitleWithBack = tvTitleWithBack;
  }

  @NonNull
  public static ActivityBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // root may be null; when attachToRoot is true, the inflated view is added to root.
    return (ActivityBillBinding)DataBindingUtil.<ActivityBillBinding>inflate(inflater, R.layout.activity_bill, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityBillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // The result is not attached to any parent.
    return (ActivityBillBinding)DataBindingUtil.<ActivityBillBinding>inflate(inflater, R.layout.activity_bill, null, false, bindingComponent);
  }

  public static ActivityBillBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityBillBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The activity_bill layout id selects how the view is bound.
    return (ActivityBillBinding)bind(bindingComponent, view, R.layout.activity_bill);
  }
}
