/*
 * Connects the inflated activity_select_contacts views to one variable, a text-change listener for
 * the search box. The constructor gathers views into a slot array, passes them to the parent's
 * fields, and then marks everything dirty. The setter sets bit 0x1 and asks for a rebind.
 * executeBindings later takes and clears the flags under the object's lock, and attaches the
 * listener to etSearch when bit 0x1 or 0x2 is set. mDirtyFlags is the only state that the setter
 * and the bind pass share.
 */
package com.galdevo.dreamschat.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binds activity_select_contacts. Each variable sets one dirty bit, and the bit above them means rebind
 * everything.
 */
public class ActivitySelectContactsBindingImpl extends ActivitySelectContactsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, and slot 1 is
        // etSearch, which has no entry here, so mapBindings finds it by its binding tag instead of
        // an id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.galdevo.dreamschat.R.id.tv_title_with_back, 2);
        sViewsWithIds.put(com.galdevo.dreamschat.R.id.tv_confirm, 3);
        sViewsWithIds.put(com.galdevo.dreamschat.R.id.ll_wrapper, 4);
        sViewsWithIds.put(com.galdevo.dreamschat.R.id.rv_contacts_list, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySelectContactsBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has six slots: the root, etSearch and the four ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivitySelectContactsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.support.v7.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // The binding tags are cleared once the views are found, and setRootTag then records this
        // binding on the root view.
        this.etSearch.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns instead of ORing. Bit 0x2 alone passes the 0x3 test in
                // executeBindings, so a pending 0x1 does not need to be kept.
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
        // Only the listener's BR id is accepted. Any other id returns false and changes nothing.
        if (com.galdevo.dreamschat.BR.onFilterTextChangeListener == variableId) {
            setOnFilterTextChangeListener((android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnFilterTextChangeListener(@Nullable android.databinding.adapters.TextViewBindingAdapter.OnTextChanged OnFilterTextChangeListener) {
        this.mOnFilterTextChangeListener = OnFilterTextChangeListener;
        synchronized(this) {
            // Because the flag is set under the same lock that executeBindings uses, a pass that
            // has already taken its snapshot leaves this bit set for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.galdevo.dreamschat.BR.onFilterTextChangeListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed in one locked step, so bits set after this point
            // wait for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.adapters.TextViewBindingAdapter.OnTextChanged onFilterTextChangeListener = mOnFilterTextChangeListener;

        // Example: after only the setter runs, the flags are 0x1, and 0x1 & 0x3 = 0x1, so the
        // watcher is set. After invalidateAll, 0x2 & 0x3 = 0x2 gives the same result. When the
        // flags are 0, etSearch is not touched.
        if ((dirtyFlags & 0x3L) != 0) {
            // With the before, after and inverse callbacks passed as null, the stored listener,
            // which may be null, is the only callback handed to etSearch.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etSearch, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, onFilterTextChangeListener, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (android.databinding.InverseBindingListener)null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onFilterTextChangeListener
        flag 1 (0x2L): null
    flag mapping end*/
}
