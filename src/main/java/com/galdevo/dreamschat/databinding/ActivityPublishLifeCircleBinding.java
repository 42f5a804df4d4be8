/*
 * Declares the views and bindable variables of the life-circle publish layout, along with the ways
 * to obtain a binding for it. The inflate overloads inflate that layout and return its binding,
 * using either the default binding component or a given one. The bind overloads attach a binding
 * to a view tree already inflated from it. The two variables change only through abstract setters,
 * which the concrete binding implements by storing the value and scheduling a rebind.
 */
package com.galdevo.dreamschat.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.galdevo.dreamschat.R;

/**
 * Each view field is set once at construction from views the subclass located, so every reference
 * is final and non-null for the life of the binding.
 */
public abstract class ActivityPublishLifeCircleBinding extends ViewDataBinding {

    @NonNull
    public final com.galdevo.dreamschat.dcview.widget.CustomTextView ctvPublish;
    @NonNull
    public final android.widget.EditText etContent;
    @NonNull
    public final android.widget.FrameLayout flVideoCoverWrapper;
    @NonNull
    public final android.widget.ImageButton ibBack;
    @NonNull
    public final android.widget.ImageButton ivDrop;
    @NonNull
    public final android.widget.ImageView ivPlay;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvImages;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView sdvCover;
    @NonNull
    public final android.widget.TextView tvUserAgreement;
    @NonNull
    public final android.view.View vLine1;
    @NonNull
    public final android.view.View vLine2;
    // variables
    @Bindable
    protected android.databinding.adapters.TextViewBindingAdapter.OnTextChanged mOnTextChangeListener;
    @Bindable
    protected com.galdevo.dreamschat.constant.PublishType.LifeCircle mPublishType;

    /**
     * localFieldCount is the number of observable fields the binding tracks, and it is passed to
     * ViewDataBinding unchanged.
     */
    protected ActivityPublishLifeCircleBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root, int localFieldCount
        , com.galdevo.dreamschat.dcview.widget.CustomTextView ctvPublish
        , android.widget.EditText etContent
        , android.widget.FrameLayout flVideoCoverWrapper
        , android.widget.ImageButton ibBack
        , android.widget.ImageButton ivDrop
        , android.widget.ImageView ivPlay
        , android.support.v7.widget.RecyclerView rvImages
        , com.facebook.drawee.view.SimpleDraweeView sdvCover
        , android.widget.TextView tvUserAgreement
        , android.view.View vLine1
        , android.view.View vLine2
    ) {
        super(bindingComponent, root, localFieldCount);
        this.ctvPublish = ctvPublish;
        this.etContent = etContent;
        this.flVideoCoverWrapper = flVideoCoverWrapper;
        this.ibBack = ibBack;
        this.ivDrop = ivDrop;
        this.ivPlay = ivPlay;
        this.rvImages = rvImages;
        this.sdvCover = sdvCover;
        this.tvUserAgreement = tvUserAgreement;
        this.vLine1 = vLine1;
        this.vLine2 = vLine2;
    }
    /**
     * Implementations mark the binding dirty and request a rebind. The new value reaches the views
     * on the next executeBindings pass, not within this call.
     */
    public abstract void setOnTextChangeListener(@Nullable android.databinding.adapters.TextViewBindingAdapter.OnTextChanged OnTextChangeListener);
    @Nullable
    public android.databinding.adapters.TextViewBindingAdapter.OnTextChanged getOnTextChangeListener() {
        return mOnTextChangeListener;
    }
    public abstract void setPublishType(@Nullable com.galdevo.dreamschat.constant.PublishType.LifeCircle PublishType);
    @Nullable
    public com.galdevo.dreamschat.constant.PublishType.LifeCircle getPublishType() {
        return mPublishType;
    }

    @NonNull
    public static ActivityPublishLifeCircleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPublishLifeCircleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityPublishLifeCircleBinding>inflate(inflater, R.layout.activity_publish_life_circle, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityPublishLifeCircleBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates without a parent, so the root view gets no parent layout parameters until it is
        // added to one.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPublishLifeCircleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityPublishLifeCircleBinding>inflate(inflater, R.layout.activity_publish_life_circle, null, false, bindingComponent);
    }
    /**
     * The view must be the root of a tree inflated from activity_publish_life_circle, because the
     * layout id passed below is that layout.
     */
    public static ActivityPublishLifeCircleBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityPublishLifeCircleBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast relies on bind returning the binding class that belongs to this layout id.
        return (ActivityPublishLifeCircleBinding)bind(bindingComponent, view, R.layout.activity_publish_life_circle);
    }
}
