/*
 * Single-field text editor shown as a dialog. Before showing, callers can prefill the text, hint
 * and button labels through chainable setters. These values are applied once in onViewCreated.
 * Confirm passes the current text, which may be empty, to the callback. Both buttons then dismiss
 * the dialog. The window spans the full width at the dp_230 dimension's height and resizes for the
 * soft keyboard.
 */
package com.galdevo.dreamschat.widget.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.TextUtils;
import com.galdevo.dreamschat.presentation.common.OnCommonedCallBack;

public class WriteContentDialog extends DialogFragment implements View.OnClickListener {

    private static final String TAG = "WriteContentDialog";
    private TextView tv_confirm;
    private TextView tv_cancel;
    private EditText et_idea;


    private String content;

    private CharSequence hintText;
    private CharSequence confirmText;
    private CharSequence cancelText;

    /**
     * Gets the field's text on confirm. When it is null, confirm only dismisses.
     */
    private OnCommonedCallBack<String> callBack;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The Dialog already exists when onCreateView runs, so the adjust-resize soft input mode
        // can be set before the view is attached.
        View view = inflater.inflate(R.layout.dialog_write_dream, container, false);
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        onCreateView(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets the full screen width and a height from the dp_230 dimension, truncated from float
        // pixels to int.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,  (int)getResources().getDimension(R.dimen.dp_230));
    }

    /**
     * Focuses the input field so it is ready for typing when the dialog opens.
     */
    protected void onCreateView(View view) {
        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        et_idea = (EditText) view.findViewById(R.id.et_idea);
        et_idea.requestFocus();
        bindListener();
    }

    public static WriteContentDialog newInstance() {

        Bundle args = new Bundle();

        WriteContentDialog fragment = new WriteContentDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reuses a fragment under TAG or makes a new one. It shows the dialog only if the activity is
     * not finishing and the instance is not yet added.
     */
    public static WriteContentDialog show(FragmentActivity activity) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        Fragment targetFragment = fragmentManager.findFragmentByTag(TAG);
        WriteContentDialog targetDialog = null;
        if (targetFragment instanceof WriteContentDialog) {
            targetDialog = (WriteContentDialog) targetFragment;
        } else {
            targetDialog = newInstance();
        }

        if (!activity.isFinishing()) {
            if (targetDialog != null && !targetDialog.isAdded()) {
                targetDialog.show(fragmentManager, TAG);
            }
        }

        return targetDialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        initViewState();
    }

    private void initData() {
    }

    /**
     * Prefilled content moves the cursor to its end; content "abc" gives setSelection(3). Any null
     * or empty setting leaves the layout's defaults.
     */
    private void initViewState() {
        if (!TextUtils.isEmpty(content)) {
            et_idea.setText(content);
            et_idea.setSelection(et_idea.getText().length());
        }
        if (!TextUtils.isEmpty(cancelText)) {
            tv_cancel.setText(cancelText);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            tv_confirm.setText(confirmText);
        }
        if (!TextUtils.isEmpty(hintText)) {
            et_idea.setHint(hintText);
        }
    }

    private void bindListener() {
        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
    }

    public void setCallBack(OnCommonedCallBack<String> callBack) {
        this.callBack = callBack;
    }

    /**
     * Each setter returns this for chaining and must be called before onViewCreated, because
     * values are read only once there.
     */
    public WriteContentDialog setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public WriteContentDialog setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public WriteContentDialog setContent(String content) {
        this.content = content;
        return this;
    }

    public WriteContentDialog setHint(String hintText) {
        this.hintText = hintText;
        return this;
    }

    /**
     * Confirm does no emptiness check, so an empty string can reach the callback. Cancel goes
     * straight to dismiss.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_confirm) {
            if (callBack != null) {
                callBack.callback(et_idea.getText().toString());
            }
        }
        // Runs for both buttons. The state-loss variant avoids an exception if the activity has
        // already saved its state.
        dismissAllowingStateLoss();
    }


}
