/*
 * Shows a bottom sheet with a fixed height that offers three hard-coded group-size options in a
 * horizontal list and reports the chosen one on confirm. initData builds the option list and the
 * adapter, and initViewState attaches that adapter to the RecyclerView. bindListener moves the
 * adapter's selection when an item's number or price text is tapped. The selection lives only in
 * the adapter and starts at index 0. On confirm, getSelected is passed to the callback and the
 * dialog is then dismissed.
 */
package com.galdevo.dreamschat.widget.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.dcview.common.CommonCallBack;
import com.galdevo.dreamschat.dcview.widget.dialog.BaseBottomSheetDialog;
import com.galdevo.dreamschat.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class DreamGroupNumOfPeopleDialog extends BaseBottomSheetDialog implements View.OnClickListener {

    private static final String TAG = "DreamGroupNumOfPeople";

    private RecyclerView rv_price;
    private Button bt_confirm;
    private List<DreamGroupPrice> prices;
    private DreamGroupPriceAdapter adapter;
    /**
     * Optional callback, set through the chainable setter, that receives the selected option on
     * confirm.
     */
    private CommonCallBack<DreamGroupPrice> peopleNumCallBack;

    public static DreamGroupNumOfPeopleDialog newInstance() {
        Bundle args = new Bundle();
        DreamGroupNumOfPeopleDialog fragment = new DreamGroupNumOfPeopleDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public static DreamGroupNumOfPeopleDialog show(FragmentActivity activity) {
        FragmentManager manager = activity.getSupportFragmentManager();
        Fragment fragment = manager.findFragmentByTag(TAG);
        if (!(fragment instanceof DreamGroupNumOfPeopleDialog)) {
            fragment = newInstance();
        }
        if (!activity.isFinishing() && fragment != null && !fragment.isAdded()) {
            ((DreamGroupNumOfPeopleDialog) fragment).show(manager, TAG);
        }
        return (DreamGroupNumOfPeopleDialog) fragment;
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.dialog_dream_group_num_of_people;
    }

    @Override
    protected void onCreateView(View view) {
        rv_price = view.findViewById(R.id.rv_price);
        bt_confirm = view.findViewById(R.id.bt_confirm);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                // Uses the full screen width and a fixed height of 377dp.
                window.setLayout(UIUtils.getScreenWidth(), UIUtils.dp2px(377));
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        initData();
        initViewState();
        bindListener();
    }

    private void bindListener() {
        bt_confirm.setOnClickListener(this);
        // Only the child views that convert registers (tv_num and tv_price) trigger this, so the
        // selection moves when one of those texts is tapped.
        adapter.setOnItemChildClickListener((adapter, view, position) ->
                this.adapter.setSelectedPosition(position));
    }

    private void initViewState() {
        rv_price.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rv_price.setAdapter(adapter);
    }

    private void initData() {
        prices = new ArrayList<>();
        // Each entry holds people count, price and level; the adapter shows a price of 0 as a free
        // label.
        prices.add(new DreamGroupPrice(5, 0, 0));
        prices.add(new DreamGroupPrice(12, 6, 1));
        prices.add(new DreamGroupPrice(18, 60, 2));
        adapter = new DreamGroupPriceAdapter(prices);
    }

    public DreamGroupNumOfPeopleDialog setPeopleNumCallBack(CommonCallBack<DreamGroupPrice> peopleNumCallBack) {
        this.peopleNumCallBack = peopleNumCallBack;
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_confirm:
                if (peopleNumCallBack != null) {
                    // Without a callback, the selection is dropped and the dialog still closes.
                    peopleNumCallBack.callBack(adapter.getSelected());
                }
                dismissAllowingStateLoss();
                break;
            default:
                break;
        }
    }

    public static class DreamGroupPrice {
        public int peopleNum;
        public int price;
        public int level;

        public DreamGroupPrice(int peopleNum, int price, int level) {
            this.peopleNum = peopleNum;
            this.price = price;
            this.level = level;
        }
    }

    private static class DreamGroupPriceAdapter extends BaseQuickAdapter<DreamGroupPrice,
            BaseViewHolder> {

        /**
         * Index into the data list. It defaults to the first option, so confirm has a selection
         * even before any tap.
         */
        private int selectedPosition = 0;

        public DreamGroupPriceAdapter(@Nullable List<DreamGroupPrice> data) {
            super(R.layout.item_dream_group_price, data);
        }

        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
            // Rebinds every row, so both the previously selected row and the new one update their
            // selected state.
            notifyDataSetChanged();
        }

        @Override
        protected void convert(BaseViewHolder helper, DreamGroupPrice item) {
            // Only the row whose adapter position equals selectedPosition is marked selected.
            if (helper.getAdapterPosition() == selectedPosition) {
                helper.itemView.setSelected(true);
            } else {
                helper.itemView.setSelected(false);
            }
            helper.addOnClickListener(R.id.tv_num, R.id.tv_price);
            // For example, peopleNum 12 shows as "12人". A price of 6 shows as "￥6", and a price of
            // 0 shows the free label.
            helper.setText(R.id.tv_num, String.format("%1$s人", item.peopleNum));
            helper.setText(R.id.tv_price, item.price == 0 ? "免费" : String.format("￥%1$s", item.price));
        }

        public DreamGroupPrice getSelected() {
            // Indexes the list directly, so selectedPosition must stay between 0 and size-1.
            // Because it is only set from tapped rows, it stays within the three options.
            return getData().get(selectedPosition);
        }
    }

}
