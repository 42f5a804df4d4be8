/*
 * Wallet home screen: shows the balance and the two newest charge records, and opens the recharge,
 * bill and withdraw screens. onCreate tints the status bar, requests the records, attaches the
 * adapter, fills the balance from the cached profile and then starts observing. onResume requests
 * the balance each time the screen comes back, so a balance changed on the recharge or withdraw
 * screen replaces the cached value when the result arrives.
 */
package com.galdevo.dreamschat.presentation.wallet;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.google.common.primitives.Longs;
import com.galdevo.dreamschat.CollectionUtils;
import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.databinding.ActivityWalletBinding;
import com.galdevo.dreamschat.manager.ProfileManger;
import com.galdevo.dreamschat.net.data.Result;
import com.galdevo.dreamschat.presentation.common.BaseActivity;
import com.galdevo.dreamschat.presentation.entry.SortModel;
import com.galdevo.dreamschat.presentation.vip.WalletViewModel;
import com.galdevo.dreamschat.presentation.wallet.adapter.TransactionRecordAdapter;
import com.galdevo.dreamschat.presentation.wallet.data.BillingRecord;

import java.util.Collections;
import java.util.Locale;

public class WalletActivity extends BaseActivity implements View.OnClickListener {

    private ActivityWalletBinding binding;
    private WalletViewModel vipViewModel;
    private TransactionRecordAdapter adapter;

    public static void start(Context context) {
        Intent starter = new Intent(context, WalletActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void bindContentViewRes() {
        binding = DataBindingUtil.setContentView(this, getContentViewResId());
        vipViewModel = WalletViewModel.bind(this);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tintStatusBar("#6077F4");

        initData();
        initViewState();
        bindListener();
        // Observers are attached after the records request has been sent; the observer still
        // receives the result when it is set later.
        observeState();
    }

    private void observeState() {
        vipViewModel.chargeRecordResult().observe(this, result -> {
            if (result == null) {
                return;
            }

            if (result.isSuccess() &&
                    !CollectionUtils.isEmpty(result.data)) {
                // At most two rows are previewed: with 5 records minSize is 2, and with 1 record
                // it is 1. An empty or failed result adds no rows.
                int minSize = Math.min(result.data.size(), 2);

                // Comparing o2 to o1 sorts newest first, so the first minSize entries are the
                // latest records. The sort reorders the result's own list in place, and every
                // record needs a non-null createdDate.
                Collections.sort(result.data, (o1, o2) ->
                        Longs.compare(o2.createdDate.getTime(), o1.createdDate.getTime()));

                for (int i = 0; i < minSize; i++) {
                    final BillingRecord record = result.data.get(i);
                    // No sort letters are set here, because this list has no header decoration.
                    final SortModel<BillingRecord> sortModel = new SortModel<>();
                    sortModel.setEntry(record);
                    // addData appends to whatever the adapter already holds.
                    adapter.addData(sortModel);
                }

            } else {
                Result.toastIfError(result);
            }
        });

        vipViewModel.balanceResult().observe(this, result -> {
            if (result == null) {
                return;
            }

            if (result.isSuccess() && result.data != null) {
                // The balance is shown through its toString, so its format follows the returned
                // type, unlike the two-decimal format used for the cached profile balance.
                binding.tvBalance.setText(String.format("%1$s", result.data.toString()));
            } else {
                Result.toastIfError(result);
            }
        });
    }

    private void initData() {
        adapter = new TransactionRecordAdapter();
        vipViewModel.chargeRecord();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called on every resume, including the first one right after onCreate, so the cached
        // balance is refreshed straight away.
        vipViewModel.balance();
    }

    private void initViewState() {
        binding.rvTransactionRecord.setLayoutManager(new LinearLayoutManager(this));
        binding.rvTransactionRecord.setAdapter(adapter);

        // Shows the cached profile balance at once with two decimals, for example 12.5 as 12.50,
        // until the balanceResult observer overwrites it.
        binding.tvBalance.setText(String.format(Locale.CHINA, "%1$.2f",
                ProfileManger.get().getUserProfile().balance));
    }

    private void bindListener() {
        binding.tvTitleWithBack.setOnClickListener(this);
        binding.tvBill.setOnClickListener(this);
        binding.btWithdraw.setOnClickListener(this);
        binding.btRecharge.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_recharge:
                // Opens recharge with order type 1, which makes the amount editable, a starting
                // amount of 1.0 and relation id 1.
                RechargeActivity.start(mActivity, 1, 1.0, 1);
                break;

            case R.id.tv_title_with_back:
                finish();
                break;

            case R.id.tv_bill:
                BillActivity.start(mActivity);
                break;

            case R.id.bt_withdraw:
                WithdrawActivity.start(mActivity);
                break;
        }
    }
}
