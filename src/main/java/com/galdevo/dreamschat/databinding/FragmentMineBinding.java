/*
 * Typed handle on the inflated fragment_mine layout: its final fields hold the layout's views, and
 * a concrete subclass such as FragmentMineBindingImpl fills them once through the protected
 * constructor. The static inflate and bind methods go through DataBindingUtil or
 * ViewDataBinding.bind with the fragment_mine layout id. The overloads without a
 * DataBindingComponent pass DataBindingUtil's default one.
 */
package com.galdevo.dreamschat.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Holds the views of fragment_mine. Each field is non-null and fixed at construction.
 */
public abstract class FragmentMineBinding extends android.databinding.ViewDataBinding {

    // views
    @NonNull
    public final android.widget.ImageView ivQrCode;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView sdvIcon;
    @NonNull
    public final android.widget.TextView tvActivity;
    @NonNull
    public final android.widget.TextView tvCollection;
    @NonNull
    public final android.widget.TextView tvCustomerService;
    @NonNull
    public final android.widget.TextView tvDreamAlbum;
    @NonNull
    public final android.widget.TextView tvLabel;
    @NonNull
    public final android.widget.TextView tvLifeAlbum;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.TextView tvSetting;
    @NonNull
    public final android.widget.TextView tvUnreadCount;
    @NonNull
    public final android.widget.TextView tvUnsetHeadimg;
    @NonNull
    public final android.widget.TextView tvVip;
    @NonNull
    public final android.widget.TextView tvWallet;

    /**
     * The subclass passes each view it found in the layout, in this parameter order;
     * localFieldCount is the number of observable fields the base class tracks for this binding.
     */
    protected FragmentMineBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_, int localFieldCount
        , android.widget.ImageView ivQrCode
        , com.facebook.drawee.view.SimpleDraweeView sdvIcon
        , android.widget.TextView tvActivity
        , android.widget.TextView tvCollection
        , android.widget.TextView tvCustomerService
        , android.widget.TextView tvDreamAlbum
        , android.widget.TextView tvLabel
        , android.widget.TextView tvLifeAlbum
        , android.widget.TextView tvName
        , android.widget.TextView tvSetting
        , android.widget.TextView tvUnreadCount
        , android.widget.TextView tvUnsetHeadimg
        , android.widget.TextView tvVip
        , android.widget.TextView tvWallet
        ) {
        super(bindingComponent, root_, localFieldCount);
        this.ivQrCode = ivQrCode;
        this.sdvIcon = sdvIcon;
        this.tvActivity = tvActivity;
        this.tvCollection = tvCollection;
        this.tvCustomerService = tvCustomerService;
        this.tvDreamAlbum = tvDreamAlbum;
        this.tvLabel = tvLabel;
        this.tvLifeAlbum = tvLifeAlbum;
        this.tvName = tvName;
        this.tvSetting = tvSetting;
        this.tvUnreadCount = tvUnreadCount;
        this.tvUnsetHeadimg = tvUnsetHeadimg;
        this.tvVip = tvVip;
        this.tvWallet = tvWallet;
    }
    @NonNull
    public static FragmentMineBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, the one set through
        // DataBindingUtil.setDefaultComponent.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMineBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates fragment_mine with root supplying layout params and, when
        // attachToRoot is true, adds the new view to root.
        return android.databinding.DataBindingUtil.<FragmentMineBinding>inflate(inflater, com.galdevo.dreamschat.R.layout.fragment_mine, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentMineBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMineBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so no parent layout params reach the root
        // view and the caller adds binding.getRoot() itself.
        return android.databinding.DataBindingUtil.<FragmentMineBinding>inflate(inflater, com.galdevo.dreamschat.R.layout.fragment_mine, null, false, bindingComponent);
    }
    public static FragmentMineBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMineBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // For a view already inflated from fragment_mine; the cast relies on the binding found for
        // that layout id being a FragmentMineBinding.
        return (FragmentMineBinding)bind(bindingComponent, view, com.galdevo.dreamschat.R.layout.fragment_mine);
    }
}
