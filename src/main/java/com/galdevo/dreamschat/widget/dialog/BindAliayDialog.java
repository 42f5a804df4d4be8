/*
 * Shows a centered dialog with the current user's profile icon and two text buttons. Each button
 * notifies the listener set through setMclick and then dismisses the dialog. show() reuses a
 * BindAliayDialog already registered under TAG or builds a new one through newInstance, and adds
 * it only while the activity is not finishing and the fragment is not yet added. onResume gives
 * the window a transparent background and sets its width to the screen width minus 50dp on each
 * side. The listener has to be set before either button is tapped, because the handlers call it
 * directly.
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
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.dcview.common.BaseDialog;
import com.galdevo.dreamschat.manager.ProfileManger;
import com.galdevo.dreamschat.utils.UIUtils;

public class BindAliayDialog extends BaseDialog {

    private static final String TAG = "QrCodeDialog";
    private TextView tv_disagree,tv_agree;//不绑定；绑定
    private OnclickListener mclick;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout named by getContentViewResId and passes it to the protected
        // onCreateView(View) hook, so the view lookups happen before onViewCreated runs.
        View view = inflater.inflate(getContentViewResId(), container, false);
        onCreateView(view);
        return view;
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.dialog_bind_aliay;
    }

    /**
     * Does nothing, because all wiring already happened in onCreateView(View) during inflation.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

    }

    /**
     * oncancelclick fires for tv_disagree and onclick fires for tv_agree.
     */
    public interface OnclickListener {
        void oncancelclick();

        void onclick();
    }

    public void setMclick(OnclickListener mclick) {
        this.mclick = mclick;
    }

    @Override
    protected void onCreateView(View view) {
        tv_disagree = (TextView) view.findViewById(R.id.tv_disagree);
        SimpleDraweeView iv_icon = (SimpleDraweeView) view.findViewById(R.id.iv_icon);
        // Takes the avatar from the profile that ProfileManger holds at the moment the view is
        // built.
        iv_icon.setImageURI(ProfileManger.get().getUserProfile().userIcon);
        tv_agree = (TextView) view.findViewById(R.id.tv_agree);

        tv_disagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is notified before dismiss() is called.
                mclick.oncancelclick();
                dismiss();

            }

        });
        tv_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mclick.onclick();
                dismiss();
            }

        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the window adjustments while the dialog or its window is not available.
        if (getDialog() == null) {
            return;
        }
        if (getDialog().getWindow() == null) {
            return;
        }
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The << 1 doubles the 50dp margin. For example, on a 1080px-wide screen where 50dp is
        // 150px, the width is 1080 - 300 = 780px, and the height follows the content.
        getDialog().getWindow().setLayout(UIUtils.getScreenWidth() - (UIUtils.dp2px(50) << 1), FrameLayout.LayoutParams.WRAP_CONTENT);
    }

    public static BindAliayDialog newInstance() {
        Bundle args = new Bundle();
        BindAliayDialog fragment = new BindAliayDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public static BindAliayDialog show(FragmentActivity activity) {
        FragmentManager manager = activity.getSupportFragmentManager();
        Fragment fragment = manager.findFragmentByTag(TAG);
        // Reuses the fragment under TAG only when it is of this class; otherwise a new instance
        // replaces the reference.
        if (!(fragment instanceof BindAliayDialog)) {
            fragment = newInstance();
        }
        // Prevents showing on a finishing activity and adding the same fragment twice. The
        // fragment is returned either way, so the caller can still attach the listener.
        if (!activity.isFinishing() && fragment != null && !fragment.isAdded()) {
            ((BindAliayDialog) fragment).show(manager, TAG);
        }
        return (BindAliayDialog) fragment;
    }

}
