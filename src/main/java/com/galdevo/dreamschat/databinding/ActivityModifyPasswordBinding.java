/*
 * Declares the binding for the password change layout. It holds the modify button, old and new
 * password fields, back button, a text view and a divider, plus two bindable text-change
 * listeners, one per password field. The getters return the stored listeners. The setters are
 * abstract, so the subclass can mark which field needs its watcher refreshed. The inflate and bind
 * overloads create or wrap activity_modify_password views through DataBindingUtil, using the
 * default component when none is given.
 */
package com.galdevo.dreamschat.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.galdevo.dreamschat.R;

public abstract class ActivityModifyPasswordBinding extends ViewDataBinding {
    /**
     * Listener for the new password field. It is null until its setter is called.
     */
    @Bindable
    protected TextViewBindingAdapter.OnTextChanged mPasswordTextChangedListener;
    /**
     * Listener for the old password field. It is kept apart from the one above so each field can
     * be refreshed on its own dirty bit.
     */
    @Bindable
    protected TextViewBindingAdapter.OnTextChanged mOldPasswordChangedListener;
    @NonNull
    public final Button btModify;
    @NonNull
    public final EditText etOldPassword;
    @NonNull
    public final EditText etPassword;
    @NonNull
    public final ImageButton ibBack;
    @NonNull
    public final TextView textView;
    @NonNull
    public final View vDivider;

    /**
     * The views arrive in the order the subclass casts them. localFieldCount is passed through
     * unchanged.
     */
    protected ActivityModifyPasswordBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , Button btModify
        , EditText etOldPassword
        , EditText etPassword
        , ImageButton ibBack
        , TextView textView
        , View vDivider) {
        super(bindingComponent, root, localFieldCount);
        this.btModify = btModify;
        this.etOldPassword = etOldPassword;
        this.etPassword = etPassword;
        this.ibBack = ibBack;
        this.textView = textView;
        this.vDivider = vDivider;
    }

    @Nullable
    public TextViewBindingAdapter.OnTextChanged getPasswordTextChangedListener() {
        return mPasswordTextChangedListener;
    }
    /**
     * Implementations must keep the value in mPasswordTextChangedListener, which the getter
     * returns.
     */
    public abstract void setPasswordTextChangedListener(@Nullable TextViewBindingAdapter.OnTextChanged passwordTextChangedListener);
    @Nullable
    public TextViewBindingAdapter.OnTextChanged getOldPasswordChangedListener() {
        return mOldPasswordChangedListener;
    }
    /**
     * Same contract as the password setter, applied to mOldPasswordChangedListener.
     */
    public abstract void setOldPasswordChangedListener(@Nullable TextViewBindingAdapter.OnTextChanged oldPasswordChangedListener);

    @NonNull
    public static ActivityModifyPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityModifyPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds because DataBindingUtil chooses the binding class from the layout id
        // passed here.
        return (ActivityModifyPasswordBinding)DataBindingUtil.<ActivityModifyPasswordBinding>inflate(inflater, R.layout.activity_modify_password, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityModifyPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityModifyPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent with attachToRoot false leaves the new root detached for the caller to
        // place.
        return (ActivityModifyPasswordBinding)DataBindingUtil.<ActivityModifyPasswordBinding>inflate(inflater, R.layout.activity_modify_password, null, false, bindingComponent);
    }
    public static ActivityModifyPasswordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityModifyPasswordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view passed in should be the root of an activity_modify_password layout.
        return (ActivityModifyPasswordBinding)bind(bindingComponent, view, R.layout.activity_modify_password);
    }
}
