/*
 * Declares the life-circle layout's views, including a WriteCommentView, as public final fields,
 * plus the static inflate and bind factories for that layout. Every overload lacking a
 * DataBindingComponent supplies DataBindingUtil.getDefaultComponent() and forwards, and the full
 * overloads give DataBindingUtil R.layout.fragment_life_circle. FragmentLifeCircleBindingImpl
 * calls the protected constructor, passing the root ConstraintLayout as clParent.
 */
package com.galdevo.dreamschat.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Holds the views of fragment_life_circle. Each field is non-null and fixed at construction.
 */
public abstract class FragmentLifeCircleBinding extends android.databinding.ViewDataBinding {

    // views
    @NonNull
    public final android.support.constraint.ConstraintLayout clParent;
    @NonNull
    public final android.widget.ImageButton ibCamera;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvLifeCircle;
    @NonNull
    public final android.support.v4.widget.SwipeRefreshLayout srlRefresh;
    /**
     * A custom view from the app's dcview.widget package; the subclass casts slot 4 to it.
     */
    @NonNull
    public final com.galdevo.dreamschat.dcview.widget.WriteCommentView wcvWriteComment;

    /**
     * The subclass supplies the views in this parameter order and passes 0 for localFieldCount.
     */
    protected FragmentLifeCircleBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_, int localFieldCount
        , android.support.constraint.ConstraintLayout clParent
        , android.widget.ImageButton ibCamera
        , android.support.v7.widget.RecyclerView rvLifeCircle
        , android.support.v4.widget.SwipeRefreshLayout srlRefresh
        , com.galdevo.dreamschat.dcview.widget.WriteCommentView wcvWriteComment
        ) {
        super(bindingComponent, root_, localFieldCount);
        this.clParent = clParent;
        this.ibCamera = ibCamera;
        this.rvLifeCircle = rvLifeCircle;
        this.srlRefresh = srlRefresh;
        this.wcvWriteComment = wcvWriteComment;
    }
    @NonNull
    public static FragmentLifeCircleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout params; with true, the view is also
        // added to root.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentLifeCircleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentLifeCircleBinding>inflate(inflater, com.galdevo.dreamschat.R.layout.fragment_life_circle, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentLifeCircleBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentLifeCircleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // No parent: the view is returned detached, without the layout params from its XML root.
        return android.databinding.DataBindingUtil.<FragmentLifeCircleBinding>inflate(inflater, com.galdevo.dreamschat.R.layout.fragment_life_circle, null, false, bindingComponent);
    }
    public static FragmentLifeCircleBinding bind(@NonNull android.view.View view) {
        // Uses the default component, which is null unless one was set on DataBindingUtil.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentLifeCircleBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast fails with ClassCastException if view is bound to a different binding class.
        return (FragmentLifeCircleBinding)bind(bindingComponent, view, com.galdevo.dreamschat.R.layout.fragment_life_circle);
    }
}
