/*
 * Binds the dream-circle publish layout to four variables: three text-change listeners and a
 * publish type. Each setter stores its value, sets one bit in mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears those bits under the object lock and updates only the
 * views whose inputs changed. The publish type decides which input rows are shown and which label
 * strings are used, while the listeners are attached as text watchers to the edit fields.
 * invalidateAll marks a full rebind, which also applies a fixed corner radius and colour to one
 * image view.
 */
package com.galdevo.dreamschat.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galdevo.dreamschat.BR;
import com.galdevo.dreamschat.R;

/**
 * Works on a view tree already inflated from the layout: views are located once in the
 * constructor, then updated from the variables on each pending bind.
 */
public class ActivityPublishDreamCircleBindingImpl extends ActivityPublishDreamCircleBinding  {

    /**
     * There are no included sub-layouts, so mapBindings has nothing nested to bind.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots in the bindings array: slots 12 to 19 are found by id, while
        // slots 0 to 11 are views the layout marks with binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ib_back, 12);
        sViewsWithIds.put(R.id.ctv_publish, 13);
        sViewsWithIds.put(R.id.sdv_cover, 14);
        sViewsWithIds.put(R.id.ib_drop, 15);
        sViewsWithIds.put(R.id.iv_play, 16);
        sViewsWithIds.put(R.id.v_line1, 17);
        sViewsWithIds.put(R.id.tv_user_agreement, 18);
        sViewsWithIds.put(R.id.v_line2, 19);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView10;
    @NonNull
    private final android.widget.ImageView mboundView11;

    public ActivityPublishDreamCircleBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 20 slots, one per index 0 to 19. Index i holds the view for slot i, so
        // each cast in the private constructor must match the type of the view at that slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityPublishDreamCircleBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local observable fields because no variable here is observed for its own
        // changes, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (com.galdevo.dreamschat.dcview.widget.CustomTextView) bindings[13]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageButton) bindings[12]
            , (android.widget.ImageButton) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[18]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[19]
            );
        // Clears the binding tags that mapBindings used to find these views. Every view located by
        // tag gets its tag cleared here, while the root instead receives the binding itself
        // through setRootTag.
        this.etLink.setTag(null);
        this.etPrice.setTag(null);
        this.etTitle.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.FrameLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.ImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.tvDreamGroupPeopleNum.setTag(null);
        this.tvDreamGroupPeopleNumLabel.setTag(null);
        this.tvLink.setTag(null);
        this.tvPic.setTag(null);
        this.tvPrice.setTag(null);
        this.tvTitle.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Marks a full rebind so the first executeBindings pass sets every view, including the
        // radius and colour that only a full rebind applies.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs. 0x10 alone makes every block in executeBindings run, because
        // each mask there (0x12, 0x14, 0x18, 0x11, 0x10) includes 0x10.
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings clears the flags. Reading under the lock keeps the
            // answer consistent with setters running on other threads.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id this layout does not declare, and leaves nothing set. For a
        // known id, a value of the wrong type makes the cast throw ClassCastException.
        boolean variableSet = true;
        if (BR.titleTextChangeListener == variableId) {
            setTitleTextChangeListener((android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) variable);
        }
        else if (BR.publishType == variableId) {
            setPublishType((com.galdevo.dreamschat.constant.PublishType.DreamCircle) variable);
        }
        else if (BR.linkTextChangeListener == variableId) {
            setLinkTextChangeListener((android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) variable);
        }
        else if (BR.priceChangeListener == variableId) {
            setPriceChangeListener((android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitleTextChangeListener(@Nullable android.databinding.adapters.TextViewBindingAdapter.OnTextChanged TitleTextChangeListener) {
        // Every setter follows the same order: store the value, set its bit under the lock, notify
        // property observers, then schedule a rebind. The view itself is not touched until
        // executeBindings runs. The bits are title 0x1, type 0x2, link 0x4 and price 0x8.
        this.mTitleTextChangeListener = TitleTextChangeListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.titleTextChangeListener);
        super.requestRebind();
    }
    @Override
    public void setPublishType(@Nullable com.galdevo.dreamschat.constant.PublishType.DreamCircle PublishType) {
        this.mPublishType = PublishType;
        synchronized(this) {
            // Bit 0x2 feeds the 0x12 mask, which drives every visibility and label change in
            // executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.publishType);
        super.requestRebind();
    }
    @Override
    public void setLinkTextChangeListener(@Nullable android.databinding.adapters.TextViewBindingAdapter.OnTextChanged LinkTextChangeListener) {
        this.mLinkTextChangeListener = LinkTextChangeListener;
        synchronized(this) {
            // Bit 0x4 only causes the watcher on etLink to be attached again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.linkTextChangeListener);
        super.requestRebind();
    }
    @Override
    public void setPriceChangeListener(@Nullable android.databinding.adapters.TextViewBindingAdapter.OnTextChanged PriceChangeListener) {
        this.mPriceChangeListener = PriceChangeListener;
        synchronized(this) {
            // Bit 0x8 only causes the watcher on etPrice to be attached again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.priceChangeListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and zeroes the shared flags inside the lock. A setter called while views
            // are being updated then sets a fresh bit and triggers another pass, so its change is
            // not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads each variable once after the snapshot, so a single pass works from one consistent
        // set of values.
        android.databinding.adapters.TextViewBindingAdapter.OnTextChanged titleTextChangeListener = mTitleTextChangeListener;
        com.galdevo.dreamschat.constant.PublishType.DreamCircle publishType = mPublishType;
        android.databinding.adapters.TextViewBindingAdapter.OnTextChanged linkTextChangeListener = mLinkTextChangeListener;
        android.databinding.adapters.TextViewBindingAdapter.OnTextChanged priceChangeListener = mPriceChangeListener;
        java.lang.String tvPicJavaLangStringIsDreamGroupMTvPicResourcesGetStringR_stringGroup_iconMTvPicResourcesGetStringR_stringTitle_cover = null;
        int etLinkVisibility = 0;
        int tvPicVisibility = 0;
        int tvDreamGroupPeopleNumVisibility = 0;
        java.lang.String tvTitleJavaLangStringIsDreamGroupMTvTitleResourcesGetStringR_stringDream_group_nameMTvTitleResourcesGetStringR_stringArticle_title = null;
        int etPricePublishTypeDREAM_GROUPJavaLangObjectNullViewVISIBLEViewGONE = 0;
        boolean isPublishTypeAUDIO = false;
        boolean isPublishTypeDREAM_GROUP = false;
        boolean isPublishTypeDREAM_GROUPJavaLangObjectNull = false;

        // Runs when the publish type changed or on a full rebind. A null publish type matches
        // neither AUDIO nor DREAM_GROUP, so it gets the same views and labels as any type other
        // than those two.
        if ((dirtyFlags & 0x12L) != 0) {


                // read publishType == PublishType.DreamCircle.AUDIO
                isPublishTypeAUDIO = (publishType) == (com.galdevo.dreamschat.constant.PublishType.DreamCircle.AUDIO);
                // read publishType == PublishType.DreamCircle.DREAM_GROUP
                isPublishTypeDREAM_GROUP = (publishType) == (com.galdevo.dreamschat.constant.PublishType.DreamCircle.DREAM_GROUP);
                // read publishType != PublishType.DreamCircle.DREAM_GROUP
                isPublishTypeDREAM_GROUPJavaLangObjectNull = !(isPublishTypeDREAM_GROUP);
            if((dirtyFlags & 0x12L) != 0) {
                if(isPublishTypeAUDIO) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if((dirtyFlags & 0x12L) != 0) {
                if(isPublishTypeDREAM_GROUP) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x8000L;
                }
            }
            if((dirtyFlags & 0x12L) != 0) {
                if(isPublishTypeDREAM_GROUPJavaLangObjectNull) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
                // read isPublishTypeAUDIO ? View.INVISIBLE : View.VISIBLE
                tvPicVisibility = ((isPublishTypeAUDIO) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                // read isPublishTypeDREAM_GROUP ? View.VISIBLE : View.GONE
                tvDreamGroupPeopleNumVisibility = ((isPublishTypeDREAM_GROUP) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read isPublishTypeDREAM_GROUP ? R.string.group_icon : R.string.title_cover
                tvPicJavaLangStringIsDreamGroupMTvPicResourcesGetStringR_stringGroup_iconMTvPicResourcesGetStringR_stringTitle_cover = ((isPublishTypeDREAM_GROUP) ? (tvPic.getResources().getString(R.string.group_icon)) : (tvPic.getResources().getString(R.string.title_cover)));
                // read isPublishTypeDREAM_GROUP ? View.GONE : View.VISIBLE
                etLinkVisibility = ((isPublishTypeDREAM_GROUP) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read isPublishTypeDREAM_GROUP ? R.string.dream_group_name : R.string.article_title
                tvTitleJavaLangStringIsDreamGroupMTvTitleResourcesGetStringR_stringDream_group_nameMTvTitleResourcesGetStringR_stringArticle_title = ((isPublishTypeDREAM_GROUP) ? (tvTitle.getResources().getString(R.string.dream_group_name)) : (tvTitle.getResources().getString(R.string.article_title)));
                // read (publishType) != (PublishType.DreamCircle.DREAM_GROUP) ? View.VISIBLE : View.GONE
                etPricePublishTypeDREAM_GROUPJavaLangObjectNullViewVISIBLEViewGONE = ((isPublishTypeDREAM_GROUPJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Applies the values worked out above. For DREAM_GROUP, the link and price fields and
        // their labels are GONE, the member-count value and label are VISIBLE, and the labels read
        // group_icon and dream_group_name. For AUDIO, the cover frame and its label become
        // INVISIBLE, so they still take up space, while link and price stay VISIBLE.
        if ((dirtyFlags & 0x12L) != 0) {

            this.etLink.setVisibility(etLinkVisibility);
            this.etPrice.setVisibility(etPricePublishTypeDREAM_GROUPJavaLangObjectNullViewVISIBLEViewGONE);
            this.mboundView10.setVisibility(tvPicVisibility);
            this.tvDreamGroupPeopleNum.setVisibility(tvDreamGroupPeopleNumVisibility);
            this.tvDreamGroupPeopleNumLabel.setVisibility(tvDreamGroupPeopleNumVisibility);
            this.tvLink.setVisibility(etLinkVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPic, tvPicJavaLangStringIsDreamGroupMTvPicResourcesGetStringR_stringGroup_iconMTvPicResourcesGetStringR_stringTitle_cover);
            this.tvPic.setVisibility(tvPicVisibility);
            this.tvPrice.setVisibility(etPricePublishTypeDREAM_GROUPJavaLangObjectNullViewVISIBLEViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, tvTitleJavaLangStringIsDreamGroupMTvTitleResourcesGetStringR_stringDream_group_nameMTvTitleResourcesGetStringR_stringArticle_title);
        }
        // Runs only when the link listener changed or on a full rebind. Passing null for the
        // before, after and inverse callbacks leaves only the on-change callback active.
        if ((dirtyFlags & 0x14L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etLink, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, linkTextChangeListener, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (android.databinding.InverseBindingListener)null);
        }
        // Same as the link case but for etPrice and the price listener, under bit 0x8 or a full
        // rebind.
        if ((dirtyFlags & 0x18L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPrice, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, priceChangeListener, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (android.databinding.InverseBindingListener)null);
        }
        // The title listener, bit 0x1, is attached in this block to both etTitle and tvLink.
        if ((dirtyFlags & 0x11L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etTitle, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, titleTextChangeListener, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (android.databinding.InverseBindingListener)null);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvLink, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, titleTextChangeListener, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (android.databinding.InverseBindingListener)null);
        }
        // Only bit 0x10 opens this block, and no setter sets it. The dp_8 radius and the color_d8
        // unselected colour are therefore applied on the first bind and again after each
        // invalidateAll.
        if ((dirtyFlags & 0x10L) != 0) {

            com.galdevo.dreamschat.dcview.common.bindingAdapter.CommonBindingAdapter.setRadius(this.mboundView11, this.mboundView11.getResources().getDimension(R.dimen.dp_8));
            // getColorFromResource resolves the colour against this view's own context.
            com.galdevo.dreamschat.dcview.common.bindingAdapter.CommonBindingAdapter.setUnselectedColor(this.mboundView11, getColorFromResource(this.mboundView11, R.color.color_d8));
        }
    }
    // dirty flag: 0x1-0x8 variables, 0x10 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
