/*
 * Holds the views of the QR code layout and provides the inflate and bind entry points that return
 * its binding. It declares no bindable variables, so this binding only gives typed access to six
 * views.
 */
package com.galdevo.dreamschat.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.galdevo.dreamschat.R;

/**
 * Each field refers to a view found when the binding was built, and is final and non-null.
 */
public abstract class ActivityQrCodeBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.flexbox.FlexboxLayout flIcons;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView sdvIcon;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView sdvQrCode;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.TextView tvTitleWithBack;
    @NonNull
    public final android.view.View vWhiteBg;

    /**
     * A subclass passes in the views it located in the layout, and localFieldCount is forwarded to
     * ViewDataBinding unchanged.
     */
    protected ActivityQrCodeBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root, int localFieldCount
        , com.google.android.flexbox.FlexboxLayout flIcons
        , com.facebook.drawee.view.SimpleDraweeView sdvIcon
        , com.facebook.drawee.view.SimpleDraweeView sdvQrCode
        , android.widget.TextView tvName
        , android.widget.TextView tvTitleWithBack
        , android.view.View vWhiteBg
    ) {
        super(bindingComponent, root, localFieldCount);
        this.flIcons = flIcons;
        this.sdvIcon = sdvIcon;
        this.sdvQrCode = sdvQrCode;
        this.tvName = tvName;
        this.tvTitleWithBack = tvTitleWithBack;
        this.vWhiteBg = vWhiteBg;
    }

    /**
     * Uses the default binding component. With attachToRoot false, root only supplies layout
     * parameters.
     */
    @NonNull
    public static ActivityQrCodeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityQrCodeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityQrCodeBinding>inflate(inflater, R.layout.activity_qr_code, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and no attachment, using the default binding component.
     */
    @NonNull
    public static ActivityQrCodeBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityQrCodeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityQrCodeBinding>inflate(inflater, R.layout.activity_qr_code, null, false, bindingComponent);
    }
    /**
     * The view must be the root of a tree inflated from activity_qr_code, because the layout id
     * passed on is that layout.
     */
    public static ActivityQrCodeBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityQrCodeBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityQrCodeBinding)bind(bindingComponent, view, R.layout.activity_qr_code);
    }
}
