/*
 * Implements the password change binding. mapBindings fills seven slots: the two password fields
 * are reached by binding tags, and four other views by id. Each listener setter stores its value,
 * sets its own dirty bit and requests a rebind. executeBindings then snapshots and clears the
 * flags, and reattaches a text watcher only on a field whose bit, or the full-rebind bit 0x4, is
 * set. setVariable routes the two BR ids to these setters.
 */
package com.galdevo.dreamschat.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.galdevo.dreamschat.BR;
import com.galdevo.dreamschat.R;

public class ActivityModifyPasswordBindingImpl extends ActivityModifyPasswordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 and 2 are not in this map, because the two password fields are located by their
        // binding tags instead. The listed ids therefore start at slot 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ib_back, 3);
        sViewsWithIds.put(R.id.textView, 4);
        sViewsWithIds.put(R.id.v_divider, 5);
        sViewsWithIds.put(R.id.bt_modify, 6);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * Overwritten with 0x4 by invalidateAll in the constructor; until then every bit reads as
     * dirty.
     */
    private long mDirtyFlags = -1L;
    public ActivityModifyPasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityModifyPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[6]
            , (EditText) bindings[1]
            , (EditText) bindings[2]
            , (ImageButton) bindings[3]
            , (TextView) bindings[4]
            , (View) bindings[5]
            );
        // Clears the binding tags that located these two fields during mapping.
        this.etOldPassword.setTag(null);
        this.etPassword.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x4, which executeBindings treats as dirty for both fields, so both
        // watchers are attached on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Each recognized BR id goes to its setter and returns true, and an unknown id returns
        // false. Passing an object that is not an OnTextChanged throws ClassCastException at the
        // cast.
        if (BR.oldPasswordChangedListener == variableId) {
            setOldPasswordChangedListener((TextViewBindingAdapter.OnTextChanged) variable);
        }
        else if (BR.passwordTextChangedListener == variableId) {
            setPasswordTextChangedListener((TextViewBindingAdapter.OnTextChanged) variable);
        }
        else {
            variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setOldPasswordChangedListener(@Nullable TextViewBindingAdapter.OnTextChanged OldPasswordChangedListener) {
        // The field is assigned before the dirty bit is set. The executeBindings pass triggered by
        // that bit therefore reads the new value.
        this.mOldPasswordChangedListener = OldPasswordChangedListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this property, then schedules a binding pass to apply it.
        notifyPropertyChanged(BR.oldPasswordChangedListener);
        super.requestRebind();
    }
    @Override
    public void setPasswordTextChangedListener(@Nullable TextViewBindingAdapter.OnTextChanged PasswordTextChangedListener) {
        this.mPasswordTextChangedListener = PasswordTextChangedListener;
        synchronized(this) {
            // 0x2 is the new-password bit, matching the 0x6 mask in executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.passwordTextChangedListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen in one locked step. A setter that runs afterwards sets its bit
        // again and triggers another pass, rather than having its bit cleared unseen.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listeners are read after the flags are cleared. A value set between the two reads is
        // applied in this pass, and its bit still causes one more pass.
        TextViewBindingAdapter.OnTextChanged oldPasswordChangedListener = mOldPasswordChangedListener;
        TextViewBindingAdapter.OnTextChanged passwordTextChangedListener = mPasswordTextChangedListener;
        // 0x1: old password listener changed, 0x2: password listener changed, 0x4: full rebind
        if ((dirtyFlags & 0x5L) != 0) {
            // Worked case: after setOldPasswordChangedListener alone, the flags are 0x1. 0x1 & 0x5
            // is nonzero, so this runs, while 0x1 & 0x6 is zero, so the new password field is left
            // alone. Only the onTextChanged slot is filled; the before and after callbacks are
            // null.
            TextViewBindingAdapter.setTextWatcher(this.etOldPassword, null, oldPasswordChangedListener, null, null);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.etPassword, null, passwordTextChangedListener, null, null);
        }
    }
}
