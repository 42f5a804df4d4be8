/*
 * Describes the publish screen's binding: seventeen view fields, four bindable variables, and the
 * factories that inflate or bind activity_publish_dream_circle. Three variables are
 * TextViewBindingAdapter.OnTextChanged listeners and one is a PublishType.DreamCircle value. Their
 * setters are abstract while their getters return the protected fields, so a subclass decides how
 * a set value is stored and when it reaches the views. A concrete subclass passes the found views
 * to the protected constructor, and callers reach an instance through inflate or bind.
 */
package com.galdevo.dreamschat.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Holds the views of activity_publish_dream_circle. Each field is non-null and fixed at construction.
 */
public abstract class ActivityPublishDreamCircleBinding extends android.databinding.ViewDataBinding {

    // views
    @NonNull
    public final com.galdevo.dreamschat.dcview.widget.CustomTextView ctvPublish;
    @NonNull
    public final android.widget.EditText etLink;
    @NonNull
    public final android.widget.EditText etPrice;
    @NonNull
    public final android.widget.EditText etTitle;
    @NonNull
    public final android.widget.ImageButton ibBack;
    @NonNull
    public final android.widget.ImageButton ibDrop;
    @NonNull
    public final android.widget.ImageView ivPlay;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView sdvCover;
    @NonNull
    public final android.widget.TextView tvDreamGroupPeopleNum;
    @NonNull
    public final android.widget.TextView tvDreamGroupPeopleNumLabel;
    @NonNull
    public final android.widget.TextView tvLink;
    @NonNull
    public final android.widget.TextView tvPic;
    @NonNull
    public final android.widget.TextView tvPrice;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.widget.TextView tvUserAgreement;
    @NonNull
    public final android.view.View vLine1;
    @NonNull
    public final android.view.View vLine2;
    // variables
    @Bindable
    protected android.databinding.adapters.TextViewBindingAdapter.OnTextChanged mTitleTextChangeListener;
    /**
     * Null until a subclass stores a value. getPublishType returns whatever is stored, with no
     * default.
     */
    @Bindable
    protected com.galdevo.dreamschat.constant.PublishType.DreamCircle mPublishType;
    /**
     * Like the title listener, this holds an OnTextChanged callback, whose onTextChanged receives
     * the new text with its start, before and count positions.
     */
    @Bindable
    protected android.databinding.adapters.TextViewBindingAdapter.OnTextChanged mLinkTextChangeListener;
    @Bindable
    protected android.databinding.adapters.TextViewBindingAdapter.OnTextChanged mPriceChangeListener;

    /**
     * Parameters follow alphabetical field order. The two plain Views and the run of TextViews
     * share types, so argument order is the only thing keeping each view in its own field.
     */
    protected ActivityPublishDreamCircleBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_, int localFieldCount
        , com.galdevo.dreamschat.dcview.widget.CustomTextView ctvPublish
        , android.widget.EditText etLink
        , android.widget.EditText etPrice
        , android.widget.EditText etTitle
        , android.widget.ImageButton ibBack
        , android.widget.ImageButton ibDrop
        , android.widget.ImageView ivPlay
        , com.facebook.drawee.view.SimpleDraweeView sdvCover
        , android.widget.TextView tvDreamGroupPeopleNum
        , android.widget.TextView tvDreamGroupPeopleNumLabel
        , android.widget.TextView tvLink
        , android.widget.TextView tvPic
        , android.widget.TextView tvPrice
        , android.widget.TextView tvTitle
        , android.widget.TextView tvUserAgreement
        , android.view.View vLine1
        , android.view.View vLine2
        ) {
        // The variable fields are not set here, so all four start as null whatever views are
        // passed in.
        super(bindingComponent, root_, localFieldCount);
        this.ctvPublish = ctvPublish;
        this.etLink = etLink;
        this.etPrice = etPrice;
        this.etTitle = etTitle;
        this.ibBack = ibBack;
        this.ibDrop = ibDrop;
        this.ivPlay = ivPlay;
        this.sdvCover = sdvCover;
        this.tvDreamGroupPeopleNum = tvDreamGroupPeopleNum;
        this.tvDreamGroupPeopleNumLabel = tvDreamGroupPeopleNumLabel;
        this.tvLink = tvLink;
        this.tvPic = tvPic;
        this.tvPrice = tvPrice;
        this.tvTitle = tvTitle;
        this.tvUserAgreement = tvUserAgreement;
        this.vLine1 = vLine1;
        this.vLine2 = vLine2;
    }
    /**
     * This setter is abstract, so storing the variable and scheduling any view update is left to
     * the subclass. The matching getter only reads the field.
     */
    public abstract void setTitleTextChangeListener(@Nullable android.databinding.adapters.TextViewBindingAdapter.OnTextChanged TitleTextChangeListener);
    @Nullable
    public android.databinding.adapters.TextViewBindingAdapter.OnTextChanged getTitleTextChangeListener() {
        return mTitleTextChangeListener;
    }
    /**
     * The argument may be null, so code that reads getPublishType must handle null.
     */
    public abstract void setPublishType(@Nullable com.galdevo.dreamschat.constant.PublishType.DreamCircle PublishType);
    @Nullable
    public com.galdevo.dreamschat.constant.PublishType.DreamCircle getPublishType() {
        return mPublishType;
    }
    public abstract void setLinkTextChangeListener(@Nullable android.databinding.adapters.TextViewBindingAdapter.OnTextChanged LinkTextChangeListener);
    @Nullable
    public android.databinding.adapters.TextViewBindingAdapter.OnTextChanged getLinkTextChangeListener() {
        return mLinkTextChangeListener;
    }
    /**
     * Same contract as the other listener setters: null is accepted, and the getter returns the
     * stored reference.
     */
    public abstract void setPriceChangeListener(@Nullable android.databinding.adapters.TextViewBindingAdapter.OnTextChanged PriceChangeListener);
    @Nullable
    public android.databinding.adapters.TextViewBindingAdapter.OnTextChanged getPriceChangeListener() {
        return mPriceChangeListener;
    }
    @NonNull
    public static ActivityPublishDreamCircleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPublishDreamCircleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Calls DataBindingUtil.inflate with the publish layout id. Each of the other inflate
        // forms ends in this call or in its two-argument twin.
        return android.databinding.DataBindingUtil.<ActivityPublishDreamCircleBinding>inflate(inflater, com.galdevo.dreamschat.R.layout.activity_publish_dream_circle, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityPublishDreamCircleBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPublishDreamCircleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Passes no parent and attachToRoot false, so the returned view tree is detached.
        return android.databinding.DataBindingUtil.<ActivityPublishDreamCircleBinding>inflate(inflater, com.galdevo.dreamschat.R.layout.activity_publish_dream_circle, null, false, bindingComponent);
    }
    public static ActivityPublishDreamCircleBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityPublishDreamCircleBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Works on a view already inflated from this layout and casts the result to this type.
        return (ActivityPublishDreamCircleBinding)bind(bindingComponent, view, com.galdevo.dreamschat.R.layout.activity_publish_dream_circle);
    }
}
