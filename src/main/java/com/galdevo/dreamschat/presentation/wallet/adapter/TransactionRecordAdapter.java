/*
 * Renders each transaction row in three steps. It builds a title from the record's description and
 * payment channel code, formats the creation time, and puts a sign on the amount based on the
 * order type. Rows whose SortModel has no entry get no binding here.
 */
package com.galdevo.dreamschat.presentation.wallet.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.TextUtils;
import com.galdevo.dreamschat.presentation.entry.SortModel;
import com.galdevo.dreamschat.presentation.wallet.data.BillingRecord;
import com.galdevo.dreamschat.utils.TimeUtils;

/**
 * 交易记录
 */

public class TransactionRecordAdapter extends BaseQuickAdapter<SortModel<BillingRecord>, BaseViewHolder> {

    /**
     * The row layout is fixed to item_transaction_record, so it must contain the tv_title, tv_time
     * and tv_amount ids used below.
     */
    public TransactionRecordAdapter() {
        super(R.layout.item_transaction_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, SortModel<BillingRecord> item) {

        if (item.getEntry() != null) {
            BillingRecord record = item.getEntry();

            StringBuilder title = new StringBuilder();
            // The description and a dash go first only when the description is non-empty, e.g.
            // "Top-up" with channel 2 gives "Top-up-" followed by that channel's label.
            if (TextUtils.isNotEmpty(record.description)) {
                title.append(record.description);
                title.append("-");
            }

            // 支付渠道
            switch (record.paymentChannel) {
                // Codes 1 to 5 map to fixed labels. Any other code appends nothing, so a described
                // record ends with a bare dash and one without a description gets an empty title.
                case 1:
                    title.append("支付宝支付");
                    break;
                case 2:
                    title.append("微信支付");
                    break;
                case 3:
                    title.append("银联支付");
                    break;
                case 4:
                    title.append("余额支付");
                    break;
                case 5:
                    title.append("ApplePay 支付");
                    break;
            }

            helper.setText(R.id.tv_title, title.toString());
            // createdDate must be set whenever an entry is present, and the hh pattern gives a
            // 12-hour clock.
            helper.setText(R.id.tv_time, TimeUtils.timeFormat(record.createdDate.getTime(), "MM月dd日 hh:mm"));

            String amount;
            // Only orderType 1 gets a plus sign and every other type shows as negative, e.g.
            // amount 12.5 becomes "+12.5" or "-12.5".
            if (record.orderType == 1) {
                amount = String.format("+%1$s", record.amount);
            } else {
                amount = String.format("-%1$s", record.amount);
            }

            helper.setText(R.id.tv_amount, amount);
        }
    }
}
