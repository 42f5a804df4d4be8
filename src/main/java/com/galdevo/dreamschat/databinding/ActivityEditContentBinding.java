/*
 * Gives typed access to the three views of the activity_edit_content layout: an EditText and two
 * TextViews. Inflate overloads build the tree through DataBindingUtil from the layout id, and bind
 * overloads wrap an existing tree. Each overload that omits a DataBindingComponent forwards with
 * DataBindingUtil.getDefaultComponent().
 */
package com.galdevo.dreamschat.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Holds the views of activity_edit_content. Each field is non-null and fixed at construction.
 */
public abstract class ActivityEditContentBinding extends android.databinding.ViewDataBinding {

    // views
    @NonNull
    public final android.widget.EditText etContent;
    @NonNull
    public final android.widget.TextView tvSave;
    @NonNull
    public final android.widget.TextView tvTitleWithBack;

    /**
     * Views come in field-name order: etContent, tvSave, tvTitleWithBack; the two TextViews share
     * a type, so a swapped argument would not be caught by the compiler.
     */
    protected ActivityEditContentBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_, int localFieldCount
        , android.widget.EditText etContent
        , android.widget.TextView tvSave
        , android.widget.TextView tvTitleWithBack
        ) {
        super(bindingComponent, root_, localFieldCount);
        this.etContent = etContent;
        this.tvSave = tvSave;
        this.tvTitleWithBack = tvTitleWithBack;
    }
    @NonNull
    public static ActivityEditContentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The default component is null unless one was registered with
        // DataBindingUtil.setDefaultComponent.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityEditContentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // If attachToRoot is false, root is used only for layout params and the tree is returned
        // detached.
        return android.databinding.DataBindingUtil.<ActivityEditContentBinding>inflate(inflater, com.galdevo.dreamschat.R.layout.activity_edit_content, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityEditContentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityEditContentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Same as the four-argument overload with a null root and false, so no container layout
        // params are applied.
        return android.databinding.DataBindingUtil.<ActivityEditContentBinding>inflate(inflater, com.galdevo.dreamschat.R.layout.activity_edit_content, null, false, bindingComponent);
    }
    public static ActivityEditContentBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityEditContentBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The layout id picks the binding ViewDataBinding.bind creates, so the cast fits only when
        // view roots an activity_edit_content tree.
        return (ActivityEditContentBinding)bind(bindingComponent, view, com.galdevo.dreamschat.R.layout.activity_edit_content);
    }
}
