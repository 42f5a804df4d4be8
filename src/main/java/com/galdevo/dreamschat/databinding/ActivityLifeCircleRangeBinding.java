/*
 * Holds typed references to four text views of the activity_life_circle_range layout and provides
 * static ways to create the binding, either by inflating the layout or by binding a view that is
 * already inflated. Each inflate and bind overload without a component argument passes
 * DataBindingUtil's default component to the overload that takes one. All paths therefore end in
 * the library's layout lookup, which returns the concrete subclass. The view fields are final and
 * set once in the constructor.
 */
package com.galdevo.dreamschat.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdevo.dreamschat.R;

public abstract class ActivityLifeCircleRangeBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final TextView tvAll;
    @NonNull
    public final TextView tvHalfYear;
    @NonNull
    public final TextView tvLastThreeDays;
    @NonNull
    public final TextView tvTitleWithBack;

    /**
     * Only subclasses call this, passing the views they located in the inflated hierarchy.
     * _localFieldCount is the number of observable fields the subclass tracks.
     */
    protected ActivityLifeCircleRangeBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, TextView tvAll, TextView tvHalfYear, TextView tvLastThreeDays, TextView tvTitleWithBack) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvAll = tvAll;
        this.tvHalfYear = tvHalfYear;
        this.tvLastThreeDays = tvLastThreeDays;
        this.tvTitleWithBack = tvTitleWithBack;
    }

    @NonNull
    public static ActivityLifeCircleRangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLifeCircleRangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true, LayoutInflater adds the new view to root, so root must then be
        // non-null. The cast holds because the library maps this layout id to a binding of this
        // type.
        return (ActivityLifeCircleRangeBinding) android.databinding.DataBindingUtil.<ActivityLifeCircleRangeBinding>inflate(inflater, R.layout.activity_life_circle_range, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityLifeCircleRangeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLifeCircleRangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passes a null parent and false, so the root view comes back detached and gets no layout
        // params from a parent.
        return (ActivityLifeCircleRangeBinding) android.databinding.DataBindingUtil.<ActivityLifeCircleRangeBinding>inflate(inflater, R.layout.activity_life_circle_range, null, false, bindingComponent);
    }

    public static ActivityLifeCircleRangeBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLifeCircleRangeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Resolves the view against this layout id, so the view's hierarchy must have come from
        // activity_life_circle_range.
        return (ActivityLifeCircleRangeBinding)bind(bindingComponent, view, R.layout.activity_life_circle_range);
    }
}
