/*
 * Shows a full-width dialog with a group's name, notice, icon and QR code image, taken from a
 * GroupInfo parcelable in the fragment arguments. newInstance stores the GroupInfo, and show()
 * reuses a GroupQrCodeDialog under TAG or creates one through newInstance. onViewCreated reads the
 * GroupInfo back and fills the views. The sex icon and the label are hidden, and the group notice
 * is shown in the address text view.
 */
package com.galdevo.dreamschat.widget.dialog;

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
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.TextUtils;
import com.galdevo.dreamschat.dcview.common.BaseDialog;
import com.galdevo.dreamschat.presentation.chat.entry.GroupInfo;
import com.galdevo.dreamschat.utils.image.FrescoLoader;

public class GroupQrCodeDialog extends BaseDialog {

    /**
     * Public argument key: newInstance writes the GroupInfo under it and onViewCreated reads it
     * back.
     */
    public static final String KEY_GROUP_INFO = "KEY_GROUP_INFO";
    private static final String TAG = "QrCodeDialog";

    private SimpleDraweeView sdv_icon, sdv_qr_code;
    private TextView tv_name, tv_label, tv_address;
    private ImageView iv_sex;
    private GroupInfo info;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflating here and calling onCreateView(View) ensures the view fields exist before
        // onViewCreated fills them.
        View view = inflater.inflate(getContentViewResId(), container, false);
        onCreateView(view);
        return view;
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.dialog_qr_code;
    }

    @Override
    protected void onCreateView(View view) {
        sdv_icon = (SimpleDraweeView) view.findViewById(R.id.sdv_icon);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_address = (TextView) view.findViewById(R.id.tv_address);
        iv_sex = (ImageView) view.findViewById(R.id.iv_sex);
        sdv_qr_code = (SimpleDraweeView) view.findViewById(R.id.sdv_qr_code);
        tv_label = (TextView) view.findViewById(R.id.tv_label);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            // Stays null when there are no arguments or the key is absent; initViewState then only
            // hides the unused views.
            info = getArguments().getParcelable(KEY_GROUP_INFO);
        }
        initViewState(info);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getDialog() == null) {
            return;
        }
        if (getDialog().getWindow() == null) {
            return;
        }
        // Matches the parent's width, and the height wraps the content.
        getDialog().getWindow().setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    }

    private void initViewState(GroupInfo userInfo) {
        // These are hidden before the null check, so they stay hidden even when there is no group
        // data.
        iv_sex.setVisibility(View.INVISIBLE);
        tv_label.setVisibility(View.GONE);
        if (userInfo == null) {
            return;
        }
        // Null or empty text becomes an empty string.
        tv_name.setText(TextUtils.isEmpty(userInfo.groupName) ? "" : userInfo.groupName);
        tv_address.setText(TextUtils.isEmpty(userInfo.groupNotice) ? "" : userInfo.groupNotice);
        FrescoLoader.load(userInfo.groupQrCode, sdv_qr_code);
        FrescoLoader.load(userInfo.groupIcon, sdv_icon);
    }

    public static GroupQrCodeDialog newInstance(GroupInfo info) {
        Bundle args = new Bundle();
        args.putParcelable(KEY_GROUP_INFO, info);
        GroupQrCodeDialog fragment = new GroupQrCodeDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public static GroupQrCodeDialog show(FragmentActivity activity, GroupInfo info) {
        FragmentManager manager = activity.getSupportFragmentManager();
        Fragment fragment = manager.findFragmentByTag(TAG);
        // An existing GroupQrCodeDialog under TAG keeps its original GroupInfo; info is used only
        // when a new instance is created.
        if (!(fragment instanceof GroupQrCodeDialog)) {
            fragment = newInstance(info);
        }
        if (!activity.isFinishing() && fragment != null && !fragment.isAdded()) {
            ((GroupQrCodeDialog) fragment).show(manager, TAG);
        }
        return (GroupQrCodeDialog) fragment;
    }

}
