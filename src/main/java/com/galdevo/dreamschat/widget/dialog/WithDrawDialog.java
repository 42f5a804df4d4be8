/*
 * Collects an account and a name in two text fields and hands them to a callback as one string. On
 * confirm, an empty field shows a toast and keeps the dialog open. When both fields are filled,
 * the callback receives "account-name" and the dialog closes. Cancel dismisses at once. The cancel
 * and confirm labels come from chainable setters, applied once in onViewCreated. The window spans
 * the full width at the dp_230 dimension's height and resizes for the soft keyboard.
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
import com.galdevo.dreamschat.utils.ToastUtils;

public class WithDrawDialog extends DialogFragment implements View.OnClickListener {

    private static final String TAG = "WriteContentDialog";
    private TextView tv_confirm;
    private TextView tv_cancel;
    private EditText et_account;
    private EditText et_name;
    private String content;

    private CharSequence hintText;
    private CharSequence confirmText;
    private CharSequence cancelText;

    /**
     * Receives the joined account and name. When it is null, confirm skips validation and only
     * dismisses.
     */
    private OnCommonedCallBack<String> callBack;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The soft input mode can be set here because a DialogFragment already has its Dialog when
        // onCreateView runs. It resizes the window so both fields stay above the keyboard.
        View view = inflater.inflate(R.layout.dialog_withdraw, container, false);
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        onCreateView(view);
        return view;
    }

    /**
     * Uses the full screen width and a fixed height taken from the dp_230 dimension, converted to
     * pixels and truncated to an int.
     */
    @Override
    public void onResume() {
        super.onResume();
        getDialog()
                .getWindow()
                .setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.dp_230));
    }

    /**
     * Gives the account field initial focus so typing starts there.
     */
    protected void onCreateView(View view) {
        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        et_account = (EditText) view.findViewById(R.id.et_account);
        et_name = (EditText) view.findViewById(R.id.et_name);
        et_account.requestFocus();
        bindListener();
    }

    public static WithDrawDialog newInstance() {

        Bundle args = new Bundle();

        WithDrawDialog fragment = new WithDrawDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reuses a fragment under TAG if it is of this type, otherwise creates one. It shows the
     * dialog only if the activity is not finishing and the instance is not yet added.
     */
    public static WithDrawDialog show(FragmentActivity activity) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        Fragment targetFragment = fragmentManager.findFragmentByTag(TAG);
        WithDrawDialog targetDialog = null;
        if (targetFragment instanceof WithDrawDialog) {
            targetDialog = (WithDrawDialog) targetFragment;
        } else {
            targetDialog = newInstance();
        }

        if (!activity.isFinishing()) {
            if (targetDialog != null && !targetDialog.isAdded()) {
                targetDialog.show(fragmentManager, TAG);
            }
        }

        return (WithDrawDialog) targetDialog;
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
     * A null or empty label leaves the text from the layout in place.
     */
    private void initViewState() {
        if (!TextUtils.isEmpty(cancelText)) {
            tv_cancel.setText(cancelText);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            tv_confirm.setText(confirmText);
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
     * Setters return this for chaining. They take effect only when called before onViewCreated
     * runs initViewState.
     */
    public WithDrawDialog setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public WithDrawDialog setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public WithDrawDialog setContent(String content) {
        this.content = content;
        return this;
    }

    public WithDrawDialog setHint(String hintText) {
        this.hintText = hintText;
        return this;
    }

    /**
     * An account "abc" and a name "Li" reach the callback as "abc-Li". The two empty checks run in
     * order, so only the first missing field is reported.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_confirm) {
            if (callBack != null) {
                if(android.text.TextUtils.isEmpty(et_account.getText().toString())){
                    ToastUtils.showShort("请输入支付宝账户");
                 return;
                }if(android.text.TextUtils.isEmpty(et_name.getText().toString())){
                    ToastUtils.showShort("请输入姓名");
                 return;
                }
                callBack.callback(et_account.getText().toString()+"-"+et_name.getText().toString());
            }
        }
        // Reached after cancel and after a successful confirm; the validation returns skip it. The
        // state-loss variant avoids an exception when the activity has already saved its state.
        dismissAllowingStateLoss();
    }


}
