/*
 * Declares the binding for the new friends layout: a RecyclerView, an add-phone-contact text view
 * and a title, assigned once in the constructor and exposed as final fields. The static inflate
 * overloads build activity_new_friends views through DataBindingUtil, defaulting the
 * DataBindingComponent when none is passed. bind wraps an existing view of that layout. No
 * bindable variables are declared, so the binding holds only view handles.
 */
package com.galdevo.dreamschat.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdevo.dreamschat.R;

public abstract class ActivityNewFriendsBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rvNewFriends;
    @NonNull
    public final TextView tvAddPhoneContact;
    @NonNull
    public final TextView tvTitleWithBack;

    /**
     * The views arrive already looked up by the subclass, in parameter order. localFieldCount is
     * passed on unchanged.
     */
    protected ActivityNewFriendsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , RecyclerView rvNewFriends
        , TextView tvAddPhoneContact
        , TextView tvTitleWithBack) {
        super(bindingComponent, root, localFieldCount);
        this.rvNewFriends = rvNewFriends;
        this.tvAddPhoneContact = tvAddPhoneContact;
        this.tvTitleWithBack = tvTitleWithBack;
    }

    @NonNull
    public static ActivityNewFriendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityNewFriendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true, the inflated views are added to root. The cast holds because the
        // binding class is picked from this layout id.
        return (ActivityNewFriendsBinding)DataBindingUtil.<ActivityNewFriendsBinding>inflate(inflater, R.layout.activity_new_friends, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityNewFriendsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityNewFriendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent with attachToRoot false leaves the new root detached for the caller to
        // place.
        return (ActivityNewFriendsBinding)DataBindingUtil.<ActivityNewFriendsBinding>inflate(inflater, R.layout.activity_new_friends, null, false, bindingComponent);
    }
    public static ActivityNewFriendsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityNewFriendsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view passed in should be the root of an activity_new_friends layout.
        return (ActivityNewFriendsBinding)bind(bindingComponent, view, R.layout.activity_new_friends);
    }
}
