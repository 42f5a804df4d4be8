/*
 * Typed view holder and factory for the activity_black_list layout, which has a RecyclerView for
 * the list and a title TextView. Each inflate or bind overload without a DataBindingComponent
 * supplies DataBindingUtil's default and delegates the call. The full overloads inflate through
 * DataBindingUtil with the layout resource and cast the result to this type. The fields are public
 * and final, and the protected constructor sets them once.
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

public abstract class ActivityBlackListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvBlackList;

  @NonNull
  public final TextView tvTitleWithBack;

  protected ActivityBlackListBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, RecyclerView rvBlackList, TextView tvTitleWithBack) {
    super(bindingComponent, root, localFieldCount);
    this.rvBlackList = rvBlackList;
    this.tvTitleWithBack = tvTitleWithBack;
  }

  @NonNull
  public static ActivityBlackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Makes the same call with the default component, so binding adapters come from whatever
    // DataBindingUtil holds as its default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBlackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true, the view joins root; with false, root only provides layout
    // parameters.
    return (ActivityBlackListBinding)DataBindingUtil.<ActivityBlackListBinding>inflate(inflater, R.layout.activity_black_list, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityBlackListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBlackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent is given, so the view is returned detached.
    return (ActivityBlackListBinding)DataBindingUtil.<ActivityBlackListBinding>inflate(inflater, R.layout.activity_black_list, null, false, bindingComponent);
  }

  public static ActivityBlackListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityBlackListBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Binds an already inflated view tree as activity_black_list with the given component.
    return (ActivityBlackListBinding)bind(bindingComponent, view, R.layout.activity_black_list);
  }
}
