/*
 * Binds the views of the edit-dream layout into the fields of ActivityEditDreamBinding, with no
 * data variables behind them. The public constructor asks mapBindings to collect the root and ten
 * identified views into an eleven-slot array. The private constructor then hands those slots to
 * the superclass and keeps slot 0 as the root. Dirty flags drive the rebind cycle: invalidateAll
 * marks work and schedules a rebind, and executeBindings clears the marks, leaving every view as
 * the layout inflated it.
 */
package com.galdevo.dreamschat.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ActivityEditDreamBindingImpl extends ActivityEditDreamBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Keys are view ids and values are slot indexes in the bindings array. Slot 0 belongs to
        // the root, so numbering starts at 1 and must stay below the array size of 11 passed to
        // mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.galdevo.dreamschat.R.id.tv_title_with_back, 1);
        sViewsWithIds.put(com.galdevo.dreamschat.R.id.cv_other, 2);
        sViewsWithIds.put(com.galdevo.dreamschat.R.id.fl_dream, 3);
        sViewsWithIds.put(com.galdevo.dreamschat.R.id.tv_dream, 4);
        sViewsWithIds.put(com.galdevo.dreamschat.R.id.fl_industry, 5);
        sViewsWithIds.put(com.galdevo.dreamschat.R.id.tv_industry, 6);
        sViewsWithIds.put(com.galdevo.dreamschat.R.id.fl_dream_time, 7);
        sViewsWithIds.put(com.galdevo.dreamschat.R.id.tv_dream_time, 8);
        sViewsWithIds.put(com.galdevo.dreamschat.R.id.fl_dream_place, 9);
        sViewsWithIds.put(com.galdevo.dreamschat.R.id.tv_dream_place, 10);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    public ActivityEditDreamBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * The cast list follows the superclass constructor's parameter order, not slot order: the
     * second view argument is slot 3 and the last is slot 1.
     */
    private ActivityEditDreamBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.v7.widget.CardView) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        // The root's tag is cleared once mapping has found the view, and setRootTag then links
        // this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag defined here, the full-rebind bit, because the layout has
                // no variables.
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
        // Returns true for any variable id without storing anything, because this layout declares
        // no variables.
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
            // Reading and zeroing the flags under the lock makes hasPendingBindings report false
            // afterwards. There is no view to update here.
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
