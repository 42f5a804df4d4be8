/*
 * Typed holder for the RecyclerView and title TextView of activity_vip_center. The static
 * factories inflate or bind R.layout.activity_vip_center through DataBindingUtil, and a subclass
 * such as ActivityVipCenterBindingImpl passes the found views into the protected constructor.
 * Overloads without a component use DataBindingUtil's default component.
 */
package com.galdevo.dreamschat.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Holds the views of activity_vip_center. Each field is non-null and fixed at construction.
 */
public abstract class ActivityVipCenterBinding extends android.databinding.ViewDataBinding {

    // views
    @NonNull
    public final android.support.v7.widget.RecyclerView rvVip;
    @NonNull
    public final android.widget.TextView tvTitleWithBack;

    /**
     * Only subclasses call this. ActivityVipCenterBindingImpl passes 0 for localFieldCount because
     * it observes no fields.
     */
    protected ActivityVipCenterBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_, int localFieldCount
        , android.support.v7.widget.RecyclerView rvVip
        , android.widget.TextView tvTitleWithBack
        ) {
        super(bindingComponent, root_, localFieldCount);
        this.rvVip = rvVip;
        this.tvTitleWithBack = tvTitleWithBack;
    }
    @NonNull
    public static ActivityVipCenterBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVipCenterBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates under root, attaching only when attachToRoot is true.
        return android.databinding.DataBindingUtil.<ActivityVipCenterBinding>inflate(inflater, com.galdevo.dreamschat.R.layout.activity_vip_center, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityVipCenterBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Delegates with the default component to the overload without a parent.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVipCenterBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A null parent and false are passed, so the returned view tree is detached.
        return android.databinding.DataBindingUtil.<ActivityVipCenterBinding>inflate(inflater, com.galdevo.dreamschat.R.layout.activity_vip_center, null, false, bindingComponent);
    }
    public static ActivityVipCenterBinding bind(@NonNull android.view.View view) {
        // Delegates with the default component.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityVipCenterBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Gets the binding for a view already inflated from this layout and casts it.
        return (ActivityVipCenterBinding)bind(bindingComponent, view, com.galdevo.dreamschat.R.layout.activity_vip_center);
    }
}
