/*
 * Typed holder for the six TextViews of the settings layout, reached through the static inflate
 * and bind factories. Each factory goes through DataBindingUtil for R.layout.activity_setting, and
 * a subclass such as ActivitySettingBindingImpl passes the found views into the protected
 * constructor. The overloads without a component fall back to DataBindingUtil's default component.
 * The overloads without a parent inflate the layout detached.
 */
package com.galdevo.dreamschat.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Holds the views of activity_setting. Each field is non-null and fixed at construction.
 */
public abstract class ActivitySettingBinding extends android.databinding.ViewDataBinding {

    // views
    @NonNull
    public final android.widget.TextView tvAccountSafe;
    @NonNull
    public final android.widget.TextView tvClearCache;
    @NonNull
    public final android.widget.TextView tvConceal;
    @NonNull
    public final android.widget.TextView tvExit;
    @NonNull
    public final android.widget.TextView tvMessageSetting;
    @NonNull
    public final android.widget.TextView tvTitleWithBack;

    /**
     * Only subclasses call this. localFieldCount is the number of observable fields the subclass
     * tracks, and ActivitySettingBindingImpl passes 0.
     */
    protected ActivitySettingBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_, int localFieldCount
        , android.widget.TextView tvAccountSafe
        , android.widget.TextView tvClearCache
        , android.widget.TextView tvConceal
        , android.widget.TextView tvExit
        , android.widget.TextView tvMessageSetting
        , android.widget.TextView tvTitleWithBack
        ) {
        super(bindingComponent, root_, localFieldCount);
        this.tvAccountSafe = tvAccountSafe;
        this.tvClearCache = tvClearCache;
        this.tvConceal = tvConceal;
        this.tvExit = tvExit;
        this.tvMessageSetting = tvMessageSetting;
        this.tvTitleWithBack = tvTitleWithBack;
    }
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates R.layout.activity_setting under root, attaching it only when attachToRoot is
        // true, and returns the binding typed to this class.
        return android.databinding.DataBindingUtil.<ActivitySettingBinding>inflate(inflater, com.galdevo.dreamschat.R.layout.activity_setting, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Delegates with the default component to the overload that inflates without a parent.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A null parent and false are passed, so the returned hierarchy is not attached anywhere.
        return android.databinding.DataBindingUtil.<ActivitySettingBinding>inflate(inflater, com.galdevo.dreamschat.R.layout.activity_setting, null, false, bindingComponent);
    }
    public static ActivitySettingBinding bind(@NonNull android.view.View view) {
        // Delegates with DataBindingUtil's default component.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySettingBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Gets the binding for a view already inflated from this layout, using the layout id, and
        // casts it to this type.
        return (ActivitySettingBinding)bind(bindingComponent, view, com.galdevo.dreamschat.R.layout.activity_setting);
    }
}
