/*
 * Exposes the member-icon RecyclerView and the title TextView of activity_group_chat_members, plus
 * static factories that inflate that layout or bind to an existing root. The overloads that take
 * no component fetch the default one and delegate, so all four inflate calls end in
 * DataBindingUtil.inflate with this layout id. bind works the same way through the base class
 * helper. The object returned is the concrete subclass that found the views.
 */
package com.galdevo.dreamschat.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Holds the views of activity_group_chat_members. Each field is non-null and fixed at construction.
 */
public abstract class ActivityGroupChatMembersBinding extends android.databinding.ViewDataBinding {

    // views
    @NonNull
    public final android.support.v7.widget.RecyclerView rvMemberIcons;
    @NonNull
    public final android.widget.TextView tvTitleWithBack;

    /**
     * Views arrive in field-name order, RecyclerView first, not in lookup-slot order. The subclass
     * maps each slot to its parameter, so adding a view means changing both places in step.
     */
    protected ActivityGroupChatMembersBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_, int localFieldCount
        , android.support.v7.widget.RecyclerView rvMemberIcons
        , android.widget.TextView tvTitleWithBack
        ) {
        super(bindingComponent, root_, localFieldCount);
        this.rvMemberIcons = rvMemberIcons;
        this.tvTitleWithBack = tvTitleWithBack;
    }
    @NonNull
    public static ActivityGroupChatMembersBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityGroupChatMembersBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With attachToRoot false, root only lends layout parameters, and the caller must add
        // binding.getRoot() to a parent itself.
        return android.databinding.DataBindingUtil.<ActivityGroupChatMembersBinding>inflate(inflater, com.galdevo.dreamschat.R.layout.activity_group_chat_members, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityGroupChatMembersBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityGroupChatMembersBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with a null parent and no attachment, so the tree stays detached until the
        // caller places it.
        return android.databinding.DataBindingUtil.<ActivityGroupChatMembersBinding>inflate(inflater, com.galdevo.dreamschat.R.layout.activity_group_chat_members, null, false, bindingComponent);
    }
    public static ActivityGroupChatMembersBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityGroupChatMembersBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Expects the root of an inflated activity_group_chat_members and downcasts the general
        // ViewDataBinding that the helper returns.
        return (ActivityGroupChatMembersBinding)bind(bindingComponent, view, com.galdevo.dreamschat.R.layout.activity_group_chat_members);
    }
}
