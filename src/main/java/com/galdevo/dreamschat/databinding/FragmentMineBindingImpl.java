/*
 * Concrete binding for fragment_mine. The public constructor has mapBindings walk the view tree
 * into a 15-slot array; the private one casts those slots into the superclass's view fields, tags
 * the root, and calls invalidateAll to schedule a first pass. With no variables or observables,
 * the dirty flag only records whether a pass is pending, and executeBindings clears it.
 */
package com.galdevo.dreamschat.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binds fragment_mine. It has no variables, so a rebind only clears the pending flags.
 */
public class FragmentMineBindingImpl extends FragmentMineBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; for example, tv_name goes to slot
        // 2, which the private constructor passes on as tvName. Slot 0 is kept for the root and
        // has no id entry.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.galdevo.dreamschat.R.id.sdv_icon, 1);
        sViewsWithIds.put(com.galdevo.dreamschat.R.id.tv_name, 2);
        sViewsWithIds.put(com.galdevo.dreamschat.R.id.tv_label, 3);
        sViewsWithIds.put(com.galdevo.dreamschat.R.id.iv_qr_code, 4);
        sViewsWithIds.put(com.galdevo.dreamschat.R.id.tv_unset_headimg, 5);
        sViewsWithIds.put(com.galdevo.dreamschat.R.id.tv_wallet, 6);
        sViewsWithIds.put(com.galdevo.dreamschat.R.id.tv_vip, 7);
        sViewsWithIds.put(com.galdevo.dreamschat.R.id.tv_dream_album, 8);
        sViewsWithIds.put(com.galdevo.dreamschat.R.id.tv_life_album, 9);
        sViewsWithIds.put(com.galdevo.dreamschat.R.id.tv_collection, 10);
        sViewsWithIds.put(com.galdevo.dreamschat.R.id.tv_activity, 11);
        sViewsWithIds.put(com.galdevo.dreamschat.R.id.tv_unread_count, 12);
        sViewsWithIds.put(com.galdevo.dreamschat.R.id.tv_customer_service, 13);
        sViewsWithIds.put(com.galdevo.dreamschat.R.id.tv_setting, 14);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentMineBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots: the root in slot 0, plus the fourteen ids above in slots 1 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentMineBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields. The casts follow the superclass parameter order, not slot order,
        // so ivQrCode comes from slot 4 and sdvIcon from slot 1.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        // Slot 0 is the layout's root, cast to ScrollView.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root, so a later bind on the same view returns it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag and marks a full rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags starts as all ones, so this stays true until the first executeBindings
            // clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags under the same lock as invalidateAll, so an invalidate that
        // arrives during the pass sets them again; no view is written, since the layout binds no
        // expressions.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
