/*
 * Shows the signed-in user's account code and a partly hidden phone number from the profile that
 * ProfileManger holds, and opens the password screen on request. The layout is bound through data
 * binding in bindContentViewRes, and onCreate then wires the two clickable views and fills the
 * texts.
 */
package com.galdevo.dreamschat.presentation.setting;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.TextUtils;
import com.galdevo.dreamschat.databinding.ActivityAccountSaleBinding;
import com.galdevo.dreamschat.entry.UserProfile;
import com.galdevo.dreamschat.manager.ProfileManger;
import com.galdevo.dreamschat.presentation.common.BaseActivity;
import com.galdevo.dreamschat.utils.stream.StringUtils;

/**
 * 功能描述：账号与安全
 */

public class AccountSaleActivity extends BaseActivity implements View.OnClickListener {

    private ActivityAccountSaleBinding binding;
    public static void start(Context context){
        context.startActivity(new Intent(context,AccountSaleActivity.class));
    }

    protected void bindContentViewRes() {
        // Only this assignment sets binding, and bindListener and initViewState both dereference
        // it after super.onCreate.
        binding = DataBindingUtil.setContentView(this, getContentViewResId());
    }
    @Override
    protected int getContentViewResId() {
        return R.layout.activity_account_sale;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindListener();
        initViewState();
    }

    private void initViewState() {
        UserProfile userProfile = ProfileManger.get().getUserProfile();
        // Without a stored profile both texts keep whatever the layout gives them.
        if (userProfile == null){
            return;
        }

        // An empty code is shown as an empty string.
        binding.tvDreamsChatId.setText(TextUtils.isEmpty(userProfile.dreamCode)?"":userProfile.dreamCode);
        // The phone number shown comes from userName, passed through hidePartlyPhone before
        // display.
        binding.tvPhone.setText(StringUtils.hidePartlyPhone(userProfile.userName));
    }

    private void bindListener() {
        binding.tvTitleWithBack.setOnClickListener(this);
        binding.tvModifyPassword.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_title_with_back:
                finish();
                break;
            case R.id.tv_modify_password:
                ModifyPasswordActivity.start(mActivity);
                break;
        }
    }

}
