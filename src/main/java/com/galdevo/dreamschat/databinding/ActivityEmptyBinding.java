/*
 * Declares typed fields for a FrameLayout and two RecyclerViews in the activity_empty layout, with
 * static entry points to inflate that layout or attach to an existing view. Each inflate overload
 * delegates through DataBindingUtil and falls back to its default component when none is given.
 * The bind overloads cast the lookup result for a view that is already inflated.
 */
package com.galdevo.dreamschat.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public abstract class ActivityEmptyBinding extends android.databinding.ViewDataBinding {

    // views
    @NonNull
    public final android.widget.FrameLayout rcList;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvItem;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvList;

    /**
     * Stores the three views handed over by the concrete binding. The fields are final, so callers
     * can configure these views but cannot replace them.
     */
    protected ActivityEmptyBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_, int localFieldCount
        , android.widget.FrameLayout rcList
        , android.support.v7.widget.RecyclerView rvItem
        , android.support.v7.widget.RecyclerView rvList
        ) {
        super(bindingComponent, root_, localFieldCount);
        this.rcList = rcList;
        this.rvItem = rvItem;
        this.rvList = rvList;
    }
    @NonNull
    public static ActivityEmptyBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Passes root and attachToRoot on unchanged. With attachToRoot true, the inflated root
        // view is added to root during inflation.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityEmptyBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityEmptyBinding>inflate(inflater, com.galdevo.dreamschat.R.layout.activity_empty, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityEmptyBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityEmptyBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached: the root parameter is null and attachToRoot is false, so the caller
        // attaches the returned root view.
        return android.databinding.DataBindingUtil.<ActivityEmptyBinding>inflate(inflater, com.galdevo.dreamschat.R.layout.activity_empty, null, false, bindingComponent);
    }
    public static ActivityEmptyBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityEmptyBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view must have been inflated from activity_empty for the lookup to yield this
        // binding type.
        return (ActivityEmptyBinding)bind(bindingComponent, view, com.galdevo.dreamschat.R.layout.activity_empty);
    }
}
