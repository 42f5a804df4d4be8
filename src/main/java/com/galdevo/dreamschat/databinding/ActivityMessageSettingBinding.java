/*
 * Declares typed handles for the message settings layout: four switches and a title text view,
 * each assigned once by the constructor. The static inflate overloads build the view tree from
 * R.layout.activity_message_setting through DataBindingUtil. They fall back to the default
 * DataBindingComponent when none is passed. bind wraps an already inflated view of that layout.
 * The concrete subclass supplies the views in the constructor's parameter order.
 */
package com.galdevo.dreamschat.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import com.galdevo.dreamschat.R;

public abstract class ActivityMessageSettingBinding extends ViewDataBinding {
    @NonNull
    public final Switch sMessageNotify;
    @NonNull
    public final Switch sShake;
    @NonNull
    public final Switch sShowMessageDetail;
    @NonNull
    public final Switch sVoice;
    @NonNull
    public final TextView tvTitleWithBack;

    /**
     * localFieldCount is the number of observed fields the subclass tracks. The views arrive
     * already looked up and are stored unchanged.
     */
    protected ActivityMessageSettingBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , Switch sMessageNotify
        , Switch sShake
        , Switch sShowMessageDetail
        , Switch sVoice
        , TextView tvTitleWithBack) {
        super(bindingComponent, root, localFieldCount);
        this.sMessageNotify = sMessageNotify;
        this.sShake = sShake;
        this.sShowMessageDetail = sShowMessageDetail;
        this.sVoice = sVoice;
        this.tvTitleWithBack = tvTitleWithBack;
    }

    @NonNull
    public static ActivityMessageSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMessageSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the concrete binding from the layout id, so this cast holds as
        // long as this layout is the one inflated.
        return (ActivityMessageSettingBinding)DataBindingUtil.<ActivityMessageSettingBinding>inflate(inflater, R.layout.activity_message_setting, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMessageSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMessageSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent and attachToRoot false, the new root stays detached, and the caller
        // must add it to a view hierarchy.
        return (ActivityMessageSettingBinding)DataBindingUtil.<ActivityMessageSettingBinding>inflate(inflater, R.layout.activity_message_setting, null, false, bindingComponent);
    }
    public static ActivityMessageSettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMessageSettingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view passed in should be the root of an activity_message_setting layout for the
        // lookup by this layout id to match.
        return (ActivityMessageSettingBinding)bind(bindingComponent, view, R.layout.activity_message_setting);
    }
}
