/*
 * Exposes the phone-contact screen's RecyclerView and title TextView. Its factories either inflate
 * activity_phone_contact or attach to an existing view of that layout. The three-argument and
 * one-argument inflate forms supply DataBindingUtil's default component and delegate to their
 * component-taking twins, which call DataBindingUtil.inflate; the one-argument path passes no
 * parent and attachToRoot false. Construction is left to subclasses through the protected
 * constructor.
 */
package com.galdevo.dreamschat.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Holds the views of activity_phone_contact. Each field is non-null and fixed at construction.
 */
public abstract class ActivityPhoneContactBinding extends android.databinding.ViewDataBinding {

    // views
    @NonNull
    public final android.support.v7.widget.RecyclerView rvContacts;
    @NonNull
    public final android.widget.TextView tvTitleWithBack;

    protected ActivityPhoneContactBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_, int localFieldCount
        , android.support.v7.widget.RecyclerView rvContacts
        , android.widget.TextView tvTitleWithBack
        ) {
        // The superclass receives the root and field count before the view fields are assigned, so
        // those fields are still null during the super call.
        super(bindingComponent, root_, localFieldCount);
        this.rvContacts = rvContacts;
        this.tvTitleWithBack = tvTitleWithBack;
    }
    @NonNull
    public static ActivityPhoneContactBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPhoneContactBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With attachToRoot true and a non-null root, the inflated tree is added to root before
        // the binding is returned.
        return android.databinding.DataBindingUtil.<ActivityPhoneContactBinding>inflate(inflater, com.galdevo.dreamschat.R.layout.activity_phone_contact, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityPhoneContactBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPhoneContactBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityPhoneContactBinding>inflate(inflater, com.galdevo.dreamschat.R.layout.activity_phone_contact, null, false, bindingComponent);
    }
    public static ActivityPhoneContactBinding bind(@NonNull android.view.View view) {
        // bind does not inflate anything. It looks up or creates the binding for a view that
        // already exists.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityPhoneContactBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityPhoneContactBinding)bind(bindingComponent, view, com.galdevo.dreamschat.R.layout.activity_phone_contact);
    }
}
