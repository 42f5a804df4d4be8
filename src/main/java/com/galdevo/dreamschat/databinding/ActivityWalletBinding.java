/*
 * Typed holder for the six views of activity_wallet: two buttons, a record list and three text
 * views. The static inflate and bind overloads all go through DataBindingUtil with
 * R.layout.activity_wallet, and a subclass such as ActivityWalletBindingImpl passes the found
 * views into the protected constructor. Overloads without a component use DataBindingUtil's
 * default component. Overloads without a parent inflate the layout detached.
 */
package com.galdevo.dreamschat.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Holds the views of activity_wallet. Each field is non-null and fixed at construction.
 */
public abstract class ActivityWalletBinding extends android.databinding.ViewDataBinding {

    // views
    @NonNull
    public final android.widget.Button btRecharge;
    @NonNull
    public final android.widget.Button btWithdraw;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvTransactionRecord;
    @NonNull
    public final android.widget.TextView tvBalance;
    @NonNull
    public final android.widget.TextView tvBill;
    @NonNull
    public final android.widget.TextView tvTitleWithBack;

    /**
     * Only subclasses call this. ActivityWalletBindingImpl passes 0 for localFieldCount because no
     * observable fields are tracked.
     */
    protected ActivityWalletBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_, int localFieldCount
        , android.widget.Button btRecharge
        , android.widget.Button btWithdraw
        , android.support.v7.widget.RecyclerView rvTransactionRecord
        , android.widget.TextView tvBalance
        , android.widget.TextView tvBill
        , android.widget.TextView tvTitleWithBack
        ) {
        super(bindingComponent, root_, localFieldCount);
        this.btRecharge = btRecharge;
        this.btWithdraw = btWithdraw;
        this.rvTransactionRecord = rvTransactionRecord;
        this.tvBalance = tvBalance;
        this.tvBill = tvBill;
        this.tvTitleWithBack = tvTitleWithBack;
    }
    @NonNull
    public static ActivityWalletBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWalletBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates under root, attaching only when attachToRoot is true, and returns the binding
        // typed to this class.
        return android.databinding.DataBindingUtil.<ActivityWalletBinding>inflate(inflater, com.galdevo.dreamschat.R.layout.activity_wallet, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityWalletBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Delegates with the default component to the overload without a parent.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWalletBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A null parent and false are passed, so the returned hierarchy is not attached.
        return android.databinding.DataBindingUtil.<ActivityWalletBinding>inflate(inflater, com.galdevo.dreamschat.R.layout.activity_wallet, null, false, bindingComponent);
    }
    public static ActivityWalletBinding bind(@NonNull android.view.View view) {
        // Delegates with DataBindingUtil's default component.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityWalletBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Gets the binding for a view already inflated from this layout, using the layout id, and
        // casts it to this type.
        return (ActivityWalletBinding)bind(bindingComponent, view, com.galdevo.dreamschat.R.layout.activity_wallet);
    }
}
