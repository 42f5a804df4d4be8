/*
 * Exposes the group-list RecyclerView and the title TextView of activity_group_list, together with
 * static factories that inflate this layout or bind to a root already inflated from it. Calls
 * without a DataBindingComponent take DataBindingUtil's default and forward to the overload that
 * takes one. The result is the concrete subclass, which locates both views and passes them to the
 * protected constructor.
 */
package com.galdevo.dreamschat.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Holds the views of activity_group_list. Each field is non-null and fixed at construction.
 */
public abstract class ActivityGroupListBinding extends android.databinding.ViewDataBinding {

    // views
    @NonNull
    public final android.support.v7.widget.RecyclerView rvGroupList;
    @NonNull
    public final android.widget.TextView tvTitleWithBack;

    /**
     * Parameters follow field-name order, rvGroupList then tvTitleWithBack, while the subclass
     * finds them in slots 2 and 1. Both ends must change together when a view is added.
     */
    protected ActivityGroupListBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_, int localFieldCount
        , android.support.v7.widget.RecyclerView rvGroupList
        , android.widget.TextView tvTitleWithBack
        ) {
        super(bindingComponent, root_, localFieldCount);
        this.rvGroupList = rvGroupList;
        this.tvTitleWithBack = tvTitleWithBack;
    }
    @NonNull
    public static ActivityGroupListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityGroupListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Passing a parent with attachToRoot true makes the inflated tree a child of that parent.
        // Passing null with false yields a detached tree.
        return android.databinding.DataBindingUtil.<ActivityGroupListBinding>inflate(inflater, com.galdevo.dreamschat.R.layout.activity_group_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityGroupListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityGroupListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Uses no parent and no attachment, so the returned binding's root must be added by the
        // caller.
        return android.databinding.DataBindingUtil.<ActivityGroupListBinding>inflate(inflater, com.galdevo.dreamschat.R.layout.activity_group_list, null, false, bindingComponent);
    }
    public static ActivityGroupListBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityGroupListBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Works only on a view that is the root of activity_group_list, and downcasts the general
        // binding that the helper produces.
        return (ActivityGroupListBinding)bind(bindingComponent, view, com.galdevo.dreamschat.R.layout.activity_group_list);
    }
}
