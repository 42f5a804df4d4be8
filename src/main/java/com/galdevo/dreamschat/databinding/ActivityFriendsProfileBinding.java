/*
 * Gives typed access to thirteen views of the activity_friends_profile layout: five ImageViews, a
 * LinearLayout, a Fresco SimpleDraweeView and six TextViews. The inflate overloads build the tree
 * through DataBindingUtil from the layout id, and the bind overloads wrap a tree inflated
 * elsewhere. Each overload without a DataBindingComponent forwards with
 * DataBindingUtil.getDefaultComponent(). A concrete subclass supplies the views through the
 * protected constructor, which sets each field once.
 */
package com.galdevo.dreamschat.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Holds the views of activity_friends_profile. Each field is non-null and fixed at construction.
 */
public abstract class ActivityFriendsProfileBinding extends android.databinding.ViewDataBinding {

    // views
    @NonNull
    public final android.widget.ImageView ivReport;
    @NonNull
    public final android.widget.ImageView ivSex;
    @NonNull
    public final android.widget.ImageView ivStartAdd;
    @NonNull
    public final android.widget.ImageView ivStartCall;
    @NonNull
    public final android.widget.ImageView ivStartChat;
    @NonNull
    public final android.widget.LinearLayout llImageWrapper;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView sdvUserIcon;
    @NonNull
    public final android.widget.TextView tvAddress;
    @NonNull
    public final android.widget.TextView tvDelete;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.TextView tvPhone;
    @NonNull
    public final android.widget.TextView tvSign;
    @NonNull
    public final android.widget.TextView tvTitleWithBack;

    /**
     * The thirteen views are taken in field-name order, ivReport first and tvTitleWithBack last.
     * Five ImageViews and six TextViews share types, so an argument placed in the wrong position
     * compiles but points a field at the wrong view.
     */
    protected ActivityFriendsProfileBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_, int localFieldCount
        , android.widget.ImageView ivReport
        , android.widget.ImageView ivSex
        , android.widget.ImageView ivStartAdd
        , android.widget.ImageView ivStartCall
        , android.widget.ImageView ivStartChat
        , android.widget.LinearLayout llImageWrapper
        , com.facebook.drawee.view.SimpleDraweeView sdvUserIcon
        , android.widget.TextView tvAddress
        , android.widget.TextView tvDelete
        , android.widget.TextView tvName
        , android.widget.TextView tvPhone
        , android.widget.TextView tvSign
        , android.widget.TextView tvTitleWithBack
        ) {
        // The root and localFieldCount go to ViewDataBinding, which uses the count to size its
        // table of observed fields.
        super(bindingComponent, root_, localFieldCount);
        this.ivReport = ivReport;
        this.ivSex = ivSex;
        this.ivStartAdd = ivStartAdd;
        this.ivStartCall = ivStartCall;
        this.ivStartChat = ivStartChat;
        this.llImageWrapper = llImageWrapper;
        this.sdvUserIcon = sdvUserIcon;
        this.tvAddress = tvAddress;
        this.tvDelete = tvDelete;
        this.tvName = tvName;
        this.tvPhone = tvPhone;
        this.tvSign = tvSign;
        this.tvTitleWithBack = tvTitleWithBack;
    }
    @NonNull
    public static ActivityFriendsProfileBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The default component is whatever DataBindingUtil.setDefaultComponent stored, or null.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFriendsProfileBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With attachToRoot false, root is only consulted for layout params and the returned tree
        // has no parent.
        return android.databinding.DataBindingUtil.<ActivityFriendsProfileBinding>inflate(inflater, com.galdevo.dreamschat.R.layout.activity_friends_profile, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityFriendsProfileBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Default component, no parent, no attach: the same as the two-argument inflate with
        // getDefaultComponent().
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFriendsProfileBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Passing a null root and false means no container layout params are applied.
        return android.databinding.DataBindingUtil.<ActivityFriendsProfileBinding>inflate(inflater, com.galdevo.dreamschat.R.layout.activity_friends_profile, null, false, bindingComponent);
    }
    public static ActivityFriendsProfileBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityFriendsProfileBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The layout id decides which binding ViewDataBinding.bind builds, so the cast holds only
        // when view is the root of an activity_friends_profile tree.
        return (ActivityFriendsProfileBinding)bind(bindingComponent, view, com.galdevo.dreamschat.R.layout.activity_friends_profile);
    }
}
