/*
 * Bottom sheet with one comment field and a send button. Sending with empty text shows a toast and
 * keeps the sheet open. Otherwise the text goes to the callback, if one is set, and the sheet
 * closes. The base class inflates getContentViewResId and calls the onCreateView(View) hook to
 * bind views. onViewCreated and onResume adjust the window once the dialog exists.
 */
package com.galdevo.dreamschat.widget.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.TextUtils;
import com.galdevo.dreamschat.dcview.widget.dialog.BaseBottomSheetDialog;
import com.galdevo.dreamschat.presentation.common.OnCommonedCallBack;
import com.galdevo.dreamschat.utils.ToastUtils;
import com.galdevo.dreamschat.utils.UIUtils;

public class WriteCommentsDialog extends BaseBottomSheetDialog implements View.OnClickListener {

    private TextView tv_send;
    private EditText et_comments;
    private static final String TAG = "WriteCommentsDialog";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Binds the field and the button, then attaches the click listener. Only the send button is
     * registered.
     */
    @Override
    protected void onCreateView(View view) {
        et_comments = view.findViewById(R.id.et_comments);
        tv_send = view.findViewById(R.id.tv_send);
        bindListener();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Resizes the window for the soft keyboard so the input stays visible above it. The dialog
        // exists from here on, not yet in onCreate.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    private void bindListener() {
        tv_send.setOnClickListener(this);
    }


    /**
     * Receives the comment text. When it is null, a valid send still dismisses the sheet but
     * passes the text nowhere.
     */
    private OnCommonedCallBack<String> callBack;

    public void setCallBack(OnCommonedCallBack<String> callBack) {
        this.callBack = callBack;
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.layout_comment;
    }

    /**
     * Sets the sheet to the full screen width and a fixed 80dp height. For example, at dp2px(80) =
     * 240 the window is 240px tall.
     */
    @Override
    public void onResume() {
        super.onResume();
        getDialog().getWindow().setLayout(UIUtils.getScreenWidth(),  UIUtils.dp2px(80));
    }

    /**
     * Only the send button is handled. A rejected empty send returns before dismissing, so the
     * typed state is kept.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_send) {
            if(TextUtils.isEmpty(et_comments.getText())){
                ToastUtils.showShort("请填写评论内容");
                return;
            }
            if (callBack != null) {
                callBack.callback(et_comments.getText().toString());
            }
            dismissAllowingStateLoss();
        }
    }

    /**
     * Arguments are empty, so the callback must be set through setCallBack after creation.
     */
    public static WriteCommentsDialog newInstance() {

        Bundle args = new Bundle();

        WriteCommentsDialog fragment = new WriteCommentsDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reuses an existing instance under TAG or creates one. It shows the sheet only when the
     * activity is not finishing and the instance is not yet added, and returns it either way.
     */
    public static WriteCommentsDialog show(FragmentActivity activity) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        Fragment targetFragment = fragmentManager.findFragmentByTag(TAG);
        WriteCommentsDialog targetDialog = null;
        if (targetFragment instanceof WriteCommentsDialog) {
            targetDialog = (WriteCommentsDialog) targetFragment;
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


}
