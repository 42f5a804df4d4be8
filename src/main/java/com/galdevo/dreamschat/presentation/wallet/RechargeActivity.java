/*
 * Lets the user enter or confirm a top-up amount and pay it through the AliPayApi wrapper. The
 * launch intent may carry an order type, an amount and a relation id. Missing extras default to
 * type 1, amount 0.0 and relation id 1, and only type 1 makes the amount field editable. A text
 * listener keeps isMoneyAvailable in step with the field. Confirming sends a PayQuery through
 * WalletViewModel, and a successful payResult string is handed to AliPayApi, whose success
 * callback toasts and closes the screen.
 */
package com.galdevo.dreamschat.presentation.wallet;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.FloatRange;
import android.view.View;

import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.TextUtils;
import com.galdevo.dreamschat.constant.OrderType;
import com.galdevo.dreamschat.databinding.ActivityRechargeBinding;
import com.galdevo.dreamschat.net.data.Result;
import com.galdevo.dreamschat.net.query.PayQuery;
import com.galdevo.dreamschat.pay.AliPayApi;
import com.galdevo.dreamschat.presentation.common.BaseActivity;
import com.galdevo.dreamschat.presentation.vip.WalletViewModel;
import com.galdevo.dreamschat.utils.RegexUtils;
import com.galdevo.dreamschat.utils.ToastUtils;
import com.galdevo.dreamschat.utils.stream.StringUtils;

import java.util.Locale;

public class RechargeActivity extends BaseActivity implements View.OnClickListener {

    private ActivityRechargeBinding binding;
    private WalletViewModel vipViewModel;
    /**
     * Whether the amount field holds a string RegexUtils.isMoney accepts. It is set once in
     * initViewState and on every text change, and checked before any pay request.
     */
    private boolean isMoneyAvailable;

    /* The amount is editable only when the order type is 1 */
    private int orderType;
    private double amount;
    private int relationId;

    private static final String KEY_ORDER_TYPE = "KEY_ORDER_TYPE";
    private static final String KEY_AMOUNT = "KEY_AMOUNT";
    private static final String KEY_RELATION_ID = "KEY_RELATION_ID";

    public static void start(Context context) {
        Intent starter = new Intent(context, RechargeActivity.class);
        context.startActivity(starter);
    }

    /**
     * The amount is shown in the field with two decimals. Unless orderType is 1 the field is
     * disabled, so this amount is what gets paid.
     */
    public static void start(Context context, @OrderType int orderType, @FloatRange(from = 0) double amount,
                             int relationId) {
        Intent starter = new Intent(context, RechargeActivity.class);
        starter.putExtra(KEY_ORDER_TYPE, orderType);
        starter.putExtra(KEY_AMOUNT, amount);
        starter.putExtra(KEY_RELATION_ID, relationId);
        context.startActivity(starter);
    }

    @Override
    protected void bindContentViewRes() {
        binding = DataBindingUtil.setContentView(this, getContentViewResId());
        vipViewModel = WalletViewModel.bind(this);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindListener();
        // initData must precede initViewState, which reads orderType and amount to enable and fill
        // the field.
        initData();
        observeState();
        initViewState();
    }

    private void initViewState() {
        binding.etRechargeMoney.setEnabled(1 == orderType);
        // Locale.CHINA fixes the decimal format: an amount of 1.0 is written as 1.00, and the
        // default 0.0 as 0.00.
        binding.etRechargeMoney.setText(String.format(Locale.CHINA, "%1$.2f", amount));
        // Checked here directly because the field was filled in code; later user edits update the
        // flag through the listener set in bindListener.
        isMoneyAvailable = RegexUtils.isMoney(binding.etRechargeMoney.getText());
    }

    private void initData() {
        orderType = getIntent().getIntExtra(KEY_ORDER_TYPE, 1);
        amount = getIntent().getDoubleExtra(KEY_AMOUNT, 0.0);
        relationId = getIntent().getIntExtra(KEY_RELATION_ID, 1);
    }

    private void observeState() {
        vipViewModel.payResult().observe(this, voidResult -> {
            if (voidResult == null) {
                return;
            }

            // A successful result must carry a non-empty payment info string for AliPayApi;
            // anything else only toasts the error.
            if (voidResult.isSuccess() && TextUtils.isNotEmpty(voidResult.data)) {
                String payInfo = voidResult.data;
                new AliPayApi(RechargeActivity.this, payInfo,
                        new AliPayApi.OnAlipayCallback() {
                            @Override
                            public void onSuccess(String message) {
                                ToastUtils.showShort("充值成功");
                                RechargeActivity.this.finish();
                            }

                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onFailure() {

                            }
                        }).pay();

            } else {
                Result.toastIfError(voidResult);
            }
        });
    }

    private void bindListener() {
        binding.tvTitleWithBack.setOnClickListener(this);
        binding.btConfirm.setOnClickListener(this);

        binding.setOnMoneyChangedListener((sequence, start, before, count) -> {
                    // Re-validated on every change, so the confirm handler can rely on the flag
                    // without parsing the field again.
                    isMoneyAvailable = RegexUtils.isMoney(sequence);
                }
        );
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bt_confirm) {
            if (isMoneyAvailable) {
                // Parsing happens only after the flag passed. orderType and relationId come from
                // the intent, and the second argument is always 1.
                double money = StringUtils.parseDouble(binding.etRechargeMoney.getText().toString());
                vipViewModel.pay(PayQuery.createPayQuery(orderType, 1, relationId, money));

            } else {
                ToastUtils.showShort("请输入正确的金额");
            }

        } else if (id == R.id.tv_title_with_back) {
            finish();
        }
    }
}
