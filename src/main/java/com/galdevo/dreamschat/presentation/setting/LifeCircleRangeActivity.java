/*
 * Lets the user choose how much of their life circle is shown: all, half a year or the last three
 * days. The screen first highlights the period passed in by start, then asks SettingViewModel for
 * the current config and highlights again when it arrives. A tap on an option highlights it and
 * sends it through updateConcealLifeCircleConfig.
 */
package com.galdevo.dreamschat.presentation.setting;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.databinding.ActivityLifeCircleRangeBinding;
import com.galdevo.dreamschat.net.data.Result;
import com.galdevo.dreamschat.presentation.common.BaseActivity;
import com.galdevo.dreamschat.presentation.setting.entry.ConcealConfig;
import com.galdevo.dreamschat.presentation.setting.viewmodel.SettingViewModel;

public class LifeCircleRangeActivity extends BaseActivity implements View.OnClickListener {

    private static final String KEY_PERIOD = "KEY_PERIOD";

    private ActivityLifeCircleRangeBinding binding;
    private SettingViewModel viewModel;
    @ConcealConfig.LifeCirclePeriod
    private int period;

    public static void start(Context context, @ConcealConfig.LifeCirclePeriod int period) {
        Intent intent = new Intent(context, LifeCircleRangeActivity.class);
        intent.putExtra(KEY_PERIOD, period);
        context.startActivity(intent);
    }

    protected void bindContentViewRes() {
        binding = DataBindingUtil.setContentView(this, getContentViewResId());
        viewModel = SettingViewModel.bind(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        // The extra gives an immediate selection while the config request from initData is still
        // pending.
        updateSelected(period, false);
        bindListener();
        observeState();
    }

    private void observeState() {
        viewModel.concealConfig().observe(this, (Result<ConcealConfig> result) -> {
            if (result == null) {
                return;
            }
            // Failed or empty results are ignored, leaving the selection from the extra or the
            // last tap.
            if (!result.isSuccess() || result.data == null) {
                return;
            }
            // false here, so a value that came from the server is only shown and not sent back.
            updateSelected(result.data.lifeCircleDisplayPeriod, false);
        });
    }

    // 1: all, 2: half a year, 3: last three days
    private void updateSelected(@ConcealConfig.LifeCirclePeriod int period, boolean updateConfig) {
        // Each option is selected only when period equals its constant, so at most one is lit and
        // an unknown value lights none. updateConfig is true only for taps in onClick.
        binding.tvAll.setSelected(period == ConcealConfig.LifeCirclePeriod.ALL);
        binding.tvHalfYear.setSelected(period == ConcealConfig.LifeCirclePeriod.HALE_YEAR);
        binding.tvLastThreeDays.setSelected(period == ConcealConfig.LifeCirclePeriod.LAST_THREE_DAYS);
        if (updateConfig)
            viewModel.updateConcealLifeCircleConfig(period);
    }

    private void initData() {
        // A missing extra starts with ALL selected.
        period = getIntent().getIntExtra(KEY_PERIOD, ConcealConfig.LifeCirclePeriod.ALL);
        viewModel.getConcealConfig();
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_life_circle_range;
    }

    private void bindListener() {
        binding.tvLastThreeDays.setOnClickListener(this);
        binding.tvHalfYear.setOnClickListener(this);
        binding.tvAll.setOnClickListener(this);
        binding.tvTitleWithBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_with_back:
                finish();
                break;
            case R.id.tv_last_three_days:
                // Each tap updates the highlight at once and sends one update request, even if the
                // option was already selected.
                updateSelected(ConcealConfig.LifeCirclePeriod.LAST_THREE_DAYS, true);
                break;
            case R.id.tv_half_year:
                updateSelected(ConcealConfig.LifeCirclePeriod.HALE_YEAR, true);
                break;
            case R.id.tv_all:
                updateSelected(ConcealConfig.LifeCirclePeriod.ALL, true);
                break;
        }
    }

}
