/*
 * Declares the typed view fields and the bindable isMan variable for the profile-editing layout,
 * plus static entry points that inflate or attach it. The inflate overloads go through
 * DataBindingUtil with activity_edit_profile, and the bind overloads wrap an already inflated view
 * hierarchy. Overloads without a component use DataBindingUtil's default one. The concrete
 * subclass implements setIsMan, which drives gender selection, two marker images and the welcome
 * text. getIsMan reads the value held here.
 */
package com.galdevo.dreamschat.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public abstract class ActivityEditProfileBinding extends android.databinding.ViewDataBinding {

    // views
    @NonNull
    public final android.widget.Button btFinished;
    @NonNull
    public final android.support.constraint.ConstraintLayout container;
    /**
     * ctvMan is marked selected when isMan unboxes to true. ctvWoman is marked selected when it
     * unboxes to false, which includes null.
     */
    @NonNull
    public final com.galdevo.dreamschat.dcview.widget.CustomTextView ctvMan;
    @NonNull
    public final com.galdevo.dreamschat.dcview.widget.CustomTextView ctvWoman;
    @NonNull
    public final android.support.v7.widget.CardView cvWrapper;
    @NonNull
    public final android.support.v7.widget.CardView cvWrapper1;
    @NonNull
    public final android.widget.FrameLayout flBelief;
    @NonNull
    public final android.widget.FrameLayout flBirth;
    @NonNull
    public final android.widget.FrameLayout flDreamPlace;
    @NonNull
    public final android.widget.FrameLayout flDreamTime;
    @NonNull
    public final android.widget.FrameLayout flIndustry;
    @NonNull
    public final android.widget.RelativeLayout flMan;
    /**
     * The subclass binding selects this container whenever isMan is false or null.
     */
    @NonNull
    public final android.widget.RelativeLayout flWoman;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView sdvIcon;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView sdvIconWomen;
    @NonNull
    public final android.widget.TextView tvBelief;
    @NonNull
    public final android.widget.TextView tvBirth;
    @NonNull
    public final android.widget.TextView tvDreamPlace;
    @NonNull
    public final android.widget.TextView tvDreamTime;
    @NonNull
    public final android.widget.TextView tvIndustry;
    @NonNull
    public final android.widget.TextView tvLabel;
    /**
     * The subclass fills this text from string resources chosen by isMan.
     */
    @NonNull
    public final android.widget.TextView tvWelcomeWords;
    // variables
    @Bindable
    protected Boolean mIsMan;

    /**
     * The constructor only stores views and never sets mIsMan, so getIsMan returns null until
     * setIsMan is called. localFieldCount goes through to ViewDataBinding and is 0 from the
     * subclass.
     */
    protected ActivityEditProfileBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_, int localFieldCount
        , android.widget.Button btFinished
        , android.support.constraint.ConstraintLayout container
        , com.galdevo.dreamschat.dcview.widget.CustomTextView ctvMan
        , com.galdevo.dreamschat.dcview.widget.CustomTextView ctvWoman
        , android.support.v7.widget.CardView cvWrapper
        , android.support.v7.widget.CardView cvWrapper1
        , android.widget.FrameLayout flBelief
        , android.widget.FrameLayout flBirth
        , android.widget.FrameLayout flDreamPlace
        , android.widget.FrameLayout flDreamTime
        , android.widget.FrameLayout flIndustry
        , android.widget.RelativeLayout flMan
        , android.widget.RelativeLayout flWoman
        , com.facebook.drawee.view.SimpleDraweeView sdvIcon
        , com.facebook.drawee.view.SimpleDraweeView sdvIconWomen
        , android.widget.TextView tvBelief
        , android.widget.TextView tvBirth
        , android.widget.TextView tvDreamPlace
        , android.widget.TextView tvDreamTime
        , android.widget.TextView tvIndustry
        , android.widget.TextView tvLabel
        , android.widget.TextView tvWelcomeWords
        ) {
        super(bindingComponent, root_, localFieldCount);
        this.btFinished = btFinished;
        this.container = container;
        this.ctvMan = ctvMan;
        this.ctvWoman = ctvWoman;
        this.cvWrapper = cvWrapper;
        this.cvWrapper1 = cvWrapper1;
        this.flBelief = flBelief;
        this.flBirth = flBirth;
        this.flDreamPlace = flDreamPlace;
        this.flDreamTime = flDreamTime;
        this.flIndustry = flIndustry;
        this.flMan = flMan;
        this.flWoman = flWoman;
        this.sdvIcon = sdvIcon;
        this.sdvIconWomen = sdvIconWomen;
        this.tvBelief = tvBelief;
        this.tvBirth = tvBirth;
        this.tvDreamPlace = tvDreamPlace;
        this.tvDreamTime = tvDreamTime;
        this.tvIndustry = tvIndustry;
        this.tvLabel = tvLabel;
        this.tvWelcomeWords = tvWelcomeWords;
    }
    /**
     * Implemented by ActivityEditProfileBindingImpl, which stores the value, marks it dirty and
     * schedules a rebind. Null is accepted and treated as false when the views are updated.
     */
    public abstract void setIsMan(@Nullable Boolean IsMan);
    /**
     * Returns the stored Boolean as is, so it may be null even while the views show the false
     * state.
     */
    @Nullable
    public Boolean getIsMan() {
        return mIsMan;
    }
    @NonNull
    public static ActivityEditProfileBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Forwards root and attachToRoot unchanged and supplies DataBindingUtil's default
        // component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityEditProfileBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityEditProfileBinding>inflate(inflater, com.galdevo.dreamschat.R.layout.activity_edit_profile, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent, so the caller must attach the returned root view itself.
     */
    @NonNull
    public static ActivityEditProfileBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityEditProfileBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityEditProfileBinding>inflate(inflater, com.galdevo.dreamschat.R.layout.activity_edit_profile, null, false, bindingComponent);
    }
    public static ActivityEditProfileBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Wraps a view already inflated from activity_edit_profile, and the superclass lookup's result
     * is cast to this type.
     */
    public static ActivityEditProfileBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityEditProfileBinding)bind(bindingComponent, view, com.galdevo.dreamschat.R.layout.activity_edit_profile);
    }
}
