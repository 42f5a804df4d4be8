/*
 * Supplies the message settings binding. mapBindings fills six slots from the root LinearLayout
 * and five ids. The constructor passes the switches and title to the parent, then marks all
 * bindings dirty. The abstract binding declares no bindable variables, so setVariable,
 * onFieldChange and executeBindings do no more than keep the dirty flags.
 */
package com.galdevo.dreamschat.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.galdevo.dreamschat.R;

public class ActivityMessageSettingBindingImpl extends ActivityMessageSettingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // These slot numbers decide the casts in the constructor: slot 2 is sMessageNotify, 5 is
        // sShake, 3 is sShowMessageDetail, 4 is sVoice and 1 is the title.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title_with_back, 1);
        sViewsWithIds.put(R.id.s_message_notify, 2);
        sViewsWithIds.put(R.id.s_show_message_detail, 3);
        sViewsWithIds.put(R.id.s_voice, 4);
        sViewsWithIds.put(R.id.s_shake, 5);
    }
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * -1L sets every bit, so the binding reports pending work from construction until
     * executeBindings runs.
     */
    private long mDirtyFlags = -1L;
    public ActivityMessageSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityMessageSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Switch) bindings[2]
            , (Switch) bindings[5]
            , (Switch) bindings[3]
            , (Switch) bindings[4]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the lookup tag on the root container. setRootTag then attaches this binding to
        // root.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        // Returns true for any id while storing nothing.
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
        // Taking and resetting the flags inside the lock keeps them consistent with invalidateAll,
        // which writes them under the same lock.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
