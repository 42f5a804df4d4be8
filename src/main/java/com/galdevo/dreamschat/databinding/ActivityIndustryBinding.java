/*
 * Exposes an ImageView, a RecyclerView and a TextView of activity_industry as typed fields, along
 * with static factories that inflate this layout or bind to a root already inflated from it. The
 * overloads without a DataBindingComponent take DataBindingUtil's default and forward to the
 * overload that accepts one. Every inflate path ends in DataBindingUtil.inflate with this layout
 * id, and both bind paths end in the base class helper. The concrete subclass they return locates
 * the three views and passes them to the protected constructor.
 */
package com.galdevo.dreamschat.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Holds the views of activity_industry. Each field is non-null and fixed at construction.
 */
public abstract class ActivityIndustryBinding extends android.databinding.ViewDataBinding {

    // views
    @NonNull
    public final android.widget.ImageView ivBack;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvIndustry;
    @NonNull
    public final android.widget.TextView tvFinished;

    /**
     * The three views arrive in field-name order, ivBack, rvIndustry, tvFinished. A subclass must
     * pass them in exactly this order, because reordering the constructor's parameters silently
     * changes which view lands in which field only when the types match, and here each type
     * differs, so a mismatch fails to compile.
     */
    protected ActivityIndustryBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_, int localFieldCount
        , android.widget.ImageView ivBack
        , android.support.v7.widget.RecyclerView rvIndustry
        , android.widget.TextView tvFinished
        ) {
        // localFieldCount is handed to ViewDataBinding unchanged and sets how many observable
        // fields the subclass will watch.
        super(bindingComponent, root_, localFieldCount);
        this.ivBack = ivBack;
        this.rvIndustry = rvIndustry;
        this.tvFinished = tvFinished;
    }
    @NonNull
    public static ActivityIndustryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityIndustryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // As with LayoutInflater, attachToRoot true adds the inflated tree to root. False uses
        // root only for layout parameters and leaves attaching to the caller.
        return android.databinding.DataBindingUtil.<ActivityIndustryBinding>inflate(inflater, com.galdevo.dreamschat.R.layout.activity_industry, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityIndustryBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityIndustryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, so the returned root stays detached until the
        // caller adds it.
        return android.databinding.DataBindingUtil.<ActivityIndustryBinding>inflate(inflater, com.galdevo.dreamschat.R.layout.activity_industry, null, false, bindingComponent);
    }
    public static ActivityIndustryBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityIndustryBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view must be the root of an inflated activity_industry. The base helper returns a
        // general ViewDataBinding, which is downcast to this type.
        return (ActivityIndustryBinding)bind(bindingComponent, view, com.galdevo.dreamschat.R.layout.activity_industry);
    }
}
