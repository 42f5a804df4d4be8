/*
 * Lists industry categories as expandable title rows, with their sub-industries as detail rows,
 * and keeps the selection in a multimap from a parent typeId to child typeIds. A title row shows
 * its name and its children's names, shows a check when its id is a key, and expands or collapses
 * when tapped. A detail row shows a check when its id is any value, and tapping it replaces the
 * whole selection with that single parent and child pair. setSelectedIndustry loads a selection
 * from outside, and getParent and getChildren read it back by scanning the adapter's data.
 */
package com.galdevo.dreamschat.presentation.profile.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;
import com.galdevo.dreamschat.CollectionUtils;
import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.TextUtils;
import com.galdevo.dreamschat.presentation.profile.data.Industry;

import java.util.ArrayList;
import java.util.List;

public class IndustryAdapter extends BaseMultiItemQuickAdapter<Industry, BaseViewHolder> {


    private static final int DEFAULT_MAX_CHILDREN = 1;
    /**
     * 行业类型标题
     */
    public static final int TYPE_INDUSTRY_TITLE = 1;
    /**
     * 行业详情
     */
    public static final int TYPE_INDUSTRY_DETAIL = 2;

    /**
     * key-parentId value-childId
     */
    private Multimap<Integer, Integer> selectedIndustry = ArrayListMultimap.create();

    public IndustryAdapter(List<Industry> data) {
        super(data);
        addItemType(TYPE_INDUSTRY_TITLE, R.layout.item_industry);
        addItemType(TYPE_INDUSTRY_DETAIL, R.layout.item_industry_detail);
    }

    @Override
    protected void convert(BaseViewHolder holder, Industry industry) {
        switch (industry.getItemType()) {
            case TYPE_INDUSTRY_TITLE:
                holder.setText(R.id.tv_title, TextUtils.isEmpty(industry.typeName) ? "暂无" : industry.typeName);

                StringBuilder sb = new StringBuilder();
                if (!CollectionUtils.isEmpty(industry.ptList)) {
                    // Every child name is followed by the separator, so children A and B give "A |
                    // B | "; a category with no children gets an empty detail line.
                    for (Industry child : industry.ptList) {
                        sb.append(child.typeName)
                          .append(" | ");
                    }

                    holder.setText(R.id.tv_detail, sb.toString());
                } else {
                    holder.setText(R.id.tv_detail, sb.toString());
                }
                holder.setVisible(R.id.ib_check, selectedIndustry.containsKey(industry.typeId));
                holder.itemView.setOnClickListener(v -> {
                    if (industry.isExpanded()) {
                        // The position is read when the click happens, because expanding or
                        // collapsing other rows shifts the positions after the row was bound.
                        collapse(holder.getAdapterPosition());
                    } else {
                        expand(holder.getAdapterPosition());
                    }
                });
                break;

            case TYPE_INDUSTRY_DETAIL:
                holder.setText(R.id.tv_title, industry.typeName);
                // containsValue looks across every parent, so a child id that appears under
                // another selected parent would also show as checked.
                holder.setVisible(R.id.iv_check, selectedIndustry.containsValue(industry.typeId));
                holder.itemView.setOnClickListener(v -> {
                    // Clearing first keeps the selection to one parent with one child, and
                    // notifyDataSetChanged rebinds every row so both the old and the new checks
                    // update.
                    selectedIndustry.clear();
                    selectedIndustry.put(industry.parentId, industry.typeId);
                    notifyDataSetChanged();
                });
                break;
        }
    }

    /**
     * Replaces only this parent's children and keeps the others; passing no children removes the
     * parent. A null element fails with NullPointerException when it is unboxed into childId.
     */
    public void setSelectedIndustry(int parentId, Integer... children) {
        if (selectedIndustry.containsKey(parentId)) {
            selectedIndustry.removeAll(parentId);
        }
        for (int childId : children) {
            selectedIndustry.put(parentId, childId);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the first item in data order whose typeId is a selected key, or null when nothing is
     * selected.
     */
    public Industry getParent() {
        if (!selectedIndustry.isEmpty()) {
            for (Industry data : mData) {
                if (selectedIndustry.containsKey(data.typeId)) {
                    return data;
                }
            }
        }

        return null;
    }

    /**
     * Returns null when no parent is selected; otherwise it returns the parent's ptList entries
     * whose ids are selected values, in ptList order, and it expects ptList to be non-null.
     */
    public ArrayList<Industry> getChildren() {
        Industry parent = getParent();
        if (parent == null) {
            return null;
        }

        ArrayList<Industry> result = new ArrayList<>();
        for (Industry child : parent.ptList) {
            if (selectedIndustry.containsValue(child.typeId)) {
                result.add(child);
            }
        }
        return result;
    }
}
