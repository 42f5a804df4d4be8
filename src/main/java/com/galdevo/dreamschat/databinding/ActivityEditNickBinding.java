/*
 * Declares the typed view fields for the nickname-editing layout and the static entry points that
 * create or attach a binding for it. The inflate overloads inflate activity_edit_nick through
 * DataBindingUtil, which returns the concrete subclass. The bind overloads wrap a view hierarchy
 * already inflated from that layout. Overloads that take no DataBindingComponent fill in
 * DataBindingUtil's default component.
 */
package com.galdevo.dreamschat.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public abstract class ActivityEditNickBinding extends android.databinding.ViewDataBinding {

    // views
    @NonNull
    public final android.widget.EditText etNick;
    @NonNull
    public final android.widget.TextView tvLabel;
    @NonNull
    public final android.widget.TextView tvSave;
    @NonNull
    public final android.widget.TextView tvTitleWithBack;
    @NonNull
    public final android.view.View vDivider;

    /**
     * localFieldCount is handed to ViewDataBinding, and ActivityEditNickBindingImpl passes 0. The
     * views arrive already resolved from the inflated layout and are stored in final fields, so
     * they stay the same for the life of the binding.
     */
    protected ActivityEditNickBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_, int localFieldCount
        , android.widget.EditText etNick
        , android.widget.TextView tvLabel
        , android.widget.TextView tvSave
        , android.widget.TextView tvTitleWithBack
        , android.view.View vDivider
        ) {
        super(bindingComponent, root_, localFieldCount);
        this.etNick = etNick;
        this.tvLabel = tvLabel;
        this.tvSave = tvSave;
        this.tvTitleWithBack = tvTitleWithBack;
        this.vDivider = vDivider;
    }
    @NonNull
    public static ActivityEditNickBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Forwards root and attachToRoot unchanged and adds only the default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityEditNickBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityEditNickBinding>inflate(inflater, com.galdevo.dreamschat.R.layout.activity_edit_nick, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates without a parent: root is null and attachToRoot is false, so the caller must add
     * the returned root view to a hierarchy itself.
     */
    @NonNull
    public static ActivityEditNickBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityEditNickBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityEditNickBinding>inflate(inflater, com.galdevo.dreamschat.R.layout.activity_edit_nick, null, false, bindingComponent);
    }
    public static ActivityEditNickBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view must come from the activity_edit_nick layout, and the superclass lookup's result is
     * cast to this type.
     */
    public static ActivityEditNickBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityEditNickBinding)bind(bindingComponent, view, com.galdevo.dreamschat.R.layout.activity_edit_nick);
    }
}
