/*
 * Gives typed references to the views of the activity_account_sale layout and the static entry
 * points that produce a binding for it. Inflate overloads without a component pass
 * DataBindingUtil's default component to the matching overload, which inflates through
 * DataBindingUtil and casts the result. bind does the same for a view that is already inflated.
 * The view fields are final and filled once by the constructor, which a concrete subclass calls
 * with the views it has looked up.
 */
package com.galdevo.dreamschat.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galdevo.dreamschat.R;

public abstract class ActivityAccountSaleBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvOther;

  @NonNull
  public final FrameLayout flDreamsChatId;

  @NonNull
  public final FrameLayout flNick;

  @NonNull
  public final TextView tvDreamsChatId;

  @NonNull
  public final TextView tvModifyPassword;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvTitleWithBack;

  /**
   * localFieldCount is the number of observable fields ViewDataBinding must track; the subclass
   * shown here passes 0.
   */
  protected ActivityAccountSaleBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, CardView cvOther, FrameLayout flDreamsChatId, FrameLayout flNick,
      TextView tvDreamsChatId, TextView tvModifyPassword, TextView tvPhone,
      TextView tvTitleWithBack) {
    super(bindingComponent, root, localFieldCount);
    this.cvOther = cvOther;
    this.flDreamsChatId = flDreamsChatId;
    this.flNick = flNick;
    this.tvDreamsChatId = tvDreamsChatId;
    this.tvModifyPassword = tvModifyPassword;
    this.tvPhone = tvPhone;
    this.tvTitleWithBack = tvTitleWithBack;
  }

  @NonNull
  public static ActivityAccountSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAccountSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot false, the parent only supplies layout parameters, and the caller must add
    // the view to a hierarchy itself.
    return (ActivityAccountSaleBinding)DataBindingUtil.<ActivityAccountSaleBinding>inflate(inflater, R.layout.activity_account_sale, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityAccountSaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAccountSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent is given, so the returned view is detached and gets no layout parameters from a
    // parent.
    return (ActivityAccountSaleBinding)DataBindingUtil.<ActivityAccountSaleBinding>inflate(inflater, R.layout.activity_account_sale, null, false, bindingComponent);
  }

  public static ActivityAccountSaleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityAccountSaleBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Wraps an existing view hierarchy as this layout, using either the given component or the
    // default one from the overload above.
    return (ActivityAccountSaleBinding)bind(bindingComponent, view, R.layout.activity_account_sale);
  }
}
