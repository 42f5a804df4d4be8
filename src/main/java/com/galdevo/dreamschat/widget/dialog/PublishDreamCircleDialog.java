/*
 * Bottom sheet that offers four kinds of dream-circle post plus a cancel option. onCreateView
 * looks up the five option views, and onViewCreated routes all their clicks to onClick. A tap on
 * audio, video, article or dream group starts PublishDreamCircleActivity with the matching
 * PublishType.DreamCircle value. Every tap, including cancel, then dismisses the sheet. The static
 * show method reuses an instance found under TAG or builds one, and shows it only when the
 * activity is not finishing and the fragment is not already added.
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
import com.galdevo.dreamschat.presentation.dream_circle.PublishDreamCircleActivity;

public class PublishDreamCircleDialog extends BaseBottomSheetDialog implements View.OnClickListener {


    private final static String TAG = "PublishDreamCircle";



    /**
     * All five option views are filled in onCreateView and used by bindListener.
     */
    private CustomTextView ctv_audio, ctv_video, ctv_article, ctv_dream_group, ctv_cancel;


    public static PublishDreamCircleDialog newInstance() {
        Bundle args = new Bundle();
        PublishDreamCircleDialog fragment = new PublishDreamCircleDialog();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getContentViewResId() {
        return R.layout.dialog_publish_dream_circle;
    }

    @Override
    protected void onCreateView(View view) {
        ctv_audio = (CustomTextView) view.findViewById(R.id.ctv_audio);
        ctv_video = (CustomTextView) view.findViewById(R.id.ctv_video);
        ctv_article = (CustomTextView) view.findViewById(R.id.ctv_article);
        ctv_dream_group = (CustomTextView) view.findViewById(R.id.ctv_dream_group);
        ctv_cancel = (CustomTextView) view.findViewById(R.id.ctv_cancel);


    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindListener();

    }

    /**
     * Every option, cancel included, shares this class as its listener, and onClick tells them
     * apart by view id.
     */
    private void bindListener() {
        ctv_audio.setOnClickListener(this);
        ctv_video.setOnClickListener(this);
        ctv_article.setOnClickListener(this);
        ctv_dream_group.setOnClickListener(this);
        ctv_cancel.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        // The four publish ids each start the activity with one PublishType value, and ctv_cancel
        // falls to default, so it launches nothing.
        switch (v.getId()){
            case R.id.ctv_audio:
                // getContext() supplies the context used to start the publish screen.
                PublishDreamCircleActivity.start(getContext(), PublishType.DreamCircle.AUDIO);

                break;
            case R.id.ctv_video:
                PublishDreamCircleActivity.start(getContext(), PublishType.DreamCircle.VIDEO);

                break;
            case R.id.ctv_article:
                PublishDreamCircleActivity.start(getContext(), PublishType.DreamCircle.ARTICLE);
                break;
            case R.id.ctv_dream_group:
                PublishDreamCircleActivity.start(getContext(), PublishType.DreamCircle.DREAM_GROUP);

                break;
            default:

                break;

        }

        // Dismissal happens after any launch and for every id, so the sheet always closes on a
        // tap.
        dismissAllowingStateLoss();

    }

    public static PublishDreamCircleDialog show(FragmentActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        // Reusing the tagged instance means a second call while the sheet is up does not add
        // another one.
        Fragment fragment = fm.findFragmentByTag(TAG);
        if (!(fragment instanceof PublishDreamCircleDialog)) {
            fragment = PublishDreamCircleDialog.newInstance();
        }

        // Showing is skipped for a finishing activity or an already added fragment, yet the
        // instance is always returned.
        if (!activity.isFinishing() && fragment != null && !fragment.isAdded()) {
            ((PublishDreamCircleDialog) fragment).show(fm, TAG);
        }

        return (PublishDreamCircleDialog) fragment;
    }


}
