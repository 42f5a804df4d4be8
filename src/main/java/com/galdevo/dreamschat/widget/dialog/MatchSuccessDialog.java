/*
 * Shows a match-success dialog whose layout holds an image view for a blurred background, and
 * frees a held bitmap when the dialog is dismissed. show follows the same pattern as the other
 * dialogs here. It reuses an instance registered under TAG or builds a new one, and shows it only
 * if the activity is not finishing and the fragment is not already added. The bitmap field is the
 * state that dismiss releases.
 */
package com.galdevo.dreamschat.widget.dialog;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;

import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.dcview.common.BaseDialog;
import com.galdevo.dreamschat.presentation.match.view.RenderScriptBlurHelper;

public class MatchSuccessDialog extends BaseDialog implements View.OnClickListener {

    private final static String TAG = "PublishDreamCircle";
    private static final String MATCH_FIRST = "match_first";


    private ImageView iv_blurbg;

    /**
     * Held so dismiss can recycle it; it stays null until something assigns it, and dismiss then
     * skips recycling.
     */
    private Bitmap bitmap;

    public static MatchSuccessDialog newInstance() {
        Bundle args = new Bundle();
        MatchSuccessDialog fragment = new MatchSuccessDialog();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getContentViewResId() {
        return R.layout.dialog_match_success;
    }


    @Override
    protected void onCreateView(View view) {


        iv_blurbg = (ImageView) view.findViewById(R.id.iv_blurbg);


    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindListener();

    }


    private void bindListener() {


    }


    @Override
    public void onClick(View v) {
        dismissAllowingStateLoss();

    }

    @Override
    public void dismiss() {
        // The base dismiss runs first, and the cleanup below follows it.
        super.dismiss();


        // Turns off the drawing cache on the host window's root view.
        mActivity.getWindow().getDecorView().setDrawingCacheEnabled(false);

        // The isRecycled check keeps a repeated dismiss from recycling the same bitmap twice; once
        // recycled, the bitmap can no longer be drawn.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }


    }

    public static MatchSuccessDialog show(FragmentActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        // An existing instance under TAG is reused, so repeated calls do not add a second copy.
        Fragment fragment = fm.findFragmentByTag(TAG);
        if (!(fragment instanceof MatchSuccessDialog)) {
            fragment = MatchSuccessDialog.newInstance();
        }

        // Both conditions guard against showing into a finishing activity or re-adding a fragment
        // already attached.
        if (!activity.isFinishing() && fragment != null && !fragment.isAdded()) {
            ((MatchSuccessDialog) fragment).show(fm, TAG);
        }

        return (MatchSuccessDialog) fragment;
    }




    /**
     * Blurs the background image off the UI thread and shows it in iv_blurbg.
     */
    private class BlurAsyncTask extends AsyncTask {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            bitmap = ((BitmapDrawable) MatchSuccessDialog.this.getResources().getDrawable(R.mipmap.guide_page_1)).getBitmap();


        }

        @Override
        protected Object doInBackground(Object[] params) {

            if (bitmap != null) {
                bitmap = RenderScriptBlurHelper.doBlur(bitmap, 24, false, mActivity);
            }

            return null;
        }


        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);

            if (bitmap != null) {
                iv_blurbg.setImageBitmap(bitmap);
            }


        }
    }



}
