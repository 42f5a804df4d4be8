/*
 * Exposes the views of activity_recharge as public final fields, together with one bindable
 * text-changed listener, and supplies static factories that create or attach a binding. Each
 * inflate overload ends in DataBindingUtil.inflate with the activity_recharge layout, and the
 * default component is filled in when none is given. The bind overloads wrap a view that is
 * already inflated instead. This class only reads the listener; storing it and scheduling the
 * rebind belong to the subclass's setter.
 */
package com.galdevo.dreamschat.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Holds the views of activity_recharge. Each field is non-null and fixed at construction.
 */
public abstract class ActivityRechargeBinding extends android.databinding.ViewDataBinding {

    // views
    @NonNull
    public final android.widget.Button btConfirm;
    @NonNull
    public final android.widget.EditText etRechargeMoney;
    @NonNull
    public final android.widget.TextView tvTitleWithBack;
    // variables
    @Bindable
    protected android.databinding.adapters.TextViewBindingAdapter.OnTextChanged mOnMoneyChangedListener;

    /**
     * localFieldCount tells the base class how many observable fields to track. The view arguments
     * arrive already cast from the mapped array.
     */
    protected ActivityRechargeBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_, int localFieldCount
        , android.widget.Button btConfirm
        , android.widget.EditText etRechargeMoney
        , android.widget.TextView tvTitleWithBack
        ) {
        super(bindingComponent, root_, localFieldCount);
        this.btConfirm = btConfirm;
        this.etRechargeMoney = etRechargeMoney;
        this.tvTitleWithBack = tvTitleWithBack;
    }
    public abstract void setOnMoneyChangedListener(@Nullable android.databinding.adapters.TextViewBindingAdapter.OnTextChanged OnMoneyChangedListener);
    @Nullable
    public android.databinding.adapters.TextViewBindingAdapter.OnTextChanged getOnMoneyChangedListener() {
        return mOnMoneyChangedListener;
    }
    @NonNull
    public static ActivityRechargeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component, so a caller that needs its own DataBindingComponent
        // must use the four-argument form.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRechargeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityRechargeBinding>inflate(inflater, com.galdevo.dreamschat.R.layout.activity_recharge, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityRechargeBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRechargeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Passes no parent and attachToRoot false, so the new tree comes back detached and the
        // caller must add it to a container.
        return android.databinding.DataBindingUtil.<ActivityRechargeBinding>inflate(inflater, com.galdevo.dreamschat.R.layout.activity_recharge, null, false, bindingComponent);
    }
    public static ActivityRechargeBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityRechargeBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view must be the root of an inflated activity_recharge layout; the result is cast to
        // this abstract type.
        return (ActivityRechargeBinding)bind(bindingComponent, view, com.galdevo.dreamschat.R.layout.activity_recharge);
    }
}
