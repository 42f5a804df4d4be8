/*
 * Turns the nullable isMan value into the state of the profile screen's gender controls, marker
 * images and welcome text. mapBindings gathers 25 slots: the root, six views found by their
 * binding tags in slots 1 to 6, and eighteen views keyed by id. setIsMan records the value and a
 * dirty bit, then schedules a rebind. executeBindings later copies and clears the bits under the
 * lock. When the isMan bit or the full-rebind bit is set, it derives selection, visibility and
 * text from a single unboxed boolean. invalidateAll forces that path through the full-rebind bit.
 */
package com.galdevo.dreamschat.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ActivityEditProfileBindingImpl extends ActivityEditProfileBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ids map to slots 7 to 24. Slots 1 to 6 are absent because those views are located by
        // binding tags instead, and slot 0 is the root, which gives the array size of 25.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.galdevo.dreamschat.R.id.container, 7);
        sViewsWithIds.put(com.galdevo.dreamschat.R.id.fl_man, 8);
        sViewsWithIds.put(com.galdevo.dreamschat.R.id.sdv_icon, 9);
        sViewsWithIds.put(com.galdevo.dreamschat.R.id.sdv_icon_women, 10);
        sViewsWithIds.put(com.galdevo.dreamschat.R.id.cv_wrapper, 11);
        sViewsWithIds.put(com.galdevo.dreamschat.R.id.fl_birth, 12);
        sViewsWithIds.put(com.galdevo.dreamschat.R.id.tv_birth, 13);
        sViewsWithIds.put(com.galdevo.dreamschat.R.id.fl_dream_time, 14);
        sViewsWithIds.put(com.galdevo.dreamschat.R.id.tv_dream_time, 15);
        sViewsWithIds.put(com.galdevo.dreamschat.R.id.cv_wrapper1, 16);
        sViewsWithIds.put(com.galdevo.dreamschat.R.id.tv_label, 17);
        sViewsWithIds.put(com.galdevo.dreamschat.R.id.fl_industry, 18);
        sViewsWithIds.put(com.galdevo.dreamschat.R.id.tv_industry, 19);
        sViewsWithIds.put(com.galdevo.dreamschat.R.id.fl_belief, 20);
        sViewsWithIds.put(com.galdevo.dreamschat.R.id.tv_belief, 21);
        sViewsWithIds.put(com.galdevo.dreamschat.R.id.fl_dream_place, 22);
        sViewsWithIds.put(com.galdevo.dreamschat.R.id.tv_dream_place, 23);
        sViewsWithIds.put(com.galdevo.dreamschat.R.id.bt_finished, 24);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView5;

    public ActivityEditProfileBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivityEditProfileBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[24]
            , (android.support.constraint.ConstraintLayout) bindings[7]
            , (com.galdevo.dreamschat.dcview.widget.CustomTextView) bindings[1]
            , (com.galdevo.dreamschat.dcview.widget.CustomTextView) bindings[4]
            , (android.support.v7.widget.CardView) bindings[11]
            , (android.support.v7.widget.CardView) bindings[16]
            , (android.widget.FrameLayout) bindings[20]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[22]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[9]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[10]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the tags used to locate views during mapping, for every view in slots 0 to 6.
        // These include the four superclass fields and the three private views.
        this.ctvMan.setTag(null);
        this.ctvWoman.setTag(null);
        this.flWoman.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.tvWelcomeWords.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit. executeBindings tests the mask 0x3, so this bit
                // alone recomputes everything isMan controls.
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
        // Only BR.isMan is recognised; any other id returns false and leaves state unchanged. The
        // cast throws ClassCastException if a non-Boolean is passed for isMan.
        switch(variableId) {
            // isMan
            case com.galdevo.dreamschat.BR.isMan :
                setIsMan((Boolean) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsMan(@Nullable Boolean IsMan) {
        // The field is written before the flag is raised, so a pass that sees bit 0x1 also sees
        // the new value. Repeated calls before the scheduled pass runs end in one update with the
        // last value.
        this.mIsMan = IsMan;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners of this binding hear about isMan right away, but the views change only later,
        // when the scheduled executeBindings runs.
        notifyPropertyChanged(com.galdevo.dreamschat.BR.isMan);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock lets setIsMan raise new bits in the meantime.
            // Those bits stay set for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so that every value derived in this pass comes from the same
        // isMan.
        java.lang.Boolean isMan = mIsMan;
        java.lang.String welcomeWords = null;
        boolean androidDatabindingViewDataBindingSafeUnboxIsMan = false;
        int mboundView2Visibility = 0;
        boolean isManJavaLangBooleanFALSE = false;
        int mboundView5Visibility = 0;
        boolean androidDatabindingViewDataBindingSafeUnboxIsManJavaLangBooleanFALSE = false;

        // The mask 0x3 covers bit 0x1 (isMan changed) and bit 0x2 (full rebind). When neither is
        // set, no view is touched.
        if ((dirtyFlags & 0x3L) != 0) {

                    // read isMan
                    androidDatabindingViewDataBindingSafeUnboxIsMan = android.databinding.ViewDataBinding.safeUnbox(isMan);
                // safeUnbox has turned null into false, so from here on null behaves exactly like
                // Boolean.FALSE. The bits OR-ed in these branches go only into the local copy of
                // the flags.
                if((dirtyFlags & 0x3L) != 0) {
                    if(androidDatabindingViewDataBindingSafeUnboxIsMan) {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x40L;
                    }
                }


                    // The welcome text is looked up from tvWelcomeWords' resources on each pass:
                    // true picks welcome_words_man, while false or null picks welcome_words_woman.
                    welcomeWords = ((androidDatabindingViewDataBindingSafeUnboxIsMan) ? (tvWelcomeWords.getResources().getString(com.galdevo.dreamschat.R.string.welcome_words_man)) : (tvWelcomeWords.getResources().getString(com.galdevo.dreamschat.R.string.welcome_words_woman)));
                    isManJavaLangBooleanFALSE = !androidDatabindingViewDataBindingSafeUnboxIsMan;

                if((dirtyFlags & 0x3L) != 0) {
                    if(isManJavaLangBooleanFALSE) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // Boxing and unboxing the negation gives the same value as
                    // isManJavaLangBooleanFALSE, and that value feeds the woman-side selection.
                    androidDatabindingViewDataBindingSafeUnboxIsManJavaLangBooleanFALSE = android.databinding.ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(isManJavaLangBooleanFALSE));
                    // The chosen option's image shows; the other one is hidden.
                    mboundView2Visibility = ((androidDatabindingViewDataBindingSafeUnboxIsMan) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                    // Worked case: a null isMan unboxes to false, so mboundView2 becomes INVISIBLE
                    // and mboundView5 VISIBLE. INVISIBLE keeps the hidden image's space in the
                    // layout, unlike GONE.
                    mboundView5Visibility = ((isManJavaLangBooleanFALSE) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Selection mirrors visibility. With isMan true, ctvMan is selected and ctvWoman and
            // flWoman are not; with false or null the reverse holds.
            com.galdevo.dreamschat.dcview.common.bindingAdapter.CommonBindingAdapter.setSelected(this.ctvMan, androidDatabindingViewDataBindingSafeUnboxIsMan);
            com.galdevo.dreamschat.dcview.common.bindingAdapter.CommonBindingAdapter.setSelected(this.ctvWoman, androidDatabindingViewDataBindingSafeUnboxIsManJavaLangBooleanFALSE);
            com.galdevo.dreamschat.dcview.common.bindingAdapter.CommonBindingAdapter.setSelected(this.flWoman, androidDatabindingViewDataBindingSafeUnboxIsManJavaLangBooleanFALSE);
            this.mboundView2.setVisibility(mboundView2Visibility);
            this.mboundView5.setVisibility(mboundView5Visibility);
            // Set in the same guarded block as selection and visibility, so the text and the
            // selection change in one pass.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvWelcomeWords, welcomeWords);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the binding observes no observable fields; isMan is a plain
        // Boolean pushed in through setIsMan.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isMan
        flag 1 (0x2L): null
    flag mapping end*/
}
