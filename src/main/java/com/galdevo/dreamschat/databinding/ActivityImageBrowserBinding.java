/*
 * Exposes the ViewPager and the indicator LinearLayout of activity_image_browser, plus static
 * factories that inflate that layout or bind to an existing root of it. The overloads that lack a
 * DataBindingComponent use DataBindingUtil's default and forward to the overload that takes one.
 * All inflate paths end in DataBindingUtil.inflate with this layout id, and both bind paths end in
 * the base class helper, which returns the concrete subclass that found the two views.
 */
package com.galdevo.dreamschat.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Holds the views of activity_image_browser. Each field is non-null and fixed at construction.
 */
public abstract class ActivityImageBrowserBinding extends android.databinding.ViewDataBinding {

    // views
    @NonNull
    public final android.widget.LinearLayout llyIndicator;
    @NonNull
    public final android.support.v4.view.ViewPager vpImages;

    /**
     * Parameters follow field-name order, llyIndicator then vpImages, while the subclass reads
     * them from slots 2 and 1. Both ends must change together if a view is added.
     */
    protected ActivityImageBrowserBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_, int localFieldCount
        , android.widget.LinearLayout llyIndicator
        , android.support.v4.view.ViewPager vpImages
        ) {
        super(bindingComponent, root_, localFieldCount);
        this.llyIndicator = llyIndicator;
        this.vpImages = vpImages;
    }
    @NonNull
    public static ActivityImageBrowserBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityImageBrowserBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With attachToRoot true the tree becomes a child of root. With false, root only
        // contributes layout parameters.
        return android.databinding.DataBindingUtil.<ActivityImageBrowserBinding>inflate(inflater, com.galdevo.dreamschat.R.layout.activity_image_browser, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityImageBrowserBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityImageBrowserBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // No parent and no attachment are used, so the caller places binding.getRoot() itself.
        return android.databinding.DataBindingUtil.<ActivityImageBrowserBinding>inflate(inflater, com.galdevo.dreamschat.R.layout.activity_image_browser, null, false, bindingComponent);
    }
    public static ActivityImageBrowserBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityImageBrowserBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only the root of an inflated activity_image_browser and downcasts the general
        // ViewDataBinding that the helper returns.
        return (ActivityImageBrowserBinding)bind(bindingComponent, view, com.galdevo.dreamschat.R.layout.activity_image_browser);
    }
}
