/*
 * Bottom-sheet dialog offering delete and cancel actions. show() reuses or creates one instance
 * under a fixed tag and adds it to the activity. The caller then registers a callback through
 * setOnDeleteListener. Views are looked up and wired in the base class's onCreateView hook.
 */
package com.galdevo.dreamschat.imagepicker.widget;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.galdevo.dreamschat.imagepicker.R;

@SuppressWarnings("unused")
public class DeletePicturesDialog extends BaseBottomSheetDialog {
    /**
     * show() looks an existing dialog up by this tag, so repeated calls reuse one instance instead
     * of stacking copies.
     */
    public static final String TAG = "dialog_delete_pic";

    private TextView tv_delete;
    private TextView tv_cancel;

    /**
     * Null until setOnDeleteListener is called.
     */
    private OnDeleteCallback mCallback;

    public static DeletePicturesDialog newInstance() {
        Bundle args = new Bundle();
        DeletePicturesDialog deletePicturesDialog = new DeletePicturesDialog();
        deletePicturesDialog.setArguments(args);
        return deletePicturesDialog;
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.dialog_delete_pictures;
    }

    @Override
    protected void onCreateView(View contentView) {
        tv_delete = (TextView) contentView.findViewById(R.id.tv_delete);
        tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        bindListener();
    }

    private void bindListener() {
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no callback set, tapping delete does nothing and the dialog stays open.
                if (mCallback != null) {
                    mCallback.onDelete(view);
                    dismiss();
                }
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public static DeletePicturesDialog show(AppCompatActivity activity) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        Fragment dialog = fragmentManager.findFragmentByTag(TAG);
        // A fragment under this tag that is not this class is ignored, and a fresh instance is
        // used instead.
        dialog = dialog instanceof DeletePicturesDialog ? dialog : newInstance();
        if (!activity.isFinishing() && dialog != null && !dialog.isAdded()) {
            // commitAllowingStateLoss lets the add go through even after the activity's state is
            // saved, where a plain commit would throw.
            fragmentManager.beginTransaction().add(dialog, TAG).commitAllowingStateLoss();
        }
        // Returned even when it was not added, so the caller can attach a listener either way.
        return (DeletePicturesDialog) dialog;
    }

    public void setOnDeleteListener(OnDeleteCallback callback) {
        mCallback = callback;
    }

    public interface OnDeleteCallback {
        void onDelete(View view);
    }

}
