/*
 * Gives typed access to ten views of the activity_edit_dream layout: a CardView, four FrameLayouts
 * and five TextViews. The static inflate overloads create the tree through DataBindingUtil from
 * the layout id. The bind overloads wrap a tree already inflated from that layout. Overloads
 * without a DataBindingComponent supply DataBindingUtil.getDefaultComponent() and delegate. A
 * concrete subclass passes the views to the protected constructor, which stores them once.
 */
package com.galdevo.dreamschat.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Holds the views of activity_edit_dream. Each field is non-null and fixed at construction.
 */
public abstract class ActivityEditDreamBinding extends android.databinding.ViewDataBinding {

    // views
    @NonNull
    public final android.support.v7.widget.CardView cvOther;
    @NonNull
    public final android.widget.FrameLayout flDream;
    @NonNull
    public final android.widget.FrameLayout flDreamPlace;
    @NonNull
    public final android.widget.FrameLayout flDreamTime;
    @NonNull
    public final android.widget.FrameLayout flIndustry;
    @NonNull
    public final android.widget.TextView tvDream;
    @NonNull
    public final android.widget.TextView tvDreamPlace;
    @NonNull
    public final android.widget.TextView tvDreamTime;
    @NonNull
    public final android.widget.TextView tvIndustry;
    @NonNull
    public final android.widget.TextView tvTitleWithBack;

    /**
     * The ten views must be passed in field-name order, cvOther first and tvTitleWithBack last.
     * Four FrameLayouts and five TextViews share types, so a swapped pair compiles yet binds the
     * wrong view.
     */
    protected ActivityEditDreamBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_, int localFieldCount
        , android.support.v7.widget.CardView cvOther
        , android.widget.FrameLayout flDream
        , android.widget.FrameLayout flDreamPlace
        , android.widget.FrameLayout flDreamTime
        , android.widget.FrameLayout flIndustry
        , android.widget.TextView tvDream
        , android.widget.TextView tvDreamPlace
        , android.widget.TextView tvDreamTime
        , android.widget.TextView tvIndustry
        , android.widget.TextView tvTitleWithBack
        ) {
        // localFieldCount sizes ViewDataBinding's table of observed fields; the root is kept for
        // later tagging and rebinds.
        super(bindingComponent, root_, localFieldCount);
        this.cvOther = cvOther;
        this.flDream = flDream;
        this.flDreamPlace = flDreamPlace;
        this.flDreamTime = flDreamTime;
        this.flIndustry = flIndustry;
        this.tvDream = tvDream;
        this.tvDreamPlace = tvDreamPlace;
        this.tvDreamTime = tvDreamTime;
        this.tvIndustry = tvIndustry;
        this.tvTitleWithBack = tvTitleWithBack;
    }
    @NonNull
    public static ActivityEditDreamBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil.getDefaultComponent() gives the component set with setDefaultComponent,
        // or null if none was set.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityEditDreamBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // If attachToRoot is true the tree is added to root; otherwise root only supplies layout
        // params for the returned root view.
        return android.databinding.DataBindingUtil.<ActivityEditDreamBinding>inflate(inflater, com.galdevo.dreamschat.R.layout.activity_edit_dream, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityEditDreamBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Uses the default component and no parent, so it behaves like the two-argument inflate.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityEditDreamBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A null parent with false means no container layout params are applied at inflation.
        return android.databinding.DataBindingUtil.<ActivityEditDreamBinding>inflate(inflater, com.galdevo.dreamschat.R.layout.activity_edit_dream, null, false, bindingComponent);
    }
    public static ActivityEditDreamBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityEditDreamBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Which binding bind creates depends on the layout id, so the cast holds only when view is
        // the root of an activity_edit_dream tree.
        return (ActivityEditDreamBinding)bind(bindingComponent, view, com.galdevo.dreamschat.R.layout.activity_edit_dream);
    }
}
