/*
 * Binds the life-circle publish layout to a text-change listener and a publish type. Setters
 * record bit 0x1 or 0x2 in mDirtyFlags and request a rebind. executeBindings snapshots and clears
 * the bits under the lock, then attaches the listener to the content field. It also shows either
 * the image list or the video cover with its play icon, according to the type. invalidateAll sets
 * bit 0x4, which every mask in executeBindings includes, so a full pass updates all bound views.
 */
package com.galdevo.dreamschat.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galdevo.dreamschat.BR;
import com.galdevo.dreamschat.R;

public class ActivityPublishLifeCircleBindingImpl extends ActivityPublishLifeCircleBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 5 to 11 of the bindings array are located by id, while slots 0 to 4 come from the
        // layout's binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ib_back, 5);
        sViewsWithIds.put(R.id.ctv_publish, 6);
        sViewsWithIds.put(R.id.sdv_cover, 7);
        sViewsWithIds.put(R.id.iv_drop, 8);
        sViewsWithIds.put(R.id.v_line1, 9);
        sViewsWithIds.put(R.id.tv_user_agreement, 10);
        sViewsWithIds.put(R.id.v_line2, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityPublishLifeCircleBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 12 slots cover indexes 0 to 11, the highest index the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityPublishLifeCircleBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the type of the view stored at that index. A mismatch throws
        // ClassCastException while the binding is being built.
        super(bindingComponent, root, 0
            , (com.galdevo.dreamschat.dcview.widget.CustomTextView) bindings[6]
            , (android.widget.EditText) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.support.v7.widget.RecyclerView) bindings[4]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[11]
            );
        // Clears the binding tags on the views located by tag, and the root receives this binding
        // through setRootTag.
        this.etContent.setTag(null);
        this.flVideoCoverWrapper.setTag(null);
        this.ivPlay.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvImages.setTag(null);
        setRootTag(root);
        // Starts with a full rebind so the first pass sets the visibilities and the watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since 0x4 alone is enough to make every block in
                // executeBindings run.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings clears the flags, and the read is made under the
            // same lock the setters use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than the two declared here, and leaves nothing set in
        // that case.
        boolean variableSet = true;
        if (BR.onTextChangeListener == variableId) {
            setOnTextChangeListener((android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) variable);
        }
        else if (BR.publishType == variableId) {
            setPublishType((com.galdevo.dreamschat.constant.PublishType.LifeCircle) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnTextChangeListener(@Nullable android.databinding.adapters.TextViewBindingAdapter.OnTextChanged OnTextChangeListener) {
        this.mOnTextChangeListener = OnTextChangeListener;
        synchronized(this) {
            // Bit 0x1 only causes the etContent watcher to be attached again, through the 0x5
            // mask.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.onTextChangeListener);
        super.requestRebind();
    }
    @Override
    public void setPublishType(@Nullable com.galdevo.dreamschat.constant.PublishType.LifeCircle PublishType) {
        this.mPublishType = PublishType;
        synchronized(this) {
            // Bit 0x2 drives the three visibility changes through the 0x6 mask.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.publishType);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this method never marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen in one locked step, so a setter called during the pass
            // sets a new bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.adapters.TextViewBindingAdapter.OnTextChanged onTextChangeListener = mOnTextChangeListener;
        com.galdevo.dreamschat.constant.PublishType.LifeCircle publishType = mPublishType;
        int rvImagesVisibility = 0;
        int ivPlayVisibility = 0;
        int flVideoCoverWrapperVisibility = 0;
        boolean isPublishTypeIMAGE = false;
        boolean isPublishTypeVIDEO = false;

        // For IMAGE, rvImages is VISIBLE while the video cover and play icon are GONE. For VIDEO
        // it is the reverse. A null type, or any other value, hides all three, which leaves only
        // the content field among these views.
        if ((dirtyFlags & 0x6L) != 0) {


                // read publishType == PublishType.LifeCircle.IMAGE
                isPublishTypeIMAGE = (publishType) == (com.galdevo.dreamschat.constant.PublishType.LifeCircle.IMAGE);
                // read publishType == PublishType.LifeCircle.VIDEO
                isPublishTypeVIDEO = (publishType) == (com.galdevo.dreamschat.constant.PublishType.LifeCircle.VIDEO);
            if((dirtyFlags & 0x6L) != 0) {
                if(isPublishTypeIMAGE) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(isPublishTypeVIDEO) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read isPublishTypeIMAGE ? View.VISIBLE : View.GONE
                rvImagesVisibility = ((isPublishTypeIMAGE) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read isPublishTypeVIDEO ? View.VISIBLE : View.GONE
                ivPlayVisibility = ((isPublishTypeVIDEO) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read isPublishTypeVIDEO ? View.VISIBLE : View.GONE
                flVideoCoverWrapperVisibility = ((isPublishTypeVIDEO) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Runs when the listener changed or on a full rebind. Only the on-change callback is
        // passed, and the before, after and inverse callbacks are null.
        if ((dirtyFlags & 0x5L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etContent, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, onTextChangeListener, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (android.databinding.InverseBindingListener)null);
        }
        // Applies the visibilities computed above. The cover wrapper and the play icon always
        // share one value.
        if ((dirtyFlags & 0x6L) != 0) {

            this.flVideoCoverWrapper.setVisibility(flVideoCoverWrapperVisibility);
            this.ivPlay.setVisibility(ivPlayVisibility);
            this.rvImages.setVisibility(rvImagesVisibility);
        }
    }
    // dirty flag: 0x1-0x2 variables, 0x4 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
