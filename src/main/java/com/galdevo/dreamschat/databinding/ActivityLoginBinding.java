/*
 * Declares the login screen's binding: twelve final view references from activity_login, five
 * bindable values that drive the screen, and static inflate and bind entry points. Two of the
 * values are Booleans, one for a pending verification code request and one for SMS code mode. The
 * other three are text change callbacks for the phone, password and code fields. Getters read the
 * protected fields directly, while the setters are abstract, so the subclass must store each value
 * and schedule a rebind itself.
 */
package com.galdevo.dreamschat.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.dcview.widget.CustomTextView;

public abstract class ActivityLoginBinding extends android.databinding.ViewDataBinding {
  /**
   * Bound values stay null until set. The subclass reads a null Boolean as false, and a null
   * listener means no change callback is attached to its field.
   */
  @Bindable
  protected TextViewBindingAdapter.OnTextChanged mAccountTextChangedListener;
  @Bindable
  protected Boolean mIsVcCodePending;
  @Bindable
  protected Boolean mIsSmsCodeMode;
  @Bindable
  protected android.databinding.adapters.TextViewBindingAdapter.OnTextChanged mPasswordTextChangedListener;
  @Bindable
  protected android.databinding.adapters.TextViewBindingAdapter.OnTextChanged mCodeTextChangedListener;
  @NonNull
  public final TextView btLogin;
  @NonNull
  public final CustomTextView ctvVerificationCode;
  @NonNull
  public final EditText etCode;
  @NonNull
  public final EditText etPassword;
  @NonNull
  public final EditText etPhone;
  @NonNull
  public final ImageButton ibBack;
  @NonNull
  public final TextView textView;
  @NonNull
  public final TextView tvLoginMode;
  @NonNull
  public final TextView tvUserAgreement;
  @NonNull
  public final View vDivider;
  @NonNull
  public final View vLine1;
  @NonNull
  public final View vLine2;

  /**
   * Subclasses pass each view already cast to its declared class. The subclass shown passes 0 for
   * _localFieldCount because it tracks no observable objects.
   */
  protected ActivityLoginBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, TextView btLogin,
      CustomTextView ctvVerificationCode, EditText etCode, EditText etPassword, EditText etPhone,
      ImageButton ibBack, TextView textView, TextView tvLoginMode, TextView tvUserAgreement,
      View vDivider, View vLine1, View vLine2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btLogin = btLogin;
    this.ctvVerificationCode = ctvVerificationCode;
    this.etCode = etCode;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.ibBack = ibBack;
    this.textView = textView;
    this.tvLoginMode = tvLoginMode;
    this.tvUserAgreement = tvUserAgreement;
    this.vDivider = vDivider;
    this.vLine1 = vLine1;
    this.vLine2 = vLine2;
  }

  /**
   * Implementations store the value in mAccountTextChangedListener, which the getter below
   * returns, and mark it for the next rebind.
   */
  public abstract void setAccountTextChangedListener(@Nullable TextViewBindingAdapter.OnTextChanged accountTextChangedListener);

  @Nullable
  public TextViewBindingAdapter.OnTextChanged getAccountTextChangedListener() {
    return mAccountTextChangedListener;
  }

  /**
   * The pending state decides whether the verification code view can be clicked and whether it is
   * shown as selected.
   */
  public abstract void setIsVcCodePending(@Nullable Boolean isVcCodePending);

  @Nullable
  public Boolean getIsVcCodePending() {
    return mIsVcCodePending;
  }

  /**
   * true swaps the password field for the code field and its button, and switches the text of the
   * mode label.
   */
  public abstract void setIsSmsCodeMode(@Nullable Boolean isSmsCodeMode);

  @Nullable
  public Boolean getIsSmsCodeMode() {
    return mIsSmsCodeMode;
  }

  public abstract void setPasswordTextChangedListener(@Nullable android.databinding.adapters.TextViewBindingAdapter.OnTextChanged passwordTextChangedListener);

  @Nullable
  public android.databinding.adapters.TextViewBindingAdapter.OnTextChanged getPasswordTextChangedListener() {
    return mPasswordTextChangedListener;
  }

  public abstract void setCodeTextChangedListener(@Nullable android.databinding.adapters.TextViewBindingAdapter.OnTextChanged codeTextChangedListener);

  @Nullable
  public android.databinding.adapters.TextViewBindingAdapter.OnTextChanged getCodeTextChangedListener() {
    return mCodeTextChangedListener;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component and delegates to the overload below.
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true, the inflated view is added to root, which must then be non-null. The
    // cast holds because the library maps activity_login to this binding type.
    return (ActivityLoginBinding) android.databinding.DataBindingUtil.<ActivityLoginBinding>inflate(inflater, R.layout.activity_login, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent is given, so the root view is returned detached and takes no layout params from a
    // parent.
    return (ActivityLoginBinding) android.databinding.DataBindingUtil.<ActivityLoginBinding>inflate(inflater, R.layout.activity_login, null, false, bindingComponent);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static ActivityLoginBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Binds to an existing hierarchy, which must have been inflated from activity_login.
    return (ActivityLoginBinding)bind(bindingComponent, view, R.layout.activity_login);
  }
}
