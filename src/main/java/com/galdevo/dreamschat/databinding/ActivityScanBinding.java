/*
 * Exposes activity_scan's FrameLayout and title TextView as public final fields and offers static
 * factories for the binding. The inflate overloads go through DataBindingUtil.inflate with the
 * activity_scan layout, and they substitute the default component when the caller gives none. The
 * bind overloads attach a binding to a view that already exists. No variables are declared, so
 * this binding only carries view references.
 */
package com.galdevo.dreamschat.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Holds the views of activity_scan. Each field is non-null and fixed at construction.
 */
public abstract class ActivityScanBinding extends android.databinding.ViewDataBinding {

    // views
    @NonNull
    public final android.widget.FrameLayout flScan;
    @NonNull
    public final android.widget.TextView tvTitleWithBack;

    /**
     * The views come in already cast from the mapped array; localFieldCount is forwarded so the
     * base class can track observable fields.
     */
    protected ActivityScanBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_, int localFieldCount
        , android.widget.FrameLayout flScan
        , android.widget.TextView tvTitleWithBack
        ) {
        super(bindingComponent, root_, localFieldCount);
        this.flScan = flScan;
        this.tvTitleWithBack = tvTitleWithBack;
    }
    @NonNull
    public static ActivityScanBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component; the four-argument overload is the way to supply another one.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityScanBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityScanBinding>inflate(inflater, com.galdevo.dreamschat.R.layout.activity_scan, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityScanBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityScanBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Passes a null parent with attachToRoot false, so the returned tree stays detached until
        // the caller adds it.
        return android.databinding.DataBindingUtil.<ActivityScanBinding>inflate(inflater, com.galdevo.dreamschat.R.layout.activity_scan, null, false, bindingComponent);
    }
    public static ActivityScanBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityScanBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view must come from an inflated activity_scan layout; the result is cast to this
        // type.
        return (ActivityScanBinding)bind(bindingComponent, view, com.galdevo.dreamschat.R.layout.activity_scan);
    }
}
