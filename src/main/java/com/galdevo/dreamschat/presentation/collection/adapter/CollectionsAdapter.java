/*
 * List adapter built on BaseQuickAdapter that accepts untyped items and inflates every row from
 * the single layout resource given to its constructor.
 */
package com.galdevo.dreamschat.presentation.collection.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CollectionsAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    public CollectionsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {

    }
}
