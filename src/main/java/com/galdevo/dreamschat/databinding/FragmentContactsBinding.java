/*
 * Declares the typed view fields for the contacts layout and the static entry points that produce
 * a binding for it. Every inflate and bind overload without a DataBindingComponent fills in
 * DataBindingUtil.getDefaultComponent() and forwards to its counterpart, which passes
 * R.layout.fragment_contacts to DataBindingUtil. The concrete subclass FragmentContactsBindingImpl
 * supplies the views through the protected constructor.
 */
package com.galdevo.dreamschat.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Holds the views of fragment_contacts. Each field is non-null and fixed at construction.
 */
public abstract class FragmentContactsBinding extends android.databinding.ViewDataBinding {

    // views
    @NonNull
    public final android.support.v7.widget.RecyclerView rvContacts;
    @NonNull
    public final android.widget.TextView tvAddFriends;
    @NonNull
    public final android.widget.TextView tvCreateGroup;
    @NonNull
    public final android.widget.TextView tvGroupList;
    @NonNull
    public final android.widget.TextView tvNewFriends;
    @NonNull
    public final android.widget.TextView tvSearch;

    protected FragmentContactsBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_, int localFieldCount
        , android.support.v7.widget.RecyclerView rvContacts
        , android.widget.TextView tvAddFriends
        , android.widget.TextView tvCreateGroup
        , android.widget.TextView tvGroupList
        , android.widget.TextView tvNewFriends
        , android.widget.TextView tvSearch
        ) {
        // localFieldCount comes from the subclass, which passes 0.
        super(bindingComponent, root_, localFieldCount);
        this.rvContacts = rvContacts;
        this.tvAddFriends = tvAddFriends;
        this.tvCreateGroup = tvCreateGroup;
        this.tvGroupList = tvGroupList;
        this.tvNewFriends = tvNewFriends;
        this.tvSearch = tvSearch;
    }
    @NonNull
    public static FragmentContactsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Pass attachToRoot false with a non-null root to get layout params from root without
        // adding the view to it.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentContactsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The type argument is erased at runtime, so it only sets the return type the caller sees.
        return android.databinding.DataBindingUtil.<FragmentContactsBinding>inflate(inflater, com.galdevo.dreamschat.R.layout.fragment_contacts, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentContactsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentContactsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With a null parent and attachToRoot false, the inflated view is not attached and the
        // layout params on its XML root are not applied.
        return android.databinding.DataBindingUtil.<FragmentContactsBinding>inflate(inflater, com.galdevo.dreamschat.R.layout.fragment_contacts, null, false, bindingComponent);
    }
    public static FragmentContactsBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentContactsBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast throws ClassCastException if the binding found for view is of another class.
        return (FragmentContactsBinding)bind(bindingComponent, view, com.galdevo.dreamschat.R.layout.fragment_contacts);
    }
}
