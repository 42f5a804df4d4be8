/*
 * Adapter that shows SortModel-wrapped BillingRecord items in a list, using a row layout the
 * caller passes in.
 */
package com.galdevo.dreamschat.presentation.wallet.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galdevo.dreamschat.presentation.entry.SortModel;
import com.galdevo.dreamschat.presentation.wallet.data.BillingRecord;

public class BillAdapter extends BaseQuickAdapter<SortModel<BillingRecord>, BaseViewHolder> {


    /**
     * The layout id goes to BaseQuickAdapter, which inflates it for every row.
     */
    public BillAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SortModel<BillingRecord> item) {
    }
}
