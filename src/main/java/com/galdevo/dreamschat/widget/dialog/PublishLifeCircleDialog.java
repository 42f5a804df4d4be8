/*
 * Bottom sheet that offers text, image or video life-circle posts plus a cancel option. The option
 * views are looked up in onCreateView and get their click listeners in onViewCreated. A tap on
 * text, image or video starts PublishLifeCircleActivity with the matching PublishType.LifeCircle
 * value. Any tap, cancel included, then dismisses the sheet. show reuses an instance under TAG or
 * builds a new one, and shows it only while the activity is not finishing and the fragment is not
 * added.
 */
package com.galdevo.dreamschat.widget.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.constant.PublishType;
import com.galdevo.dreamschat.dcview.widget.CustomTextView;
import com.galdevo.dreamschat.dcview.widget.dialog.BaseBottomSheetDialog;
import com.galdevo.dreamschat.presentation.life_circle.PublishLifeCircleActivity;

public class PublishLifeCircleDialog extends BaseBottomSheetDialog implements View.OnClickListener {


    private final static String TAG = "PublishLifeCircleDialog";



    /**
     * All four are looked up in onCreateView and must be set before onViewCreated binds their
     * listeners.
     */
    private CustomTextView ctv_text, ctv_image, ctv_video, ctv_cancel;


    public static PublishLifeCircleDialog newInstance() {
        Bundle args = new Bundle();
        PublishLifeCircleDialog fragment = new PublishLifeCircleDialog();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getContentViewResId() {
        return R.layout.dialog_publish_life_circle;
    }

    @Override
    protected void onCreateView(View view) {
        ctv_text = (CustomTextView) view.findViewById(R.id.ctv_text);
        ctv_image = (CustomTextView) view.findViewById(R.id.ctv_image);
        ctv_video = (CustomTextView) view.findViewById(R.id.ctv_video);
        ctv_cancel = (CustomTextView) view.findViewById(R.id.ctv_cancel);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {


        // Listeners are bound directly here, and each reads a view from onCreateView, so a missing
        // id in the layout would fail at this point.
        ctv_text.setOnClickListener(this);
        ctv_cancel.setOnClickListener(this);
        ctv_video.setOnClickListener(this);
        ctv_image.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // ctv_cancel has no case and reaches default, so it only closes the sheet.
        switch (v.getId()) {
            case R.id.ctv_text:
                // Each publish case passes getContext() and one LifeCircle type, so the started
                // activity knows which kind of post to open.
                PublishLifeCircleActivity.start(getContext(), PublishType.LifeCircle.TEXT);

                break;
            case R.id.ctv_video:
                PublishLifeCircleActivity.start(getContext(), PublishType.LifeCircle.VIDEO);

                break;
            case R.id.ctv_image:
                PublishLifeCircleActivity.start(getContext(), PublishType.LifeCircle.IMAGE);
                break;
            default:

                break;

        }

        // Runs after the switch for every id, so the sheet always closes once an option or cancel
        // is tapped.
        dismissAllowingStateLoss();

    }

    public static PublishLifeCircleDialog show(FragmentActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        // A sheet already registered under TAG is reused instead of creating a second one.
        Fragment fragment = fm.findFragmentByTag(TAG);
        if (!(fragment instanceof PublishLifeCircleDialog)) {
            fragment = PublishLifeCircleDialog.newInstance();
        }

        // When the activity is finishing or the sheet is already added, nothing is shown, but the
        // instance is still returned to the caller.
        if (!activity.isFinishing() && fragment != null && !fragment.isAdded()) {
            ((PublishLifeCircleDialog) fragment).show(fm, TAG);
        }

        return (PublishLifeCircleDialog) fragment;
    }


}
