/*
 * Declares the dream-circle layout's views as public final fields and the static factories that
 * produce this binding. The inflate and bind overloads without a DataBindingComponent forward with
 * DataBindingUtil.getDefaultComponent(), and the others hand R.layout.fragment_dream_circle to
 * DataBindingUtil. clParent is the layout's root view, because FragmentDreamCircleBindingImpl
 * passes slot 0 into it.
 */
package com.galdevo.dreamschat.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Holds the views of fragment_dream_circle. Each field is non-null and fixed at construction.
 */
public abstract class FragmentDreamCircleBinding extends android.databinding.ViewDataBinding {

    // views
    @NonNull
    public final android.support.constraint.ConstraintLayout clParent;
    @NonNull
    public final android.widget.ImageButton ibCamera;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvDreamCircle;
    @NonNull
    public final android.support.v4.widget.SwipeRefreshLayout srlRefresh;

    /**
     * Parameter order sets which view lands in which field; the subclass must pass the views in
     * this order.
     */
    protected FragmentDreamCircleBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_, int localFieldCount
        , android.support.constraint.ConstraintLayout clParent
        , android.widget.ImageButton ibCamera
        , android.support.v7.widget.RecyclerView rvDreamCircle
        , android.support.v4.widget.SwipeRefreshLayout srlRefresh
        ) {
        super(bindingComponent, root_, localFieldCount);
        this.clParent = clParent;
        this.ibCamera = ibCamera;
        this.rvDreamCircle = rvDreamCircle;
        this.srlRefresh = srlRefresh;
    }
    @NonNull
    public static FragmentDreamCircleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // root is only used for layout params when attachToRoot is false.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentDreamCircleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The type argument is erased, so it only sets the static return type.
        return android.databinding.DataBindingUtil.<FragmentDreamCircleBinding>inflate(inflater, com.galdevo.dreamschat.R.layout.fragment_dream_circle, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentDreamCircleBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentDreamCircleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // No parent is given, so the view comes back detached and the layout params on its XML
        // root are dropped.
        return android.databinding.DataBindingUtil.<FragmentDreamCircleBinding>inflate(inflater, com.galdevo.dreamschat.R.layout.fragment_dream_circle, null, false, bindingComponent);
    }
    public static FragmentDreamCircleBinding bind(@NonNull android.view.View view) {
        // The layout id passed on is always fragment_dream_circle, whatever view is given.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentDreamCircleBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A binding of another class for view makes this cast throw ClassCastException.
        return (FragmentDreamCircleBinding)bind(bindingComponent, view, com.galdevo.dreamschat.R.layout.fragment_dream_circle);
    }
}
