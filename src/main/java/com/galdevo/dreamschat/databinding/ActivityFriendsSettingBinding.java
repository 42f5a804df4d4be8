/*
 * Gives callers typed access to the title TextView of activity_friends_setting, plus static entry
 * points that create a binding for that layout or attach one to it. Every inflate overload ends in
 * DataBindingUtil.inflate with this layout id, and every bind overload ends in the base class bind
 * helper. The concrete binding those calls return finds the view and hands it to the protected
 * constructor.
 */
package com.galdevo.dreamschat.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Holds the views of activity_friends_setting. Each field is non-null and fixed at construction.
 */
public abstract class ActivityFriendsSettingBinding extends android.databinding.ViewDataBinding {

    // views
    @NonNull
    public final android.widget.TextView tvTitleWithBack;

    /**
     * Only subclasses call this, after they have found the view. localFieldCount goes to
     * ViewDataBinding unchanged and sets how many observable fields the binding will track.
     */
    protected ActivityFriendsSettingBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_, int localFieldCount
        , android.widget.TextView tvTitleWithBack
        ) {
        super(bindingComponent, root_, localFieldCount);
        this.tvTitleWithBack = tvTitleWithBack;
    }
    @NonNull
    public static ActivityFriendsSettingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFriendsSettingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // As with LayoutInflater, attachToRoot true adds the new tree to root. With false, root
        // only supplies layout parameters, and the caller adds binding.getRoot() itself.
        return android.databinding.DataBindingUtil.<ActivityFriendsSettingBinding>inflate(inflater, com.galdevo.dreamschat.R.layout.activity_friends_setting, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityFriendsSettingBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFriendsSettingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and never attaches, so the returned root is detached until the
        // caller places it.
        return android.databinding.DataBindingUtil.<ActivityFriendsSettingBinding>inflate(inflater, com.galdevo.dreamschat.R.layout.activity_friends_setting, null, false, bindingComponent);
    }
    public static ActivityFriendsSettingBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityFriendsSettingBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view must be the root of an already inflated activity_friends_setting. The helper
        // returns a general ViewDataBinding, hence the downcast.
        return (ActivityFriendsSettingBinding)bind(bindingComponent, view, com.galdevo.dreamschat.R.layout.activity_friends_setting);
    }
}
