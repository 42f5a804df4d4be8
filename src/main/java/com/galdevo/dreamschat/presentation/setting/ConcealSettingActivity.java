/*
 * Shows the user's privacy settings as four switches plus links to the life-circle range and the
 * two blacklist screens. The config is fetched from SettingViewModel on every onResume, and the
 * concealConfig observer sets the switches from it. Toggling a switch sends the new Bool value
 * with the item held in its tag. The range row passes the loaded lifeCircleDisplayPeriod on, and
 * the blacklist rows open BlackListActivity with the matching BlackType.
 */
package com.galdevo.dreamschat.presentation.setting;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.databinding.ActivityConcealSettingBinding;
import com.galdevo.dreamschat.entry.Bool;
import com.galdevo.dreamschat.net.data.Result;
import com.galdevo.dreamschat.presentation.common.BaseActivity;
import com.galdevo.dreamschat.presentation.setting.entry.BlackType;
import com.galdevo.dreamschat.presentation.setting.entry.ConcealConfig;
import com.galdevo.dreamschat.presentation.setting.viewmodel.SettingViewModel;

public class ConcealSettingActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private ActivityConcealSettingBinding binding;
    private SettingViewModel viewModel;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ConcealSettingActivity.class));
    }

    protected void bindContentViewRes() {
        binding = DataBindingUtil.setContentView(this, getContentViewResId());
        // viewModel is needed by observeState and onResume, so it is bound together with the
        // layout.
        viewModel = SettingViewModel.bind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData tags the switches before bindListener attaches the change listener, which
        // ignores any switch without an Integer tag.
        initData();
        bindListener();
        observeState();
    }

    // each switch's tag is the config item sent when it is toggled
    private void initData() {
        binding.sFriendRecommend.setTag(Integer.valueOf(ConcealConfig.Target.RECOMMEND_FRIENDS));
        binding.sLifeCircleNotify.setTag(Integer.valueOf(ConcealConfig.Target.LIFE_CIRCLE_NOTIFY));
        binding.sNeedCheck.setTag(Integer.valueOf(ConcealConfig.Target.ADD_PERMIT_NEED));
        binding.sStrangerVisit.setTag(Integer.valueOf(ConcealConfig.Target.LIFE_CIRCLE_STRANGER_ALLOWED));
    }

    private void observeState() {
        // A failed fetch only reports its error and leaves the switches as they were.
        viewModel.concealConfig().observe(this, (Result<ConcealConfig> result) -> {
            if (result == null) {
                return;
            }
            if (result.isSuccess()) {
                updateSetting(result.data);
            } else {
                Result.toastIfError(result);
            }
        });
    }

    private void updateSetting(ConcealConfig config) {
        if (config == null)
            return;
        // A switch is on only when its field equals Bool.TRUE; every other value shows it off.
        binding.sNeedCheck.setChecked(Bool.TRUE == config.addFriendPermitNeeded);
        binding.sFriendRecommend.setChecked(Bool.TRUE == config.recommendFriendNeeded);
        binding.sStrangerVisit.setChecked(Bool.TRUE == config.lifeCircleStrangerAllowed);
        binding.sLifeCircleNotify.setChecked(Bool.TRUE == config.lifeCircleReminderNeeded);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here, not only in onCreate, reloads the config each time the screen returns,
        // for example after the range screen changed the period.
        viewModel.getConcealConfig();
    }

    private void bindListener() {
        binding.tvTitleWithBack.setOnClickListener(this);
        binding.sFriendRecommend.setOnCheckedChangeListener(this);
        binding.sLifeCircleNotify.setOnCheckedChangeListener(this);
        binding.sNeedCheck.setOnCheckedChangeListener(this);
        binding.sStrangerVisit.setOnCheckedChangeListener(this);
        binding.tvLifeCircleRange.setOnClickListener(this);
        binding.tvLifeCircleDontLetThemSee.setOnClickListener(this);
        binding.tvLifeCircleDontWantToSee.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_with_back:
                finish();
                break;
            case R.id.tv_life_circle_range:
                Result<ConcealConfig> result = viewModel.concealConfig().getValue();
                // Until a config has loaded there is no period to pass, so the row does nothing.
                if (result == null || result.data == null)
                    return;
                LifeCircleRangeActivity.start(this, result.data.lifeCircleDisplayPeriod);
                break;
            case R.id.tv_life_circle_dont_let_them_see:
                BlackListActivity.start(mActivity, BlackType.DONT_LET_THEM_SEE);
                break;
            case R.id.tv_life_circle_dont_want_to_see:
                BlackListActivity.start(mActivity, BlackType.DONT_WANT_TO_SEE);
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Object tag = buttonView.getTag();
        if (!(tag instanceof Integer))
            return;
        // The tag is unboxed to the int item id and sent with Bool.TRUE or Bool.FALSE, one request
        // per toggle.
        viewModel.updateConcealConfig(isChecked ? Bool.TRUE : Bool.FALSE, (Integer) tag);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_conceal_setting;
    }

}
