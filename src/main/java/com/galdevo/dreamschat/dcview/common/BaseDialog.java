/*
 * Base for dialog fragments whose content is a layout resource. onCreate drops the title bar,
 * onCreateView inflates the subclass's layout and passes it to the abstract hook, and mActivity
 * holds the host only while attached.
 */
package com.galdevo.dreamschat.dcview.common;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Centred dialog without a title: inflates getContentViewResId() and hands the view to
 * onCreateView(View) so subclasses look up their views there.
 */
public abstract class BaseDialog extends DialogFragment {

    /**
     * The host activity, set between onAttach and onDetach.
     */
    protected FragmentActivity mActivity;

    @LayoutRes
    protected abstract int getContentViewResId();

    protected abstract void onCreateView(View view);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException when the host is not a FragmentActivity.
        mActivity = (FragmentActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment holds no activity after detaching.
        mActivity = null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 keeps the default dialog theme.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getContentViewResId(), container, false);
        // Runs before the view is returned, so the subclass has its views before any later
        // lifecycle step.
        onCreateView(view);
        return view;
    }

    public boolean isShowing() {
        // getDialog() is null before the dialog exists and after it is gone, and that counts as
        // not showing.
        return getDialog() != null && getDialog().isShowing();
    }
}
