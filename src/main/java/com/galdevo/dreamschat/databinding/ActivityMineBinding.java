/*
 * Declares the binding for the mine layout: a content FrameLayout and a title view, plus one
 * bindable text-change listener held in mOnSearchKeyChangeListener. The getter reads that field
 * directly. The setter is left to the subclass, which decides how a new value reaches the views.
 * The inflate and bind overloads create or wrap activity_mine views through DataBindingUtil, using
 * the default component when none is given.
 */
package com.galdevo.dreamschat.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galdevo.dreamschat.R;

public abstract class ActivityMineBinding extends ViewDataBinding {
    /**
     * Marked bindable so setVariable can reach it by its BR id. It stays null until a listener is
     * set.
     */
    @Bindable
    protected TextViewBindingAdapter.OnTextChanged mOnSearchKeyChangeListener;
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final TextView tvTitleWithBack;

    protected ActivityMineBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , FrameLayout frameContainer
        , TextView tvTitleWithBack) {
        super(bindingComponent, root, localFieldCount);
        this.frameContainer = frameContainer;
        this.tvTitleWithBack = tvTitleWithBack;
    }

    @Nullable
    public TextViewBindingAdapter.OnTextChanged getOnSearchKeyChangeListener() {
        return mOnSearchKeyChangeListener;
    }
    /**
     * Implementations must store the value in mOnSearchKeyChangeListener, since the getter returns
     * only that field.
     */
    public abstract void setOnSearchKeyChangeListener(@Nullable TextViewBindingAdapter.OnTextChanged onSearchKeyChangeListener);

    @NonNull
    public static ActivityMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // root and attachToRoot follow LayoutInflater: when attachToRoot is true, the new views
        // are added to root.
        return (ActivityMineBinding)DataBindingUtil.<ActivityMineBinding>inflate(inflater, R.layout.activity_mine, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityMineBinding)DataBindingUtil.<ActivityMineBinding>inflate(inflater, R.layout.activity_mine, null, false, bindingComponent);
    }
    public static ActivityMineBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMineBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Looks up the binding for the view by the activity_mine layout id and casts it to this
        // type.
        return (ActivityMineBinding)bind(bindingComponent, view, R.layout.activity_mine);
    }
}
