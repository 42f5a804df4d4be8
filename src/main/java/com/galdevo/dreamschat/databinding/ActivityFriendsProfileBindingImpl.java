/*
 * Binds the friends-profile layout. mapBindings fills a fourteen-slot array, the private
 * constructor passes slots 1 to 13 to the parent, and slot 0 is kept as the root LinearLayout.
 * mDirtyFlags carries one pending flag under the instance lock. invalidateAll sets it and requests
 * a rebind, executeBindings clears it, and hasPendingBindings reports whether it is set.
 */
package com.galdevo.dreamschat.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binds activity_friends_profile. It has no variables, so a rebind only clears the pending flags.
 */
public class ActivityFriendsProfileBindingImpl extends ActivityFriendsProfileBinding  {

    /**
     * Null since no included layouts are bound with this one.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots follow layout order from 1, with slot 0 kept for the root; for example tv_delete
        // maps to slot 13 and becomes tvDelete, and iv_report maps to slot 12.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.galdevo.dreamschat.R.id.tv_title_with_back, 1);
        sViewsWithIds.put(com.galdevo.dreamschat.R.id.sdv_user_icon, 2);
        sViewsWithIds.put(com.galdevo.dreamschat.R.id.tv_name, 3);
        sViewsWithIds.put(com.galdevo.dreamschat.R.id.iv_sex, 4);
        sViewsWithIds.put(com.galdevo.dreamschat.R.id.tv_phone, 5);
        sViewsWithIds.put(com.galdevo.dreamschat.R.id.tv_address, 6);
        sViewsWithIds.put(com.galdevo.dreamschat.R.id.tv_sign, 7);
        sViewsWithIds.put(com.galdevo.dreamschat.R.id.ll_image_wrapper, 8);
        sViewsWithIds.put(com.galdevo.dreamschat.R.id.iv_start_chat, 9);
        sViewsWithIds.put(com.galdevo.dreamschat.R.id.iv_start_call, 10);
        sViewsWithIds.put(com.galdevo.dreamschat.R.id.iv_start_add, 11);
        sViewsWithIds.put(com.galdevo.dreamschat.R.id.iv_report, 12);
        sViewsWithIds.put(com.galdevo.dreamschat.R.id.tv_delete, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityFriendsProfileBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots: the root in slot 0 plus the thirteen ids in slots 1 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityFriendsProfileBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's field-name order, so the slots read 12, 4, 11, 10, 9, 8,
        // 2, 6, 13, 3, 5, 7, 1. A view of another type under any of these ids makes its cast throw
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the layout tag mapBindings used to find the root's slot.
        this.mboundView0.setTag(null);
        // Records this binding on the root so DataBindingUtil.getBinding can return it for that
        // view.
        setRootTag(root);
        // The all-ones field initializer has already run, so this leaves the flags at 0x1 with a
        // rebind requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called after the flag is written and outside the lock, so the scheduled pass finds
        // pending work.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero means pending; after construction only 0x1 and 0 are ever written.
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
        // Always false, since a local field count of 0 means no observable is registered to report
        // a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock keeps hasPendingBindings consistent with invalidateAll calls
            // from other threads.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
