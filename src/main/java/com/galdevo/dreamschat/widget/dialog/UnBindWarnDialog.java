/*
 * Asks the user to confirm an action with two buttons. Disagree only dismisses the dialog. Agree
 * calls the listener set through setMclick and then dismisses. The view is inflated from
 * getContentViewResId and bound in the onCreateView(View) hook, and onResume sizes the window. The
 * static show returns an existing or new instance.
 */
package com.galdevo.dreamschat.widget.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.dcview.common.BaseDialog;
import com.galdevo.dreamschat.utils.UIUtils;

public class UnBindWarnDialog extends BaseDialog {

    private static final String TAG = "QrCodeDialog";
    private TextView tv_disagree;
    private TextView tv_agree;
    /**
     * Called by the agree button without a null check, so it must be set through setMclick before
     * the user can tap agree.
     */
    private OnclickListener mclick;



    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getContentViewResId(), container, false);
        onCreateView(view);
        return view;
    }

    public void setMclick(OnclickListener mclick){
        this.mclick = mclick;

    }
    @Override
    protected void onCreateView(View view) {
        tv_disagree = view.findViewById(R.id.tv_disagree);
        tv_agree = view.findViewById(R.id.tv_agree);
        tv_disagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The listener runs before dismiss, so it executes while the dialog is still attached.
        tv_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mclick.onclick();
                dismiss();
            }
        });


    }



    /**
     * Left empty: all wiring is done in the onCreateView hook, and nothing is read from data here.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    }

    /**
     * Clears the window background and sets the width to the screen width minus 50dp on each side.
     * For example, with dp2px(50) = 150 on a 1080px screen, the width is 1080 - 300 = 780px.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getDialog() == null) {
            return;
        }

        if (getDialog().getWindow() == null) {
            return;
        }

        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setLayout(UIUtils.getScreenWidth() - (UIUtils.dp2px(50) << 1), ViewGroup.LayoutParams.WRAP_CONTENT);
    }



    @Override
    protected int getContentViewResId() {
        return R.layout.dialog_unbind_aliay_warn;
    }

    public static UnBindWarnDialog newInstance() {

        Bundle args = new Bundle();

        UnBindWarnDialog fragment = new UnBindWarnDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Shows a new or existing instance only if the activity is not finishing and the instance is
     * not yet added. It returns that instance either way.
     */
    public static UnBindWarnDialog show(FragmentActivity activity) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        Fragment targetFragment = fragmentManager.findFragmentByTag(TAG);
        BaseDialog targetDialog = null;
        if (targetFragment instanceof UnBindWarnDialog) {
            targetDialog = (UnBindWarnDialog) targetFragment;
        } else {
            targetDialog = newInstance();
        }

        if (!activity.isFinishing()) {
            if (targetDialog != null && !targetDialog.isAdded()) {
                targetDialog.show(fragmentManager, TAG);

            }
        }

        return (UnBindWarnDialog) targetDialog;
    }


    /**
     * Callback for the agree button; it takes no arguments, so the caller holds any state it
     * needs.
     */
    public interface OnclickListener{
        public void onclick();
    }

}
