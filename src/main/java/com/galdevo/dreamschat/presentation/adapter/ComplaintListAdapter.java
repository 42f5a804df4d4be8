/*
 * Shows complaint reasons as toggleable rows and collects the chosen names. selectedItems maps
 * each selected reason's id to its name. Tapping a row adds or removes that entry and flips the
 * view's selected state, and convert reads the map so recycled rows show the right state.
 * getSelected joins the chosen names.
 */
package com.galdevo.dreamschat.presentation.adapter;

import android.util.SparseArray;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.common.base.Strings;
import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.TextUtils;
import com.galdevo.dreamschat.presentation.entry.ComplaintItem;

public class ComplaintListAdapter extends BaseQuickAdapter<ComplaintItem, BaseViewHolder> {
    /**
     * Keyed by ComplaintItem.id, so two reasons with the same id share one selection.
     */
    private SparseArray<String> selectedItems;

    public ComplaintListAdapter() {
        super(R.layout.item_complaint);
        selectedItems = new SparseArray<>();
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ComplaintItem complaintItem) {

        baseViewHolder.setText(R.id.ctv_complaint, Strings.nullToEmpty(complaintItem.name));
        baseViewHolder.getView(R.id.ctv_complaint).setSelected(selectedItems.get(complaintItem.id) != null);
        baseViewHolder.getView(R.id.ctv_complaint).setOnClickListener(view -> {
            if (view.isSelected()) {
                selectedItems.remove(complaintItem.id);
            } else {
                // append is fastest when keys arrive in ascending order but still sorts in any
                // other key.
                selectedItems.append(complaintItem.id, complaintItem.name);
            }
            view.setSelected(!view.isSelected());
        });
    }

    public String getSelected(){
        // Names come out in ascending id order, not tap order, separated by 、 with empty names
        // skipped: ids 3 "A" and 1 "B" give "B、A".
        int size = selectedItems.size();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < size; i++) {
            String value = selectedItems.valueAt(i);
            if (TextUtils.isNotEmpty(value)) {
                if (builder.length() > 0) builder.append("、");
                builder.append(value);
            }
        }
        return builder.toString();
    }
}
