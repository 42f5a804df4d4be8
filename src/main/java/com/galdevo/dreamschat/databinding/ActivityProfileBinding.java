/*
 * Gives typed access to the seventeen views of activity_profile: one CardView, six FrameLayouts,
 * one com.facebook.drawee SimpleDraweeView and nine TextViews. A concrete subclass locates the
 * views and hands them to the protected constructor in alphabetical field order, and the
 * constructor stores each one once. Callers get an instance through inflate, which reaches
 * DataBindingUtil.inflate with this layout's id, or through bind for a view tree that is already
 * inflated. Overloads without a component argument use DataBindingUtil's default component.
 */
package com.galdevo.dreamschat.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Holds the views of activity_profile. Each field is non-null and fixed at construction.
 */
public abstract class ActivityProfileBinding extends android.databinding.ViewDataBinding {

    // views
    @NonNull
    public final android.support.v7.widget.CardView cvIcon;
    /**
     * Six FrameLayouts follow. They are declared in name order, which is also the order of the
     * constructor parameters that fill them.
     */
    @NonNull
    public final android.widget.FrameLayout flDream;
    @NonNull
    public final android.widget.FrameLayout flLabel;
    @NonNull
    public final android.widget.FrameLayout flNick;
    @NonNull
    public final android.widget.FrameLayout flPlace;
    @NonNull
    public final android.widget.FrameLayout flQrCode;
    @NonNull
    public final android.widget.FrameLayout flSex;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView sdvIcon;
    @NonNull
    public final android.widget.TextView tvId;
    @NonNull
    public final android.widget.TextView tvLabel;
    @NonNull
    public final android.widget.TextView tvNick;
    @NonNull
    public final android.widget.TextView tvPlace;
    @NonNull
    public final android.widget.TextView tvSex;
    @NonNull
    public final android.widget.TextView tvTitleWithBack;
    @NonNull
    public final android.widget.TextView tvUnsetAdvantage;
    @NonNull
    public final android.widget.TextView tvUnsetLocation;
    @NonNull
    public final android.widget.TextView tvUnsetName;

    /**
     * Parameters share types heavily, with nine TextViews in a row. A caller that passes views in
     * the wrong order still compiles and silently binds the wrong view, so the order must match
     * the field list.
     */
    protected ActivityProfileBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_, int localFieldCount
        , android.support.v7.widget.CardView cvIcon
        , android.widget.FrameLayout flDream
        , android.widget.FrameLayout flLabel
        , android.widget.FrameLayout flNick
        , android.widget.FrameLayout flPlace
        , android.widget.FrameLayout flQrCode
        , android.widget.FrameLayout flSex
        , com.facebook.drawee.view.SimpleDraweeView sdvIcon
        , android.widget.TextView tvId
        , android.widget.TextView tvLabel
        , android.widget.TextView tvNick
        , android.widget.TextView tvPlace
        , android.widget.TextView tvSex
        , android.widget.TextView tvTitleWithBack
        , android.widget.TextView tvUnsetAdvantage
        , android.widget.TextView tvUnsetLocation
        , android.widget.TextView tvUnsetName
        ) {
        // The fields are final and assigned only here, so a binding never switches to a different
        // view after construction.
        super(bindingComponent, root_, localFieldCount);
        this.cvIcon = cvIcon;
        this.flDream = flDream;
        this.flLabel = flLabel;
        this.flNick = flNick;
        this.flPlace = flPlace;
        this.flQrCode = flQrCode;
        this.flSex = flSex;
        this.sdvIcon = sdvIcon;
        this.tvId = tvId;
        this.tvLabel = tvLabel;
        this.tvNick = tvNick;
        this.tvPlace = tvPlace;
        this.tvSex = tvSex;
        this.tvTitleWithBack = tvTitleWithBack;
        this.tvUnsetAdvantage = tvUnsetAdvantage;
        this.tvUnsetLocation = tvUnsetLocation;
        this.tvUnsetName = tvUnsetName;
    }
    @NonNull
    public static ActivityProfileBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The default component is read on each call, so changing it through DataBindingUtil
        // affects only later inflations.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityProfileBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityProfileBinding>inflate(inflater, com.galdevo.dreamschat.R.layout.activity_profile, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityProfileBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityProfileBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Passes no parent and attachToRoot false, which gives a detached tree whose root lacks
        // parent layout parameters.
        return android.databinding.DataBindingUtil.<ActivityProfileBinding>inflate(inflater, com.galdevo.dreamschat.R.layout.activity_profile, null, false, bindingComponent);
    }
    public static ActivityProfileBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityProfileBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Returns the binding tied to an existing activity_profile view, and the cast requires
        // that layout.
        return (ActivityProfileBinding)bind(bindingComponent, view, com.galdevo.dreamschat.R.layout.activity_profile);
    }
}
