/*
 * Declares the match layout's single RecyclerView field and the static factories that produce this
 * binding. Overloads without a DataBindingComponent fill in DataBindingUtil.getDefaultComponent()
 * and forward. The full ones inflate or bind R.layout.fragment_match through DataBindingUtil, and
 * FragmentMatchBindingImpl supplies the view through the protected constructor.
 */
package com.galdevo.dreamschat.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Holds the views of fragment_match. Each field is non-null and fixed at construction.
 */
public abstract class FragmentMatchBinding extends android.databinding.ViewDataBinding {

    // views
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;

    /**
     * FragmentMatchBindingImpl passes slot 1 of its bindings array as recyclerView and 0 as
     * localFieldCount.
     */
    protected FragmentMatchBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_, int localFieldCount
        , android.support.v7.widget.RecyclerView recyclerView
        ) {
        super(bindingComponent, root_, localFieldCount);
        this.recyclerView = recyclerView;
    }
    @NonNull
    public static FragmentMatchBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // root only supplies layout params unless attachToRoot is true, in which case the view is
        // also added to it.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMatchBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentMatchBinding>inflate(inflater, com.galdevo.dreamschat.R.layout.fragment_match, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentMatchBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMatchBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, so the layout params on the XML root are not
        // applied.
        return android.databinding.DataBindingUtil.<FragmentMatchBinding>inflate(inflater, com.galdevo.dreamschat.R.layout.fragment_match, null, false, bindingComponent);
    }
    public static FragmentMatchBinding bind(@NonNull android.view.View view) {
        // Uses DataBindingUtil's default component, null unless the app set one.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMatchBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws ClassCastException if the binding found for view has another class.
        return (FragmentMatchBinding)bind(bindingComponent, view, com.galdevo.dreamschat.R.layout.fragment_match);
    }
}
