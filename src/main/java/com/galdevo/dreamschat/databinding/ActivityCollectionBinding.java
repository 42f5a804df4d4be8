/*
 * A typed handle on the activity_collection layout. It exposes the collections RecyclerView, the
 * SwipeRefreshLayout and the title text. The static inflate and bind methods go through
 * DataBindingUtil with this layout's id. The overloads that take no component use
 * DataBindingUtil's default component. The binding declares no variables, so it has no getters or
 * setters beyond the view fields.
 */
package com.galdevo.dreamschat.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Holds the views of activity_collection. Each field is non-null and fixed at construction.
 */
public abstract class ActivityCollectionBinding extends android.databinding.ViewDataBinding {

    // views
    @NonNull
    public final android.support.v7.widget.RecyclerView rvCollections;
    @NonNull
    public final android.support.v4.widget.SwipeRefreshLayout srlRefresh;
    @NonNull
    public final android.widget.TextView tvTitleWithBack;

    /**
     * The implementation passes the views it found in this parameter order, which is not the order
     * of its slots. localFieldCount counts the observed fields and is 0 here.
     */
    protected ActivityCollectionBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_, int localFieldCount
        , android.support.v7.widget.RecyclerView rvCollections
        , android.support.v4.widget.SwipeRefreshLayout srlRefresh
        , android.widget.TextView tvTitleWithBack
        ) {
        super(bindingComponent, root_, localFieldCount);
        this.rvCollections = rvCollections;
        this.srlRefresh = srlRefresh;
        this.tvTitleWithBack = tvTitleWithBack;
    }
    @NonNull
    public static ActivityCollectionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the parent only supplies layout parameters. With true, the
        // inflated root is also added to it.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCollectionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityCollectionBinding>inflate(inflater, com.galdevo.dreamschat.R.layout.activity_collection, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityCollectionBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and attachToRoot false.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCollectionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With no parent, the inflated root gets no parent layout parameters. The caller adds the
        // returned root view itself.
        return android.databinding.DataBindingUtil.<ActivityCollectionBinding>inflate(inflater, com.galdevo.dreamschat.R.layout.activity_collection, null, false, bindingComponent);
    }
    public static ActivityCollectionBinding bind(@NonNull android.view.View view) {
        // For a view already inflated from activity_collection. It uses the default component.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCollectionBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast relies on the view having come from activity_collection.
        return (ActivityCollectionBinding)bind(bindingComponent, view, com.galdevo.dreamschat.R.layout.activity_collection);
    }
}
