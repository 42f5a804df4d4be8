/*
 * Gives typed access to ten views of the activity_main layout and provides static inflate and bind
 * entry points. The views are an image view, two RelativeLayouts, six text views and a
 * NoScrollViewPager. Overloads without a DataBindingComponent fill in DataBindingUtil's default
 * component and delegate to the overload that takes one. The class declares no bindable values, so
 * callers update the views directly through the public final fields.
 */
package com.galdevo.dreamschat.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.dcview.widget.NoScrollViewPager;

public abstract class ActivityMainBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final ImageView ivMatch;
    @NonNull
    public final RelativeLayout llContainer;
    @NonNull
    public final RelativeLayout rlBottom;
    @NonNull
    public final TextView tvContacts;
    @NonNull
    public final TextView tvDreamCircle;
    @NonNull
    public final TextView tvLifeCircle;
    @NonNull
    public final TextView tvMessage;
    @NonNull
    public final TextView tvMine;
    @NonNull
    public final TextView tvUnreadCount;
    @NonNull
    public final NoScrollViewPager vpMainPages;

    /**
     * Subclasses supply the views in this parameter order. Each view must be of the declared
     * class, or the subclass's cast fails with ClassCastException.
     */
    protected ActivityMainBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, ImageView ivMatch, RelativeLayout llContainer, RelativeLayout rlBottom, TextView tvContacts, TextView tvDreamCircle, TextView tvLifeCircle, TextView tvMessage, TextView tvMine, TextView tvUnreadCount, NoScrollViewPager vpMainPages) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivMatch = ivMatch;
        this.llContainer = llContainer;
        this.rlBottom = rlBottom;
        this.tvContacts = tvContacts;
        this.tvDreamCircle = tvDreamCircle;
        this.tvLifeCircle = tvLifeCircle;
        this.tvMessage = tvMessage;
        this.tvMine = tvMine;
        this.tvUnreadCount = tvUnreadCount;
        this.vpMainPages = vpMainPages;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true, the inflated view is added to root, which must then be non-null.
        // The cast holds because the library maps activity_main to this binding type.
        return (ActivityMainBinding) android.databinding.DataBindingUtil.<ActivityMainBinding>inflate(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Uses no parent, so the root view is returned detached and takes no layout params from a
        // parent.
        return (ActivityMainBinding) android.databinding.DataBindingUtil.<ActivityMainBinding>inflate(inflater, R.layout.activity_main, null, false, bindingComponent);
    }

    public static ActivityMainBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Expects a view hierarchy inflated from activity_main, since the lookup goes through that
        // layout id.
        return (ActivityMainBinding)bind(bindingComponent, view, R.layout.activity_main);
    }
}
