/*
 * Opens the friend-settings layout through data binding for the user whose id start put in the
 * intent.
 */
package com.galdevo.dreamschat.presentation.setting;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.databinding.ActivityFriendsSettingBinding;
import com.galdevo.dreamschat.presentation.common.BaseActivity;

public class FriendsSettingActivity extends BaseActivity {

    /**
     * Key under which start writes the user id and initData reads it.
     */
    private static final String KEY_USER_ID = "KEY_USER_ID";

    private ActivityFriendsSettingBinding mBinding;
    private int userId;

    public static void start(Context context, int userId) {
        Intent intent = new Intent(context, FriendsSettingActivity.class);
        intent.putExtra(KEY_USER_ID, userId);
        context.startActivity(intent);
    }

    protected void bindContentViewRes() {
       mBinding = DataBindingUtil.setContentView(this, getContentViewResId());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    private void initData() {
        // A missing extra yields -1.
        userId = getIntent().getIntExtra(KEY_USER_ID, -1);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_friends_setting;
    }
}
