/*
 * Connects the views of activity_chat_record and applies the onSearchKeyChanged listener to the
 * search EditText. Setting the listener, directly or through setVariable, sets its dirty bit and
 * requests a rebind. executeBindings then takes the flags under the lock and sets the text watcher
 * when either bit is set. The constructor sets the full-rebind bit, so the first pass runs even if
 * no listener is ever given.
 */
package com.galdevo.dreamschat.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binds activity_chat_record. Each variable sets one dirty bit, and the bit above them means rebind
 * everything.
 */
public class ActivityChatRecordBindingImpl extends ActivityChatRecordBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.galdevo.dreamschat.R.id.ib_back, 2);
        // Only the back button and the list are listed by id. The EditText in slot 1 has no entry
        // here and is reached by its binding tag instead.
        sViewsWithIds.put(com.galdevo.dreamschat.R.id.rv_history, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.EditText mboundView1;

    public ActivityChatRecordBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root, the search box, the back button and the list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityChatRecordBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[2]
            , (android.support.v7.widget.RecyclerView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.EditText) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Makes sure the first pass runs, so the search box's watcher state matches a listener
        // that is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is the full-rebind bit. executeBindings covers it with mask 0x3, together
                // with the listener's bit.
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
        // Another type passed for this id fails the cast with a ClassCastException.
        if (com.galdevo.dreamschat.BR.onSearchKeyChanged == variableId) {
            setOnSearchKeyChanged((android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) variable);
        }
        else {
            // False tells the caller that the id belongs to no variable of this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnSearchKeyChanged(@Nullable android.databinding.adapters.TextViewBindingAdapter.OnTextChanged OnSearchKeyChanged) {
        // The field is written before the bit is set, so the pass that the bit triggers reads the
        // new listener.
        this.mOnSearchKeyChanged = OnSearchKeyChanged;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this property on the binding about the change.
        notifyPropertyChanged(com.galdevo.dreamschat.BR.onSearchKeyChanged);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so the whole pass uses one listener even if another is set in
        // the meantime.
        android.databinding.adapters.TextViewBindingAdapter.OnTextChanged onSearchKeyChanged = mOnSearchKeyChanged;

        // Example: a fresh binding holds 0x2 from invalidateAll. setOnSearchKeyChanged ORs in 0x1,
        // giving 0x3. 0x3 & 0x3 is nonzero, so the watcher is applied. A pass that finds 0 skips
        // this step.
        if ((dirtyFlags & 0x3L) != 0) {
            // When the listener is null, all the callbacks are null, and the adapter only removes
            // any watcher it added before. Otherwise it swaps the old watcher for one that calls
            // the listener on each change, with no before, after or two-way callbacks.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, onSearchKeyChanged, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (android.databinding.InverseBindingListener)null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onSearchKeyChanged
        flag 1 (0x2L): null
    flag mapping end*/
}
