/*
 * Gives typed access to the search box, the result list, two action texts and the title of the
 * activity_add_new_friends layout, and provides static factories for the binding. Overloads that
 * omit a component fill in DataBindingUtil's default component and forward the call. The remaining
 * overloads call DataBindingUtil to inflate the layout resource and cast the result to this type.
 * The bind pair wraps a view tree that already exists, and the protected constructor, which only
 * subclasses can call, assigns the views once.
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
import android.widget.EditText;
import android.widget.TextView;

import com.galdevo.dreamschat.R;

public abstract class ActivityAddNewFriendsBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final RecyclerView rvResults;

  @NonNull
  public final TextView tvAddPhoneContact;

  @NonNull
  public final TextView tvAddWithQrCode;

  @NonNull
  public final TextView tvTitleWithBack;

  /**
   * The subclass passes views in this parameter order; swapping two of the same type, such as the
   * TextViews, would still compile but would point the fields at the wrong views.
   */
  protected ActivityAddNewFriendsBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, EditText etSearch, RecyclerView rvResults, TextView tvAddPhoneContact,
      TextView tvAddWithQrCode, TextView tvTitleWithBack) {
    super(bindingComponent, root, localFieldCount);
    this.etSearch = etSearch;
    this.rvResults = rvResults;
    this.tvAddPhoneContact = tvAddPhoneContact;
    this.tvAddWithQrCode = tvAddWithQrCode;
    this.tvTitleWithBack = tvTitleWithBack;
  }

  @NonNull
  public static ActivityAddNewFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAddNewFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // A null root is allowed; attachToRoot decides whether the inflated view is added to root or
    // only gets its layout parameters from it.
    return (ActivityAddNewFriendsBinding)DataBindingUtil.<ActivityAddNewFriendsBinding>inflate(inflater, R.layout.activity_add_new_friends, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityAddNewFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAddNewFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates detached, with no parent and no attachment.
    return (ActivityAddNewFriendsBinding)DataBindingUtil.<ActivityAddNewFriendsBinding>inflate(inflater, R.layout.activity_add_new_friends, null, false, bindingComponent);
  }

  public static ActivityAddNewFriendsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityAddNewFriendsBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActivityAddNewFriendsBinding)bind(bindingComponent, view, R.layout.activity_add_new_friends);
  }
}
