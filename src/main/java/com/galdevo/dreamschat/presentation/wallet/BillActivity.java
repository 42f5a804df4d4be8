/*
 * Shows the full billing history grouped under sticky date headers. onCreate builds the adapter
 * and requests the charge records, then attaches the header decoration and the adapter to the
 * list, and finally observes the records result. Each successful result is mapped to SortModel
 * entries keyed by a formatted creation date. The same list goes to both the decoration and the
 * adapter, so headers and rows stay in step. The back title finishes the activity.
 */
package com.galdevo.dreamschat.presentation.wallet;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.databinding.ActivityBillBinding;
import com.galdevo.dreamschat.net.data.Result;
import com.galdevo.dreamschat.presentation.common.BaseActivity;
import com.galdevo.dreamschat.presentation.entry.SortModel;
import com.galdevo.dreamschat.presentation.vip.WalletViewModel;
import com.galdevo.dreamschat.presentation.wallet.adapter.TransactionRecordAdapter;
import com.galdevo.dreamschat.presentation.wallet.data.BillingRecord;
import com.galdevo.dreamschat.utils.TimeUtils;
import com.galdevo.dreamschat.utils.UIUtils;
import com.galdevo.dreamschat.widget.decoration.CommonHeaderSectionItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class BillActivity extends BaseActivity implements View.OnClickListener {

    private ActivityBillBinding binding;
    private WalletViewModel viewModel;
    private TransactionRecordAdapter adapter;
    private CommonHeaderSectionItemDecoration headerSectionItemDecoration;

    public static void start(Context context) {
        Intent starter = new Intent(context, BillActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void bindContentViewRes() {
        binding = DataBindingUtil.setContentView(this, getContentViewResId());
        viewModel = WalletViewModel.bind(this);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_bill;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData must run before initViewState, because initViewState hands the adapter created
        // in initData to the list; in the reverse order the list would get a null adapter.
        initData();
        initViewState();
        // The request sent in initData is answered through this observer, whose decoration and
        // adapter fields are already set by then.
        observeState();
        bindListener();
    }

    private void bindListener() {
        binding.tvTitleWithBack.setOnClickListener(this);
    }

    private void observeState() {
        viewModel.chargeRecordResult().observe(this, result -> {
            if (result == null) {
                return;
            }

            if (result.isSuccess() && result.data != null) {
                List<SortModel<BillingRecord>> dataList = mapToSortModelList(result.data);
                headerSectionItemDecoration.setStartPosition(0);
                // The decoration receives the same list object the adapter shows, so its header
                // positions match the adapter's row positions.
                headerSectionItemDecoration.setDatas(dataList);
                // The adapter's own list is cleared and refilled rather than appended to, so a
                // repeated result replaces the earlier records instead of duplicating them.
                adapter.getData().clear();
                adapter.getData().addAll(dataList);
                adapter.notifyDataSetChanged();
            } else {
                Result.toastIfError(result);
            }
        });
    }

    private void initViewState() {
        // 添加可吸附的头部装饰
        headerSectionItemDecoration = new CommonHeaderSectionItemDecoration.Builder()
                .setBackgroundColor(Color.parseColor("#F5F9FC"))
                .setTextSize(UIUtils.dp2px(16))
                .setTextColor(Color.parseColor("#3A444A"))
                .setHeaderHeight(UIUtils.dp2px(35))
                .setAllowStickyHeader(true)
                .build();

        binding.rvBill.addItemDecoration(headerSectionItemDecoration);
        binding.rvBill.setLayoutManager(new LinearLayoutManager(mActivity));
        binding.rvBill.setAdapter(adapter);
    }

    private void initData() {
        adapter = new TransactionRecordAdapter();
        viewModel.chargeRecord();
    }

    /**
     * Wraps each record in a SortModel whose sort letters carry the Chinese-formatted creation
     * date, so records with equal formatted dates share the same key. Input order is kept, and
     * every record needs a non-null createdDate or the loop throws.
     */
    private List<SortModel<BillingRecord>> mapToSortModelList(List<BillingRecord> fromDatas) {
        List<SortModel<BillingRecord>> resultList = new ArrayList<>();
        for (int i = 0; i < fromDatas.size(); i++) {
            SortModel<BillingRecord> sortModel = new SortModel<>();
            sortModel.setEntry(fromDatas.get(i));
            sortModel.setSortLetters(TimeUtils.formatDateByChinese(fromDatas.get(i).createdDate.getTime()));
            resultList.add(sortModel);
        }
        return resultList;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.tv_title_with_back) {
            finish();
        }
    }
}
