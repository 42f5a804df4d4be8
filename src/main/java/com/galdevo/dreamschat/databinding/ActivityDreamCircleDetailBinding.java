/*
 * Gives typed access to seven views of the activity_dream_circle_detail layout: two
 * CustomTextViews, an ImageButton, three TextViews and an X5WebView. The inflate overloads create
 * the tree through DataBindingUtil from the layout id, and the bind overloads wrap a tree inflated
 * elsewhere. Overloads without a DataBindingComponent fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the full version. A concrete subclass
 * supplies the views through the protected constructor.
 */
package com.galdevo.dreamschat.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Holds the views of activity_dream_circle_detail. Each field is non-null and fixed at construction.
 */
public abstract class ActivityDreamCircleDetailBinding extends android.databinding.ViewDataBinding {

    // views
    @NonNull
    public final com.galdevo.dreamschat.dcview.widget.CustomTextView ctvDislike;
    @NonNull
    public final com.galdevo.dreamschat.dcview.widget.CustomTextView ctvLike;
    @NonNull
    public final android.widget.ImageButton ibBack;
    @NonNull
    public final android.widget.TextView tvCollection;
    @NonNull
    public final android.widget.TextView tvComments;
    @NonNull
    public final android.widget.TextView tvPay;
    @NonNull
    public final com.galdevo.dreamschat.widget.X5WebView wbDetail;

    /**
     * The seven views arrive in field-name order (ctvDislike first, wbDetail last), not in the
     * order they sit in the layout; swapping two arguments of the same type would compile but bind
     * the wrong view.
     */
    protected ActivityDreamCircleDetailBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_, int localFieldCount
        , com.galdevo.dreamschat.dcview.widget.CustomTextView ctvDislike
        , com.galdevo.dreamschat.dcview.widget.CustomTextView ctvLike
        , android.widget.ImageButton ibBack
        , android.widget.TextView tvCollection
        , android.widget.TextView tvComments
        , android.widget.TextView tvPay
        , com.galdevo.dreamschat.widget.X5WebView wbDetail
        ) {
        // ViewDataBinding keeps the root and uses localFieldCount to size its table of observed
        // fields.
        super(bindingComponent, root_, localFieldCount);
        this.ctvDislike = ctvDislike;
        this.ctvLike = ctvLike;
        this.ibBack = ibBack;
        this.tvCollection = tvCollection;
        this.tvComments = tvComments;
        this.tvPay = tvPay;
        this.wbDetail = wbDetail;
    }
    @NonNull
    public static ActivityDreamCircleDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component, which is null unless
        // DataBindingUtil.setDefaultComponent was called.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityDreamCircleDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With attachToRoot true the inflated tree is added to root; with false, root only lends
        // layout params.
        return android.databinding.DataBindingUtil.<ActivityDreamCircleDetailBinding>inflate(inflater, com.galdevo.dreamschat.R.layout.activity_dream_circle_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityDreamCircleDetailBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityDreamCircleDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A null parent and false mean the root view gets no container layout params at inflation.
        return android.databinding.DataBindingUtil.<ActivityDreamCircleDetailBinding>inflate(inflater, com.galdevo.dreamschat.R.layout.activity_dream_circle_detail, null, false, bindingComponent);
    }
    public static ActivityDreamCircleDetailBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityDreamCircleDetailBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast to this type holds only when view is the root of an
        // activity_dream_circle_detail tree, since the layout id decides which binding bind
        // builds.
        return (ActivityDreamCircleDetailBinding)bind(bindingComponent, view, com.galdevo.dreamschat.R.layout.activity_dream_circle_detail);
    }
}
