/*
 * Binds each VipLevel to a list row. Level 1 gets the qingtong badge, the free label in place of
 * the recharge text and a hidden iv_into; level 2 gets the baiyin badge; any other level gets the
 * huangjin badge. The recharge view is registered as a child click target, so the owning list's
 * item-child click listener receives its taps.
 */
package com.galdevo.dreamschat.presentation.vip.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.TextUtils;
import com.galdevo.dreamschat.entry.VipLevel;

public class VipListAdapter extends BaseQuickAdapter<VipLevel, BaseViewHolder> {

    public VipListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipLevel vipLevel) {
        helper.addOnClickListener(R.id.tv_recharge);
        // The recharge text is set first as a default that the level-1 branch then overrides, so a
        // recycled row never keeps the free label.
        helper.setText(R.id.tv_recharge,"充值");

        if (vipLevel.level == 1) {
            helper.setImageResource(R.id.iv_label, R.drawable.qingtong);
            helper.setText(R.id.tv_recharge,"免费");
            helper.setVisible(R.id.iv_into,false);
        } else if (vipLevel.level == 2) {
            helper.setImageResource(R.id.iv_label, R.drawable.baiyin);
            helper.setVisible(R.id.iv_into,true);
        } else {
            helper.setImageResource(R.id.iv_label, R.drawable.huangjin);
            helper.setVisible(R.id.iv_into,true);
        }
        helper.setText(R.id.tv_price,vipLevel.title); //商品名
        helper.setText(R.id.tv_desc, TextUtils.isEmpty(vipLevel.desc) ? "" : vipLevel.desc);
    }
}
