/*
 * Shows a small loading dialog that cannot be cancelled, with the message set through setContent
 * or, failing that, a string resource. show() reuses the LoadingDialog under TAG or creates a new
 * one. The message is read only in onViewCreated, so a setContent call after the view exists does
 * not change the text on screen.
 */
package com.galdevo.dreamschat.widget.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.TextUtils;
import com.galdevo.dreamschat.dcview.common.BaseDialog;
import com.galdevo.dreamschat.utils.UIUtils;

public class LoadingDialog extends BaseDialog {

    private static final String TAG = "LoadingDialog";

    private TextView tv_content;
    /**
     * Held only in this field and not in the arguments bundle.
     */
    private String content;

    @Override
    protected int getContentViewResId() {
        return R.layout.dialog_loading;
    }

    @Override
    protected void onCreateView(View view) {
        tv_content = (TextView) view.findViewById(R.id.tv_content);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // An empty or missing content value falls back to the loading string resource.
        if (!TextUtils.isEmpty(content)) {
            tv_content.setText(content);
        } else {
            tv_content.setText(getString(R.string.brvah_loading));
        }
        // Back presses and taps outside the dialog cannot dismiss it, so whoever shows it must
        // dismiss it.
        setCancelable(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getDialog() != null && getDialog().getWindow() != null) {
            // Sets the window to a fixed 100dp by 120dp.
            getDialog().getWindow().setLayout(UIUtils.dp2px(100), UIUtils.dp2px(120));
        }
    }

    public LoadingDialog setContent(String content) {
        this.content = content;
        return this;
    }

    public static LoadingDialog newInstance() {
        Bundle args = new Bundle();
        LoadingDialog fragment = new LoadingDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public static LoadingDialog show(FragmentActivity activity) {
        FragmentManager manager = activity.getSupportFragmentManager();
        Fragment fragment = manager.findFragmentByTag(TAG);
        if (!(fragment instanceof LoadingDialog)) {
            fragment = newInstance();
        }
        if (!activity.isFinishing() && fragment != null && !fragment.isAdded()) {
            ((LoadingDialog) fragment).show(manager, TAG);
        }
        return (LoadingDialog) fragment;
    }

}
