/*
 * Exposes the conversation RecyclerView and the cancel TextView of activity_search_conversation,
 * plus a bindable listener for search-key changes, and provides static inflate and bind factories.
 * Inflating always goes through DataBindingUtil.inflate with the activity_search_conversation
 * layout, and the default component stands in when the caller gives none. Binding wraps an
 * existing view tree. The getter only reads the protected field; storing it and scheduling a
 * rebind happen in the subclass's setter.
 */
package com.galdevo.dreamschat.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Holds the views of activity_search_conversation. Each field is non-null and fixed at construction.
 */
public abstract class ActivitySearchConversationBinding extends android.databinding.ViewDataBinding {

    // views
    @NonNull
    public final android.support.v7.widget.RecyclerView rvConversation;
    @NonNull
    public final android.widget.TextView tvCancel;
    // variables
    @Bindable
    protected android.databinding.adapters.TextViewBindingAdapter.OnTextChanged mOnSearchKeyChangeListener;

    /**
     * The views arrive already cast from the mapped array, and localFieldCount is forwarded for
     * observable-field tracking.
     */
    protected ActivitySearchConversationBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_, int localFieldCount
        , android.support.v7.widget.RecyclerView rvConversation
        , android.widget.TextView tvCancel
        ) {
        super(bindingComponent, root_, localFieldCount);
        this.rvConversation = rvConversation;
        this.tvCancel = tvCancel;
    }
    public abstract void setOnSearchKeyChangeListener(@Nullable android.databinding.adapters.TextViewBindingAdapter.OnTextChanged OnSearchKeyChangeListener);
    @Nullable
    public android.databinding.adapters.TextViewBindingAdapter.OnTextChanged getOnSearchKeyChangeListener() {
        return mOnSearchKeyChangeListener;
    }
    @NonNull
    public static ActivitySearchConversationBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component; pass one explicitly through the four-argument
        // overload.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySearchConversationBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivitySearchConversationBinding>inflate(inflater, com.galdevo.dreamschat.R.layout.activity_search_conversation, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySearchConversationBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySearchConversationBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With no parent and attachToRoot false, the caller gets a detached tree and must add it
        // to a container itself.
        return android.databinding.DataBindingUtil.<ActivitySearchConversationBinding>inflate(inflater, com.galdevo.dreamschat.R.layout.activity_search_conversation, null, false, bindingComponent);
    }
    public static ActivitySearchConversationBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySearchConversationBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Expects a view inflated from activity_search_conversation; the result is cast to this
        // type.
        return (ActivitySearchConversationBinding)bind(bindingComponent, view, com.galdevo.dreamschat.R.layout.activity_search_conversation);
    }
}
