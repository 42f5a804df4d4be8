/*
 * A typed handle on the activity_chat_record layout. It exposes the back button and the history
 * list and holds one bindable listener for text changes in the search box. The static inflate and
 * bind methods go through DataBindingUtil with this layout's id. The overloads that take no
 * component use DataBindingUtil's default component, which may be null. The subclass stores the
 * listener and also marks the binding dirty.
 */
package com.galdevo.dreamschat.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Holds the views of activity_chat_record. Each field is non-null and fixed at construction.
 */
public abstract class ActivityChatRecordBinding extends android.databinding.ViewDataBinding {

    // views
    @NonNull
    public final android.widget.ImageButton ibBack;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvHistory;
    // variables
    @Bindable
    protected android.databinding.adapters.TextViewBindingAdapter.OnTextChanged mOnSearchKeyChanged;

    /**
     * The implementation calls this with the views it found. localFieldCount is the number of
     * observable fields the binding watches, and the subclass passes 0.
     */
    protected ActivityChatRecordBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_, int localFieldCount
        , android.widget.ImageButton ibBack
        , android.support.v7.widget.RecyclerView rvHistory
        ) {
        super(bindingComponent, root_, localFieldCount);
        this.ibBack = ibBack;
        this.rvHistory = rvHistory;
    }
    /**
     * Implementations store the listener and schedule a rebind, so a new listener reaches the
     * search box on the next binding pass, not at once.
     */
    public abstract void setOnSearchKeyChanged(@Nullable android.databinding.adapters.TextViewBindingAdapter.OnTextChanged OnSearchKeyChanged);
    /**
     * Null until a listener is set, and again after null is set.
     */
    @Nullable
    public android.databinding.adapters.TextViewBindingAdapter.OnTextChanged getOnSearchKeyChanged() {
        return mOnSearchKeyChanged;
    }
    @NonNull
    public static ActivityChatRecordBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the parent only supplies layout parameters. With true, the
        // inflated root is also added to it.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityChatRecordBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityChatRecordBinding>inflate(inflater, com.galdevo.dreamschat.R.layout.activity_chat_record, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityChatRecordBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and attachToRoot false.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityChatRecordBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With no parent, the inflated root gets no layout parameters from one. The caller must
        // add the returned root view itself.
        return android.databinding.DataBindingUtil.<ActivityChatRecordBinding>inflate(inflater, com.galdevo.dreamschat.R.layout.activity_chat_record, null, false, bindingComponent);
    }
    public static ActivityChatRecordBinding bind(@NonNull android.view.View view) {
        // For a view already inflated from activity_chat_record. It uses the default component.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityChatRecordBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast relies on the view having come from activity_chat_record.
        return (ActivityChatRecordBinding)bind(bindingComponent, view, com.galdevo.dreamschat.R.layout.activity_chat_record);
    }
}
