/*
 * A typed handle on the activity_conceal_setting layout. It exposes four Switches (need-check,
 * friend-recommend, stranger-visit and life-circle notify) and four TextViews: the title and three
 * life-circle entries. The static inflate and bind methods go through DataBindingUtil with this
 * layout's id. The overloads that take no component use DataBindingUtil's default component. No
 * variables are declared, so reading and changing the switch states is left to code that holds the
 * view fields.
 */
package com.galdevo.dreamschat.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Holds the views of activity_conceal_setting. Each field is non-null and fixed at construction.
 */
public abstract class ActivityConcealSettingBinding extends android.databinding.ViewDataBinding {

    // views
    @NonNull
    public final android.widget.Switch sFriendRecommend;
    @NonNull
    public final android.widget.Switch sLifeCircleNotify;
    @NonNull
    public final android.widget.Switch sNeedCheck;
    @NonNull
    public final android.widget.Switch sStrangerVisit;
    @NonNull
    public final android.widget.TextView tvLifeCircleDontLetThemSee;
    @NonNull
    public final android.widget.TextView tvLifeCircleDontWantToSee;
    @NonNull
    public final android.widget.TextView tvLifeCircleRange;
    @NonNull
    public final android.widget.TextView tvTitleWithBack;

    /**
     * The implementation passes the views it found in this parameter order. It is not the order of
     * the layout slots, so each argument must line up with the field of the same name.
     * localFieldCount is the number of observed fields, and 0 is passed here.
     */
    protected ActivityConcealSettingBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_, int localFieldCount
        , android.widget.Switch sFriendRecommend
        , android.widget.Switch sLifeCircleNotify
        , android.widget.Switch sNeedCheck
        , android.widget.Switch sStrangerVisit
        , android.widget.TextView tvLifeCircleDontLetThemSee
        , android.widget.TextView tvLifeCircleDontWantToSee
        , android.widget.TextView tvLifeCircleRange
        , android.widget.TextView tvTitleWithBack
        ) {
        super(bindingComponent, root_, localFieldCount);
        this.sFriendRecommend = sFriendRecommend;
        this.sLifeCircleNotify = sLifeCircleNotify;
        this.sNeedCheck = sNeedCheck;
        this.sStrangerVisit = sStrangerVisit;
        this.tvLifeCircleDontLetThemSee = tvLifeCircleDontLetThemSee;
        this.tvLifeCircleDontWantToSee = tvLifeCircleDontWantToSee;
        this.tvLifeCircleRange = tvLifeCircleRange;
        this.tvTitleWithBack = tvTitleWithBack;
    }
    @NonNull
    public static ActivityConcealSettingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the parent only supplies layout parameters. With true, the
        // inflated root is also added to it.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityConcealSettingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityConcealSettingBinding>inflate(inflater, com.galdevo.dreamschat.R.layout.activity_conceal_setting, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityConcealSettingBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and attachToRoot false.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityConcealSettingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With no parent, the root gets no parent layout parameters. The caller adds the returned
        // root view itself.
        return android.databinding.DataBindingUtil.<ActivityConcealSettingBinding>inflate(inflater, com.galdevo.dreamschat.R.layout.activity_conceal_setting, null, false, bindingComponent);
    }
    public static ActivityConcealSettingBinding bind(@NonNull android.view.View view) {
        // For a view already inflated from activity_conceal_setting. It uses the default
        // component.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityConcealSettingBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast relies on the view having come from activity_conceal_setting.
        return (ActivityConcealSettingBinding)bind(bindingComponent, view, com.galdevo.dreamschat.R.layout.activity_conceal_setting);
    }
}
