/*
 * Screen for changing the user's nickname. Save rejects an empty field with a toast; otherwise it
 * sends the text to the view model. A successful update event sets the SET_NAME preference, shows
 * a toast and closes the screen.
 */
package com.galdevo.dreamschat.presentation.profile;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.TextUtils;
import com.galdevo.dreamschat.databinding.ActivityEditNickBinding;
import com.galdevo.dreamschat.presentation.common.BaseActivity;
import com.galdevo.dreamschat.presentation.profile.view_model.BaseProfileViewModel;
import com.galdevo.dreamschat.utils.SPUtils;
import com.galdevo.dreamschat.utils.ToastUtils;

public class EditNickActivity extends BaseActivity implements View.OnClickListener {


    private ActivityEditNickBinding binding;
    private BaseProfileViewModel viewModel;


    public static void intentFor(Context context) {
        Intent intent = new Intent(context, EditNickActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void bindContentViewRes() {
        binding = DataBindingUtil.setContentView(this, getContentViewResId());
        viewModel = BaseProfileViewModel.bind(this);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_edit_nick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initViewState();
    }

    private void initViewState() {
        binding.tvTitleWithBack.setOnClickListener(this);
        binding.tvSave.setOnClickListener(this);
    }

    private void initData() {
        // Registered in onCreate, before any save can happen. A null or failed result is ignored,
        // so the screen stays open.
        viewModel.updateProfileEvent().observe(this, result -> {
            if (result == null || !result.isSuccess()) {
                return;
            }

            // Stores true under "SET_NAME" in shared preferences once a nickname change succeeds.
            SPUtils.getInstance().put("SET_NAME", true);
            ToastUtils.showShort("修改成功");
            finish();
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        switch (id) {
            case R.id.tv_title_with_back:
                finish();
                break;

            case R.id.tv_save:
                // Returns early, so no request is sent for empty input.
                if (TextUtils.isEmpty(binding.etNick.getText())) {
                    ToastUtils.showShort("昵称不能为空");
                    return;
                }

                // Closing waits for the update event handled in initData.
                viewModel.modifyNick(binding.etNick.getText().toString());
                break;
        }
    }
}
