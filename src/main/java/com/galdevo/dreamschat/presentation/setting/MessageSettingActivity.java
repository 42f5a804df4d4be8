/*
 * Shows four message-notification switches backed by SettingViewModel. Each onResume requests the
 * MessageConfig, and the messageConfig observer copies its four booleans into the switches.
 * Toggling a switch sends its tag key with the new checked state through updateMessageConfig.
 */
package com.galdevo.dreamschat.presentation.setting;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.databinding.ActivityMessageSettingBinding;
import com.galdevo.dreamschat.presentation.common.BaseActivity;
import com.galdevo.dreamschat.presentation.setting.entry.MessageConfig;
import com.galdevo.dreamschat.presentation.setting.viewmodel.SettingViewModel;

public class MessageSettingActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private ActivityMessageSettingBinding binding;
    private SettingViewModel viewModel;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MessageSettingActivity.class));
    }

    protected void bindContentViewRes() {
        binding = DataBindingUtil.setContentView(this, getContentViewResId());
        // viewModel must exist before observeState and onResume use it, so it is bound along with
        // the layout.
        viewModel = SettingViewModel.bind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        // initViewState tags the switches before bindListener attaches listeners; onCheckedChanged
        // drops any switch whose tag is not an Integer.
        initViewState();
        bindListener();
        observeState();
    }

    // each switch's tag is the config key sent when it is toggled
    private void initViewState() {
        binding.sShake.setTag(Integer.valueOf(MessageConfig.Target.SHAKE));
        binding.sVoice.setTag(Integer.valueOf(MessageConfig.Target.VOICE));
        binding.sMessageNotify.setTag(Integer.valueOf(MessageConfig.Target.MESSAGE_NOTIFY));
        binding.sShowMessageDetail.setTag(Integer.valueOf(MessageConfig.Target.SHOW_DETAIL));
    }

    private void observeState() {
        viewModel.messageConfig().observe(this, config -> {
            // A null config is skipped, so the switches keep their current states.
            if (config != null)
                updateMessageSetting(config);
        });
    }

    private void updateMessageSetting(MessageConfig config) {
        // config must be non-null here; observeState checks that before calling.
        binding.sShake.setChecked(config.isNeedShake);
        binding.sVoice.setChecked(config.isNeedVoice);
        binding.sMessageNotify.setChecked(config.isNeedMessageNotify);
        binding.sShowMessageDetail.setChecked(config.isNotificationShowMessageDetail);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requesting on every onResume refreshes the switches whenever the screen comes back into
        // view.
        viewModel.getMessageConfig();
    }

    private void bindListener() {
        binding.tvTitleWithBack.setOnClickListener(this);
        binding.sVoice.setOnCheckedChangeListener(this);
        binding.sShake.setOnCheckedChangeListener(this);
        binding.sMessageNotify.setOnCheckedChangeListener(this);
        binding.sShowMessageDetail.setOnCheckedChangeListener(this);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_message_setting;
    }


    private void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_with_back:
                finish();
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getTag() == null || !(buttonView.getTag() instanceof Integer))
            return;
        // The Integer tag is unboxed to the key, which updateMessageConfig receives together with
        // the new checked state.
        int key = (int) buttonView.getTag();
        viewModel.updateMessageConfig(key, isChecked);
    }
}
