/*
 * Binds the main screen layout. The constructor collects the root RelativeLayout and nine child
 * views, found by id, into numbered slots and passes them to the parent constructor. A dirty-flag
 * field tracks whether a binding pass is pending. invalidateAll sets it, hasPendingBindings reads
 * it, and executeBindings clears it, each under the object lock. No view values are written during
 * the pass.
 */
package com.galdevo.dreamschat.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.dcview.widget.NoScrollViewPager;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to the slot it fills in the bindings array. Slot 0 is the root, so
        // these nine ids take slots 1 to 9, which is why mapBindings is asked for 10 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vp_main_pages, 1);
        sViewsWithIds.put(R.id.rl_bottom, 2);
        sViewsWithIds.put(R.id.tv_message, 3);
        sViewsWithIds.put(R.id.tv_unread_count, 4);
        sViewsWithIds.put(R.id.tv_contacts, 5);
        sViewsWithIds.put(R.id.tv_dream_circle, 6);
        sViewsWithIds.put(R.id.tv_life_circle, 7);
        sViewsWithIds.put(R.id.tv_mine, 8);
        sViewsWithIds.put(R.id.iv_match, 9);
    }

    /**
     * Starts with every bit set, so hasPendingBindings reports true from construction until
     * executeBindings first clears it.
     */
    private long mDirtyFlags = -1L;
    public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the parent constructor's parameters. Slot 0, the root,
        // becomes llContainer, and slot 9 is the ImageView.
        super(bindingComponent, root, 0
            , (ImageView) bindings[9]
            , (RelativeLayout) bindings[0]
            , (RelativeLayout) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[3]
            , (TextView) bindings[8]
            , (TextView) bindings[4]
            , (NoScrollViewPager) bindings[1]
            );
        // Clears the tag that located the root during mapping. setRootTag then records this
        // binding on the root, so a later bind on the same view returns it.
        this.llContainer.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules executeBindings, so one binding pass runs after
        // construction.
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
        // Reads and resets the flags under the same lock used by invalidateAll and
        // hasPendingBindings, so an invalidate that runs concurrently is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
