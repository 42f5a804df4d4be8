/*
 * Turns an inflated activity_profile tree into a binding. mapBindings fills an eighteen-entry
 * array using the id table, and the private constructor casts seventeen entries into the base
 * class's fields while keeping entry 0 as the root LinearLayout. After the root's tag is cleared
 * and the binding is registered on the root, invalidateAll marks flag 0 and requests a rebind.
 * mDirtyFlags is the only state that changes afterwards, and those later changes happen under the
 * instance lock.
 */
package com.galdevo.dreamschat.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binds activity_profile. It has no variables, so a rebind only clears the pending flags.
 */
public class ActivityProfileBindingImpl extends ActivityProfileBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots run from 1 to 17 in this table's order, and slot 0 is the root. The base
        // constructor takes views in name order instead, so the cast list below reorders them:
        // fl_dream is slot 17 but the second argument, and tv_unset_name is slot 5 but the last.
        sViewsWithIds.put(com.galdevo.dreamschat.R.id.tv_title_with_back, 1);
        sViewsWithIds.put(com.galdevo.dreamschat.R.id.cv_icon, 2);
        sViewsWithIds.put(com.galdevo.dreamschat.R.id.sdv_icon, 3);
        sViewsWithIds.put(com.galdevo.dreamschat.R.id.fl_nick, 4);
        sViewsWithIds.put(com.galdevo.dreamschat.R.id.tv_unset_name, 5);
        sViewsWithIds.put(com.galdevo.dreamschat.R.id.tv_nick, 6);
        sViewsWithIds.put(com.galdevo.dreamschat.R.id.fl_sex, 7);
        sViewsWithIds.put(com.galdevo.dreamschat.R.id.tv_sex, 8);
        sViewsWithIds.put(com.galdevo.dreamschat.R.id.tv_id, 9);
        sViewsWithIds.put(com.galdevo.dreamschat.R.id.fl_qr_code, 10);
        sViewsWithIds.put(com.galdevo.dreamschat.R.id.fl_place, 11);
        sViewsWithIds.put(com.galdevo.dreamschat.R.id.tv_unset_location, 12);
        sViewsWithIds.put(com.galdevo.dreamschat.R.id.tv_place, 13);
        sViewsWithIds.put(com.galdevo.dreamschat.R.id.fl_label, 14);
        sViewsWithIds.put(com.galdevo.dreamschat.R.id.tv_unset_advantage, 15);
        sViewsWithIds.put(com.galdevo.dreamschat.R.id.tv_label, 16);
        sViewsWithIds.put(com.galdevo.dreamschat.R.id.fl_dream, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityProfileBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 18 is one root slot plus the seventeen id slots, so the highest index
        // used is 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityProfileBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, meaning no observable objects are watched; onFieldChange
        // below matches this by always returning false.
        super(bindingComponent, root, 0
            , (android.support.v7.widget.CardView) bindings[2]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[7]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag after mapping, and setRootTag then records this binding on the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, so every view field is assigned before the first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
