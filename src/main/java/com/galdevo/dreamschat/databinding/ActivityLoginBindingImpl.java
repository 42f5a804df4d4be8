/*
 * Concrete login binding: it locates the views, keeps the five bound values, and gives each value
 * a dirty bit so executeBindings updates only the views that depend on changed values. Each setter
 * stores its value, ORs in its bit under the lock, notifies property observers and requests a
 * rebind. executeBindings then snapshots and clears the bits and applies the pending work. Bit
 * 0x20 stands for a full invalidation and is part of every mask tested, so invalidateAll forces
 * every block to run.
 */
package com.galdevo.dreamschat.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galdevo.dreamschat.BR;
import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.dcview.common.bindingAdapter.CommonBindingAdapter;

public class ActivityLoginBindingImpl extends ActivityLoginBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Views that have ids but no expressions take slots 6 to 12. Slots 1 to 5 hold the
        // expression-bound views, which mapBindings finds by their binding tags, which is why 13
        // slots are requested.
        sViewsWithIds.put(R.id.ib_back, 6);
        sViewsWithIds.put(R.id.textView, 7);
        sViewsWithIds.put(R.id.v_divider, 8);
        sViewsWithIds.put(R.id.bt_login, 9);
        sViewsWithIds.put(R.id.v_line1, 10);
        sViewsWithIds.put(R.id.tv_user_agreement, 11);
        sViewsWithIds.put(R.id.v_line2, 12);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    public ActivityLoginBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast picks one slot, such as slot 1 for etPhone and slot 9 for btLogin. The
        // arguments must follow the base constructor's parameter order, not slot order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[9]
            , (com.galdevo.dreamschat.dcview.widget.CustomTextView) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[12]
            );
        // Clears the binding tags on the expression-bound views and the root once they have been
        // mapped.
        this.ctvVerificationCode.setTag(null);
        this.etCode.setTag(null);
        this.etPassword.setTag(null);
        this.etPhone.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvLoginMode.setTag(null);
        setRootTag(root);
        // Marks everything stale, so the first rebind applies every value, including the null
        // defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value rather than ORing into it. 0x20 alone is
                // enough because every mask tested in executeBindings includes it.
                mDirtyFlags = 0x20L;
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
        // Returns false for a BR id this layout does not use, so the caller can tell the value was
        // ignored. A value of the wrong type fails with ClassCastException at the cast.
        if (BR.accountTextChangedListener == variableId) {
            setAccountTextChangedListener((TextViewBindingAdapter.OnTextChanged) variable);
        }
        else if (BR.isVcCodePending == variableId) {
            setIsVcCodePending((Boolean) variable);
        }
        else if (BR.isSmsCodeMode == variableId) {
            setIsSmsCodeMode((Boolean) variable);
        }
        else if (BR.passwordTextChangedListener == variableId) {
            setPasswordTextChangedListener((android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) variable);
        }
        else if (BR.codeTextChangedListener == variableId) {
            setCodeTextChangedListener((android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAccountTextChangedListener(@Nullable TextViewBindingAdapter.OnTextChanged AccountTextChangedListener) {
        this.mAccountTextChangedListener = AccountTextChangedListener;
        synchronized(this) {
            // Bit 0x1 selects only the phone watcher block in executeBindings. The lock keeps this
            // OR from racing the read-and-reset there.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.accountTextChangedListener);
        super.requestRebind();
    }
    @Override
    public void setIsVcCodePending(@Nullable Boolean IsVcCodePending) {
        this.mIsVcCodePending = IsVcCodePending;
        synchronized(this) {
            // Bit 0x2 drives the clickable and selected state of the verification code view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isVcCodePending);
        super.requestRebind();
    }
    @Override
    public void setIsSmsCodeMode(@Nullable Boolean IsSmsCodeMode) {
        this.mIsSmsCodeMode = IsSmsCodeMode;
        synchronized(this) {
            // Bit 0x4 drives the three visibility calls and the mode label.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isSmsCodeMode);
        super.requestRebind();
    }
    @Override
    public void setPasswordTextChangedListener(@Nullable android.databinding.adapters.TextViewBindingAdapter.OnTextChanged PasswordTextChangedListener) {
        this.mPasswordTextChangedListener = PasswordTextChangedListener;
        synchronized(this) {
            // Bit 0x8 selects only the password watcher block.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.passwordTextChangedListener);
        super.requestRebind();
    }
    @Override
    public void setCodeTextChangedListener(@Nullable android.databinding.adapters.TextViewBindingAdapter.OnTextChanged CodeTextChangedListener) {
        this.mCodeTextChangedListener = CodeTextChangedListener;
        synchronized(this) {
            // Bit 0x10 selects only the code watcher block.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.codeTextChangedListener);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen under the lock, so a setter that runs after this point
            // sets its bit again and requests a new rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copies the fields to locals once, so the whole pass works from one set of values even if
        // a setter runs meanwhile.
        android.databinding.adapters.TextViewBindingAdapter.OnTextChanged accountTextChangedListener = mAccountTextChangedListener;
        java.lang.Boolean isVcCodePending = mIsVcCodePending;
        java.lang.Boolean isSmsCodeMode = mIsSmsCodeMode;
        android.databinding.adapters.TextViewBindingAdapter.OnTextChanged passwordTextChangedListener = mPasswordTextChangedListener;
        android.databinding.adapters.TextViewBindingAdapter.OnTextChanged codeTextChangedListener = mCodeTextChangedListener;

        boolean isVcCodePendingValue = false;
        boolean notVcCodePendingValue = false;
        java.lang.String loginModeText = null;
        int codeVisibility = 0;
        int passwordVisibility = 0;

        // Mask 0x22 means isVcCodePending changed or a full pass. safeUnbox turns null into false,
        // so a null value gives isVcCodePendingValue false and notVcCodePendingValue true.
        if ((dirtyFlags & 0x22L) != 0) {
            isVcCodePendingValue = ViewDataBinding.safeUnbox(isVcCodePending);
            notVcCodePendingValue = ViewDataBinding.safeUnbox(Boolean.valueOf(!isVcCodePendingValue));
        }
        // Mask 0x24 means isSmsCodeMode changed or a full pass. With null read as false, the
        // screen starts in password mode.
        if ((dirtyFlags & 0x24L) != 0) {
            boolean isSmsCodeModeValue = ViewDataBinding.safeUnbox(isSmsCodeMode);
            if ((dirtyFlags & 0x24L) != 0) {
                if (isSmsCodeModeValue) {
                    dirtyFlags |= 0x80L | 0x200L | 0x800L;
                } else {
                    dirtyFlags |= 0x40L | 0x100L | 0x400L;
                }
            }
            // SMS code mode hides the password field and shows the code input
            passwordVisibility = isSmsCodeModeValue ? View.GONE : View.VISIBLE;
            // The label names the other mode: true shows R.string.login_with_account and false
            // shows R.string.login_with_vc_code, both read through tvLoginMode's resources.
            loginModeText = isSmsCodeModeValue ? tvLoginMode.getResources().getString(R.string.login_with_account)
                    : tvLoginMode.getResources().getString(R.string.login_with_vc_code);
            codeVisibility = isSmsCodeModeValue ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // Example: pending true makes the view unclickable and selected, and pending false or
            // null makes it clickable and unselected. Both follow the same bit.
            this.ctvVerificationCode.setClickable(notVcCodePendingValue);
            CommonBindingAdapter.setSelected(this.ctvVerificationCode, isVcCodePendingValue);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // The code view and the code field share codeVisibility, so they show and hide
            // together, always opposite to the password field.
            this.ctvVerificationCode.setVisibility(codeVisibility);
            this.etCode.setVisibility(codeVisibility);
            this.etPassword.setVisibility(passwordVisibility);
            TextViewBindingAdapter.setText(this.tvLoginMode, loginModeText);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // Mask 0x30 is the code listener bit plus the full-pass bit. Only the on-text-changed
            // slot is filled, so a null listener leaves etCode with no watcher from this binding.
            TextViewBindingAdapter.setTextWatcher(this.etCode, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, codeTextChangedListener, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // Mask 0x28 is the password listener bit plus the full-pass bit, with the same
            // single-callback watcher.
            TextViewBindingAdapter.setTextWatcher(this.etPassword, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, passwordTextChangedListener, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // The account listener is attached to etPhone, under mask 0x21.
            TextViewBindingAdapter.setTextWatcher(this.etPhone, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, accountTextChangedListener, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (InverseBindingListener)null);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are tracked, so a field change never marks anything dirty.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): accountTextChangedListener
        flag 1 (0x2L): isVcCodePending
        flag 2 (0x4L): isSmsCodeMode
        flag 3 (0x8L): passwordTextChangedListener
        flag 4 (0x10L): codeTextChangedListener
        flag 5 (0x20L): null
    flag mapping end*/
}
