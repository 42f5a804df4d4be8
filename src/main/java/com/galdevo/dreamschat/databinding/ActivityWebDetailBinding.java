/*
 * Typed holder for the back button, progress bar and X5WebView of activity_web_detail. Every
 * inflate and bind overload goes through DataBindingUtil with R.layout.activity_web_detail, and a
 * subclass such as ActivityWebDetailBindingImpl passes the found views into the protected
 * constructor. Overloads without a component use DataBindingUtil's default component. Overloads
 * without a parent inflate the layout detached.
 */
package com.galdevo.dreamschat.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Holds the views of activity_web_detail. Each field is non-null and fixed at construction.
 */
public abstract class ActivityWebDetailBinding extends android.databinding.ViewDataBinding {

    // views
    @NonNull
    public final android.widget.ImageButton ibBack;
    @NonNull
    public final android.widget.ProgressBar progress;
    @NonNull
    public final com.galdevo.dreamschat.widget.X5WebView wbDetail;

    /**
     * Only subclasses call this. ActivityWebDetailBindingImpl passes 0 for localFieldCount.
     */
    protected ActivityWebDetailBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_, int localFieldCount
        , android.widget.ImageButton ibBack
        , android.widget.ProgressBar progress
        , com.galdevo.dreamschat.widget.X5WebView wbDetail
        ) {
        super(bindingComponent, root_, localFieldCount);
        this.ibBack = ibBack;
        this.progress = progress;
        this.wbDetail = wbDetail;
    }
    @NonNull
    public static ActivityWebDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWebDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates under root, attaching only when attachToRoot is true.
        return android.databinding.DataBindingUtil.<ActivityWebDetailBinding>inflate(inflater, com.galdevo.dreamschat.R.layout.activity_web_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityWebDetailBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Delegates with the default component to the overload without a parent.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWebDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A null parent and false are passed, so the view tree is returned unattached.
        return android.databinding.DataBindingUtil.<ActivityWebDetailBinding>inflate(inflater, com.galdevo.dreamschat.R.layout.activity_web_detail, null, false, bindingComponent);
    }
    public static ActivityWebDetailBinding bind(@NonNull android.view.View view) {
        // Delegates with DataBindingUtil's default component.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityWebDetailBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Gets the binding for a view already inflated from this layout and casts it to this type.
        return (ActivityWebDetailBinding)bind(bindingComponent, view, com.galdevo.dreamschat.R.layout.activity_web_detail);
    }
}
