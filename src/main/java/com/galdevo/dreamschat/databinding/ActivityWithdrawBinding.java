/*
 * Typed holder for the withdraw button, the amount EditText and two TextViews of
 * activity_withdraw. The static factories inflate or bind R.layout.activity_withdraw through
 * DataBindingUtil, and a subclass supplies the found views to the protected constructor in
 * alphabetical field order. Overloads without a component use DataBindingUtil's default component.
 * Overloads without a parent return a detached view tree.
 */
package com.galdevo.dreamschat.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Holds the views of activity_withdraw. Each field is non-null and fixed at construction.
 */
public abstract class ActivityWithdrawBinding extends android.databinding.ViewDataBinding {

    // views
    @NonNull
    public final android.widget.Button btWithdraw;
    @NonNull
    public final android.widget.EditText etWithdrawMoney;
    @NonNull
    public final android.widget.TextView tvCanWithdrawMoney;
    @NonNull
    public final android.widget.TextView tvTitleWithBack;

    /**
     * Only subclasses call this. localFieldCount tells the base class how many observable fields
     * the subclass tracks.
     */
    protected ActivityWithdrawBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_, int localFieldCount
        , android.widget.Button btWithdraw
        , android.widget.EditText etWithdrawMoney
        , android.widget.TextView tvCanWithdrawMoney
        , android.widget.TextView tvTitleWithBack
        ) {
        super(bindingComponent, root_, localFieldCount);
        this.btWithdraw = btWithdraw;
        this.etWithdrawMoney = etWithdrawMoney;
        this.tvCanWithdrawMoney = tvCanWithdrawMoney;
        this.tvTitleWithBack = tvTitleWithBack;
    }
    @NonNull
    public static ActivityWithdrawBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWithdrawBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates R.layout.activity_withdraw under root, attaching only when attachToRoot is
        // true, and returns the binding typed to this class.
        return android.databinding.DataBindingUtil.<ActivityWithdrawBinding>inflate(inflater, com.galdevo.dreamschat.R.layout.activity_withdraw, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityWithdrawBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Delegates with the default component to the overload without a parent.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWithdrawBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A null parent and false are passed, so the returned hierarchy is not attached.
        return android.databinding.DataBindingUtil.<ActivityWithdrawBinding>inflate(inflater, com.galdevo.dreamschat.R.layout.activity_withdraw, null, false, bindingComponent);
    }
    public static ActivityWithdrawBinding bind(@NonNull android.view.View view) {
        // Delegates with DataBindingUtil's default component.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityWithdrawBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Gets the binding for a view already inflated from this layout, using the layout id, and
        // casts it to this type.
        return (ActivityWithdrawBinding)bind(bindingComponent, view, com.galdevo.dreamschat.R.layout.activity_withdraw);
    }
}
