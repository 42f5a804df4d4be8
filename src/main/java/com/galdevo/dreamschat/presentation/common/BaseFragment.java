/*
 * Abstract fragment base that keeps a typed reference to its host activity from attach until
 * detach, and records the latest user-visible hint. The color and drawable helpers resolve through
 * that reference, so they work only while the fragment is attached.
 */
package com.galdevo.dreamschat.presentation.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

public abstract class BaseFragment extends Fragment {
    protected AppCompatActivity mActivity;
    protected boolean mIsUserVisibleHint;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException unless the host is an AppCompatActivity.
        this.mActivity = (AppCompatActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.mActivity = null;
    }

    public int getColor(@ColorRes int id) {
        return ContextCompat.getColor(mActivity, id);
    }

    public Drawable getDrawable(@DrawableRes int id) {
        return ContextCompat.getDrawable(mActivity, id);
    }

    public boolean isFinishing() {
        // Also reports finishing when the fragment is not attached, because getActivity returns
        // null then.
        return getActivity() == null || getActivity().isFinishing();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.mIsUserVisibleHint = isVisibleToUser;
    }
}
