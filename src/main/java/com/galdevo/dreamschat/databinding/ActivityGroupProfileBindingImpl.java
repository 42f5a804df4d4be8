/*
 * Resolves the eleven id-bearing views of activity_group_profile, plus its LinearLayout root, in
 * one mapBindings pass at construction and stores them in typed fields. A single long,
 * mDirtyFlags, records whether a rebind is pending. invalidateAll sets it and schedules a rebind,
 * hasPendingBindings tests it, and executeBindings copies it and zeroes it, all inside
 * synchronized(this).
 */
package com.galdevo.dreamschat.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binds activity_group_profile. It has no variables, so a rebind only clears the pending flags.
 */
public class ActivityGroupProfileBindingImpl extends ActivityGroupProfileBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Assigns slots in the array mapBindings fills: tv_title_with_back 1, rv_member_icons 2,
        // fl_nick 3, tv_nick 4, fl_qr_code 5, cv_history 6, sc_make_top 7, sc_not_disturb 8,
        // tv_clear 9, tv_complaint 10 and bt_quit_with_delete 11. Slot 0 is kept for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.galdevo.dreamschat.R.id.tv_title_with_back, 1);
        sViewsWithIds.put(com.galdevo.dreamschat.R.id.rv_member_icons, 2);
        sViewsWithIds.put(com.galdevo.dreamschat.R.id.fl_nick, 3);
        sViewsWithIds.put(com.galdevo.dreamschat.R.id.tv_nick, 4);
        sViewsWithIds.put(com.galdevo.dreamschat.R.id.fl_qr_code, 5);
        sViewsWithIds.put(com.galdevo.dreamschat.R.id.cv_history, 6);
        sViewsWithIds.put(com.galdevo.dreamschat.R.id.sc_make_top, 7);
        sViewsWithIds.put(com.galdevo.dreamschat.R.id.sc_not_disturb, 8);
        sViewsWithIds.put(com.galdevo.dreamschat.R.id.tv_clear, 9);
        sViewsWithIds.put(com.galdevo.dreamschat.R.id.tv_complaint, 10);
        sViewsWithIds.put(com.galdevo.dreamschat.R.id.bt_quit_with_delete, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityGroupProfileBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the eleven id slots plus slot 0 for the root. A new id put above needs this count
        // raised to match.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityGroupProfileBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go in the superclass's field-name order, so slot 11 (the Button) comes first
        // and slot 1 (the title) last. Each cast must agree with the widget type at that id, or it
        // throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[11]
            , (android.support.v7.widget.CardView) bindings[6]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[5]
            , (android.support.v7.widget.RecyclerView) bindings[2]
            , (android.support.v7.widget.SwitchCompat) bindings[7]
            , (android.support.v7.widget.SwitchCompat) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared, then setRootTag records this binding on the root so later
        // lookups from that view find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer has left mDirtyFlags at all ones, and this narrows it to 0x1 and
        // triggers the first rebind request.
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
                // Any nonzero word counts as pending, whether it is the all-ones start value or
                // the 0x1 that invalidateAll writes.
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
        // Returns false because 0 local fields were registered, so no observed object exists to
        // report a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the same lock ensures an invalidateAll on another thread
            // is either taken by this pass or left for the next one.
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
