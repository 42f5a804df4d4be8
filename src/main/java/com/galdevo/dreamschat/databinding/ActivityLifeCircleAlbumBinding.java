/*
 * Declares the three views of the album screen and the static factories that produce a binding for
 * them. Each inflate overload without a component argument fills in DataBindingUtil's default
 * component. Both inflate paths end in DataBindingUtil.inflate with the activity_life_circle_album
 * layout id, while the bind overloads attach to a view that is already inflated. The constructor
 * is protected, so instances come only from a concrete subclass that passes in the views it found.
 */
package com.galdevo.dreamschat.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Holds the views of activity_life_circle_album. Each field is non-null and fixed at construction.
 */
public abstract class ActivityLifeCircleAlbumBinding extends android.databinding.ViewDataBinding {

    // views
    @NonNull
    public final android.support.v7.widget.RecyclerView rvAlbum;
    @NonNull
    public final android.support.v4.widget.SwipeRefreshLayout srlRefresh;
    @NonNull
    public final android.widget.TextView tvTitleWithBack;

    protected ActivityLifeCircleAlbumBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_, int localFieldCount
        , android.support.v7.widget.RecyclerView rvAlbum
        , android.support.v4.widget.SwipeRefreshLayout srlRefresh
        , android.widget.TextView tvTitleWithBack
        ) {
        // localFieldCount is the number of observable fields the subclass tracks, and it is handed
        // to the superclass unchanged.
        super(bindingComponent, root_, localFieldCount);
        this.rvAlbum = rvAlbum;
        this.srlRefresh = srlRefresh;
        this.tvTitleWithBack = tvTitleWithBack;
    }
    @NonNull
    public static ActivityLifeCircleAlbumBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLifeCircleAlbumBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With a null root and attachToRoot false this returns a detached view tree. With a
        // non-null root and false, the root only supplies layout parameters.
        return android.databinding.DataBindingUtil.<ActivityLifeCircleAlbumBinding>inflate(inflater, com.galdevo.dreamschat.R.layout.activity_life_circle_album, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityLifeCircleAlbumBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLifeCircleAlbumBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Equivalent to the four-argument form with no parent and attachToRoot false.
        return android.databinding.DataBindingUtil.<ActivityLifeCircleAlbumBinding>inflate(inflater, com.galdevo.dreamschat.R.layout.activity_life_circle_album, null, false, bindingComponent);
    }
    public static ActivityLifeCircleAlbumBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityLifeCircleAlbumBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The result is cast to this type, so the view must come from activity_life_circle_album.
        return (ActivityLifeCircleAlbumBinding)bind(bindingComponent, view, com.galdevo.dreamschat.R.layout.activity_life_circle_album);
    }
}
