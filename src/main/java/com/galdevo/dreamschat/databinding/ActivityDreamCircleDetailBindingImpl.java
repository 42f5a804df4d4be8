/*
 * Binds the detail layout by mapping its views into an eight-slot array and passing slots 1 to 7
 * to the parent constructor, while slot 0 is kept as the root LinearLayout. A single pending flag
 * in mDirtyFlags, guarded by the instance lock, links invalidateAll, hasPendingBindings and
 * executeBindings. The constructor ends by calling invalidateAll, so a new binding always starts
 * with a rebind pending.
 */
package com.galdevo.dreamschat.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binds activity_dream_circle_detail. It has no variables, so a rebind only clears the pending flags.
 */
public class ActivityDreamCircleDetailBindingImpl extends ActivityDreamCircleDetailBinding  {

    /**
     * Null because no included layouts are bound with this one.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is reserved for the root; for example ctv_dislike maps to slot 4, which the
        // constructor casts to CustomTextView and passes as ctvDislike.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.galdevo.dreamschat.R.id.ib_back, 1);
        sViewsWithIds.put(com.galdevo.dreamschat.R.id.wb_detail, 2);
        sViewsWithIds.put(com.galdevo.dreamschat.R.id.ctv_like, 3);
        sViewsWithIds.put(com.galdevo.dreamschat.R.id.ctv_dislike, 4);
        sViewsWithIds.put(com.galdevo.dreamschat.R.id.tv_comments, 5);
        sViewsWithIds.put(com.galdevo.dreamschat.R.id.tv_collection, 6);
        sViewsWithIds.put(com.galdevo.dreamschat.R.id.tv_pay, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityDreamCircleDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root in slot 0 and the seven ids in slots 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityDreamCircleDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's field-name order, so the slots read 4, 3, 1, 6, 5, 7, 2; a
        // wrong view type under an id makes its cast throw ClassCastException.
        super(bindingComponent, root, 0
            , (com.galdevo.dreamschat.dcview.widget.CustomTextView) bindings[4]
            , (com.galdevo.dreamschat.dcview.widget.CustomTextView) bindings[3]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (com.galdevo.dreamschat.widget.X5WebView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the layout tag that mapBindings used to locate the root.
        this.mboundView0.setTag(null);
        // Records this binding on the root so DataBindingUtil.getBinding can return it for the
        // same view.
        setRootTag(root);
        // Field initializers have already run, so this replaces the all-ones initial flags with
        // 0x1 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Requested after the flag is written and outside the lock, so the rebind pass sees the
        // flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value counts as pending; after construction the only values written are
            // 0x1 and 0.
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
        // No field is observed, because the parent got a local field count of 0, so nothing can
        // trigger a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Resetting under the lock means a concurrent invalidateAll either lands before the
            // reset and is consumed, or after it and stays pending.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
