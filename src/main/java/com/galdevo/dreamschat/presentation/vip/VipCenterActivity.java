/*
 * Shows a fixed list of three VIP tiers in a vertical list and opens the recharge screen when a
 * child view of a paid tier is tapped. onCreate fills the adapter, then attaches it to the
 * RecyclerView, then wires the click listeners. initViewState and bindListener both read binding,
 * so bindContentViewRes must have run before them.
 */
package com.galdevo.dreamschat.presentation.vip;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.databinding.ActivityVipCenterBinding;
import com.galdevo.dreamschat.entry.VipLevel;
import com.galdevo.dreamschat.presentation.common.BaseActivity;
import com.galdevo.dreamschat.presentation.vip.adapter.VipListAdapter;
import com.galdevo.dreamschat.presentation.wallet.RechargeActivity;

public class VipCenterActivity extends BaseActivity implements View.OnClickListener {

    private ActivityVipCenterBinding binding;
    private VipListAdapter mAdapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, VipCenterActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come first, because initViewState and bindListener both dereference mAdapter
        // and would throw a NullPointerException if it were still unset.
        initData();
        initViewState();
        bindListener();
    }

    private void initViewState() {
        binding.rvVip.setLayoutManager(new LinearLayoutManager(this));
        binding.rvVip.setAdapter(mAdapter);
    }

    private void initData() {
        mAdapter = new VipListAdapter(R.layout.item_vip_type);
        // The tiers are hard-coded here and not fetched, so the list stays the same until these
        // lines change.
        mAdapter.addData(new VipLevel(1,0, "梦想群上限5人。", "梦想群青铜"));
        mAdapter.addData(new VipLevel(2,6, "梦想群上限12人。", "梦想群白银"));
        mAdapter.addData(new VipLevel(3,60, "梦想群上限18人。", "梦想群黄金"));
    }

    private void bindListener() {
        binding.tvTitleWithBack.setOnClickListener(this);

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            VipLevel vipLevel = mAdapter.getData().get(position);
            // A null entry or a tier priced at zero ends here, so tapping the free tier does
            // nothing.
            if (vipLevel == null || vipLevel.price == 0) {
                return;
            }
            // Hands the tapped tier's price and level to RechargeActivity, along with the fixed
            // first argument 6.
            RechargeActivity.start(mActivity, 6, vipLevel.price, vipLevel.level);
        });
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_vip_center;
    }

    @Override
    protected void bindContentViewRes() {
        binding = DataBindingUtil.setContentView(this, getContentViewResId());
    }

    @Override
    public void onClick(View v) {
        // Only the back title is handled, and clicks on any other view fall through without
        // effect.
        switch (v.getId()) {
            case R.id.tv_title_with_back:
                finish();
                break;
        }
    }
}
