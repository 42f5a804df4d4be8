/*
 * Implements the mine binding. Two ids plus the root LinearLayout fill three slots, and the
 * search-key listener is the one variable setVariable accepts. Setting that listener only stores
 * it. executeBindings resets the dirty flags without touching any view, so the value is simply
 * held for getOnSearchKeyChangeListener.
 */
package com.galdevo.dreamschat.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdevo.dreamschat.BR;
import com.galdevo.dreamschat.R;

public class ActivityMineBindingImpl extends ActivityMineBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title_with_back, 1);
        sViewsWithIds.put(R.id.frame_container, 2);
    }
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * -1L marks all bits dirty until invalidateAll in the constructor replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;
    public ActivityMineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 for the root, 1 for the title and 2 for the frame container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityMineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // A match on BR.onSearchKeyChangeListener returns true. Any other id returns false,
        // telling the caller the variable was not taken. A value of the wrong type fails with
        // ClassCastException at the cast.
        if (BR.onSearchKeyChangeListener == variableId) {
            setOnSearchKeyChangeListener((TextViewBindingAdapter.OnTextChanged) variable);
        }
        else {
            variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setOnSearchKeyChangeListener(@Nullable TextViewBindingAdapter.OnTextChanged OnSearchKeyChangeListener) {
        // No dirty bit is set and no rebind is requested, so the new listener does not trigger a
        // binding pass.
        this.mOnSearchKeyChangeListener = OnSearchKeyChangeListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the lock that invalidateAll also takes.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
