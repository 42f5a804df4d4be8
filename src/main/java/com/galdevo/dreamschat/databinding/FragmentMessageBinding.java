/*
 * Declares the message layout's RecyclerView and search TextView as public final fields and the
 * static inflate and bind factories for that layout. Overloads missing a DataBindingComponent fill
 * in DataBindingUtil.getDefaultComponent() and forward, and the rest pass
 * R.layout.fragment_message to DataBindingUtil. FragmentMessageBindingImpl builds the instance and
 * hands over the views through the protected constructor.
 */
package com.galdevo.dreamschat.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Holds the views of fragment_message. Each field is non-null and fixed at construction.
 */
public abstract class FragmentMessageBinding extends android.databinding.ViewDataBinding {

    // views
    @NonNull
    public final android.support.v7.widget.RecyclerView rvConversation;
    @NonNull
    public final android.widget.TextView tvSearch;

    /**
     * FragmentMessageBindingImpl passes bindings[2] as rvConversation, bindings[1] as tvSearch and
     * 0 for localFieldCount.
     */
    protected FragmentMessageBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_, int localFieldCount
        , android.support.v7.widget.RecyclerView rvConversation
        , android.widget.TextView tvSearch
        ) {
        super(bindingComponent, root_, localFieldCount);
        this.rvConversation = rvConversation;
        this.tvSearch = tvSearch;
    }
    @NonNull
    public static FragmentMessageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only shapes the layout params; with true, the view is also
        // added to it.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMessageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentMessageBinding>inflate(inflater, com.galdevo.dreamschat.R.layout.fragment_message, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentMessageBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMessageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // No parent and no attachment: the view comes back detached and without the layout params
        // on its XML root.
        return android.databinding.DataBindingUtil.<FragmentMessageBinding>inflate(inflater, com.galdevo.dreamschat.R.layout.fragment_message, null, false, bindingComponent);
    }
    public static FragmentMessageBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMessageBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast throws ClassCastException if view is bound to another binding class.
        return (FragmentMessageBinding)bind(bindingComponent, view, com.galdevo.dreamschat.R.layout.fragment_message);
    }
}
