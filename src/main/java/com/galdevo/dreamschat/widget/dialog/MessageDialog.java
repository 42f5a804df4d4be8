/*
 * Builds a general message dialog with a title, a body and cancel/confirm buttons through chained
 * setters that store values in fields. initViewState copies those fields into the views once,
 * inside onViewCreated, so the values must be set before the view is created. Later setter calls
 * do not change text already on screen. Each button runs its callback, if one was given, and then
 * dismisses the dialog. show finds an instance under TAG or creates one, shows it when the
 * activity allows, and returns it.
 */
package com.galdevo.dreamschat.widget.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.TextUtils;
import com.galdevo.dreamschat.dcview.common.BaseDialog;
import com.galdevo.dreamschat.utils.UIUtils;

public class MessageDialog extends BaseDialog implements View.OnClickListener {

    private static final String TAG = "MessageDialog";

    private TextView tv_title, tv_content, tv_cancel, tv_confirm;

    private CharSequence contentMessage;

    /**
     * Defaults to false, which keeps the title hidden even when a title string is set.
     */
    private boolean hasTitle;

    private CharSequence title;

    /**
     * Null or empty labels leave the button text from the layout in place.
     */
    private CharSequence cancelText, confirmText;

    private OnCancelClick cancelClick;

    private OnConfirmClick confirmClick;

    public static MessageDialog newInstance() {
        Bundle args = new Bundle();
        MessageDialog fragment = new MessageDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public static MessageDialog show(FragmentActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag(TAG);
        if (!(fragment instanceof MessageDialog)) {
            fragment = MessageDialog.newInstance();
        }

        // The dialog is not shown again if already added or if the activity is finishing; the same
        // instance is still returned.
        if (!activity.isFinishing() && fragment != null && !fragment.isAdded()) {
            ((MessageDialog) fragment).show(fm, TAG);
        }

        return (MessageDialog) fragment;
    }


    @Override
    protected void onCreateView(View view) {
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_content = (TextView) view.findViewById(R.id.tv_content);
        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
    }


    @Override
    protected int getContentViewResId() {
        return R.layout.dialog_message;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both getDialog() and its window can be null, so the checks skip resizing instead of
        // throwing.
        if (getDialog() != null && getDialog().getWindow() != null) {
            // Runs on every resume, fixing the width at 300dp converted to pixels by UIUtils.dp2px
            // while the height follows the content.
            getDialog().getWindow().setLayout(UIUtils.dp2px(300), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        // Listeners are bound before the initial state is applied; both need the views looked up
        // in onCreateView.
        bindListener();

        initViewState();
    }

    private void initViewState() {

        // The title shows only when both conditions hold: setTitle("Notice") alone keeps it GONE
        // until setHasTitle(true) is also called.
        if (!TextUtils.isEmpty(title) && hasTitle) {
            tv_title.setVisibility(View.VISIBLE);
        } else {
            tv_title.setVisibility(View.GONE);
        }

        if (TextUtils.isNotEmpty(confirmText)) {
            tv_confirm.setText(confirmText);
        }

        if (TextUtils.isNotEmpty(cancelText)) {
            tv_cancel.setText(cancelText);
        }

        // The title text is set even when the view is hidden, so a null title simply clears it.
        tv_title.setText(title);
        tv_content.setText(contentMessage);


    }

    private void bindListener() {
        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
    }

    /**
     * Every setter returns this so calls can be chained, for example
     * show(activity).setTitle(...).setContentMessage(...).
     */
    public MessageDialog setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public MessageDialog setContentMessage(CharSequence message) {
        this.contentMessage = message;
        return this;
    }

    public MessageDialog setHasTitle(boolean hasTitle) {
        this.hasTitle = hasTitle;
        return this;
    }

    public MessageDialog onCancel(OnCancelClick cancelClick) {
        this.cancelClick = cancelClick;
        return this;
    }

    public MessageDialog onConfirm(OnConfirmClick confirmClick) {
        this.confirmClick = confirmClick;
        return this;
    }

    public MessageDialog setConfirmText(CharSequence confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public MessageDialog setCancelText(CharSequence cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The confirm callback runs before dismissal, and a null callback still dismisses.
            case R.id.tv_confirm:
                if (confirmClick != null) {
                    confirmClick.confirm();
                }
                dismissAllowingStateLoss();
                break;
            // Cancel mirrors confirm: the callback, if set, runs first, then the dialog closes.
            case R.id.tv_cancel:
                if (cancelClick != null) {
                    cancelClick.cancel();
                }
                dismissAllowingStateLoss();
                break;
        }
    }

    /**
     * Implemented by callers and passed to onConfirm; it is called at most once per tap, before
     * the dialog dismisses.
     */
    public interface OnConfirmClick {
        void confirm();
    }

    /**
     * Implemented by callers and passed to onCancel; it runs only when the cancel button is
     * tapped, not on other ways of closing.
     */
    public interface OnCancelClick {
        void cancel();
    }
}
