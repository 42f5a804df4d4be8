/*
 * Exposes eleven views of activity_group_profile as typed fields: one Button, one CardView, two
 * FrameLayouts, one RecyclerView, two SwitchCompats and four TextViews. It also offers static
 * factories that inflate the layout or bind an existing root of it. Factories without a
 * DataBindingComponent supply DataBindingUtil's default and forward to the overload that takes
 * one. Every inflate path ends in DataBindingUtil.inflate with this layout id, and both bind paths
 * end in the base class helper. The binding these return is the concrete subclass, which locates
 * the eleven views and hands them to the protected constructor.
 */
package com.galdevo.dreamschat.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Holds the views of activity_group_profile. Each field is non-null and fixed at construction.
 */
public abstract class ActivityGroupProfileBinding extends android.databinding.ViewDataBinding {

    // views
    @NonNull
    public final android.widget.Button btQuitWithDelete;
    @NonNull
    public final android.support.v7.widget.CardView cvHistory;
    @NonNull
    public final android.widget.FrameLayout flNick;
    @NonNull
    public final android.widget.FrameLayout flQrCode;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvMemberIcons;
    @NonNull
    public final android.support.v7.widget.SwitchCompat scMakeTop;
    @NonNull
    public final android.support.v7.widget.SwitchCompat scNotDisturb;
    @NonNull
    public final android.widget.TextView tvClear;
    @NonNull
    public final android.widget.TextView tvComplaint;
    @NonNull
    public final android.widget.TextView tvNick;
    @NonNull
    public final android.widget.TextView tvTitleWithBack;

    /**
     * The eleven views are taken in field-name order, from btQuitWithDelete to tvTitleWithBack.
     * The subclass reads btQuitWithDelete from slot 11 yet passes it first, so parameter order and
     * slot numbers are unrelated, and each must be kept in step when a view is added.
     */
    protected ActivityGroupProfileBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_, int localFieldCount
        , android.widget.Button btQuitWithDelete
        , android.support.v7.widget.CardView cvHistory
        , android.widget.FrameLayout flNick
        , android.widget.FrameLayout flQrCode
        , android.support.v7.widget.RecyclerView rvMemberIcons
        , android.support.v7.widget.SwitchCompat scMakeTop
        , android.support.v7.widget.SwitchCompat scNotDisturb
        , android.widget.TextView tvClear
        , android.widget.TextView tvComplaint
        , android.widget.TextView tvNick
        , android.widget.TextView tvTitleWithBack
        ) {
        // Several parameters share a type, namely the two SwitchCompats and the four TextViews.
        // Swapping two of those arguments would still compile but would put the wrong view in a
        // field.
        super(bindingComponent, root_, localFieldCount);
        this.btQuitWithDelete = btQuitWithDelete;
        this.cvHistory = cvHistory;
        this.flNick = flNick;
        this.flQrCode = flQrCode;
        this.rvMemberIcons = rvMemberIcons;
        this.scMakeTop = scMakeTop;
        this.scNotDisturb = scNotDisturb;
        this.tvClear = tvClear;
        this.tvComplaint = tvComplaint;
        this.tvNick = tvNick;
        this.tvTitleWithBack = tvTitleWithBack;
    }
    @NonNull
    public static ActivityGroupProfileBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityGroupProfileBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // attachToRoot true adds the inflated tree to root. With false, root only supplies layout
        // parameters, as with LayoutInflater.
        return android.databinding.DataBindingUtil.<ActivityGroupProfileBinding>inflate(inflater, com.galdevo.dreamschat.R.layout.activity_group_profile, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityGroupProfileBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityGroupProfileBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached with a null parent, and the caller must add binding.getRoot() where it
        // belongs.
        return android.databinding.DataBindingUtil.<ActivityGroupProfileBinding>inflate(inflater, com.galdevo.dreamschat.R.layout.activity_group_profile, null, false, bindingComponent);
    }
    public static ActivityGroupProfileBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityGroupProfileBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view must be the root of an inflated activity_group_profile. The helper's general
        // ViewDataBinding result is downcast here.
        return (ActivityGroupProfileBinding)bind(bindingComponent, view, com.galdevo.dreamschat.R.layout.activity_group_profile);
    }
}
