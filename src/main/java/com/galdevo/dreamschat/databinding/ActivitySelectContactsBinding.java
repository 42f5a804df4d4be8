/*
 * Exposes the views of activity_select_contacts as public final fields: the search field, the
 * contacts list, a wrapper layout and two text views. It also holds one bindable listener for
 * changes to the filter text and provides static inflate and bind factories. Each inflate overload
 * ends in DataBindingUtil.inflate with the activity_select_contacts layout and uses the default
 * component when none is given. The bind overloads attach a binding to a view that is already
 * inflated. Storing the listener is left to an abstract setter.
 */
package com.galdevo.dreamschat.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Holds the views of activity_select_contacts. Each field is non-null and fixed at construction.
 */
public abstract class ActivitySelectContactsBinding extends android.databinding.ViewDataBinding {

    // views
    @NonNull
    public final android.widget.EditText etSearch;
    @NonNull
    public final android.widget.LinearLayout llWrapper;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvContactsList;
    @NonNull
    public final android.widget.TextView tvConfirm;
    @NonNull
    public final android.widget.TextView tvTitleWithBack;
    // variables
    @Bindable
    protected android.databinding.adapters.TextViewBindingAdapter.OnTextChanged mOnFilterTextChangeListener;

    /**
     * The argument order must match the order in which the subclass passes its cast views;
     * localFieldCount is forwarded for observable-field tracking.
     */
    protected ActivitySelectContactsBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_, int localFieldCount
        , android.widget.EditText etSearch
        , android.widget.LinearLayout llWrapper
        , android.support.v7.widget.RecyclerView rvContactsList
        , android.widget.TextView tvConfirm
        , android.widget.TextView tvTitleWithBack
        ) {
        super(bindingComponent, root_, localFieldCount);
        this.etSearch = etSearch;
        this.llWrapper = llWrapper;
        this.rvContactsList = rvContactsList;
        this.tvConfirm = tvConfirm;
        this.tvTitleWithBack = tvTitleWithBack;
    }
    public abstract void setOnFilterTextChangeListener(@Nullable android.databinding.adapters.TextViewBindingAdapter.OnTextChanged OnFilterTextChangeListener);
    @Nullable
    public android.databinding.adapters.TextViewBindingAdapter.OnTextChanged getOnFilterTextChangeListener() {
        // Returns whatever the subclass's setter last stored, or null if it was never set.
        return mOnFilterTextChangeListener;
    }
    @NonNull
    public static ActivitySelectContactsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component; the four-argument overload accepts a custom one.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySelectContactsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivitySelectContactsBinding>inflate(inflater, com.galdevo.dreamschat.R.layout.activity_select_contacts, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySelectContactsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySelectContactsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With a null parent and no attach, the returned tree is detached until the caller adds
        // it.
        return android.databinding.DataBindingUtil.<ActivitySelectContactsBinding>inflate(inflater, com.galdevo.dreamschat.R.layout.activity_select_contacts, null, false, bindingComponent);
    }
    public static ActivitySelectContactsBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySelectContactsBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view must have been inflated from activity_select_contacts; the result is cast to
        // this abstract type.
        return (ActivitySelectContactsBinding)bind(bindingComponent, view, com.galdevo.dreamschat.R.layout.activity_select_contacts);
    }
}
