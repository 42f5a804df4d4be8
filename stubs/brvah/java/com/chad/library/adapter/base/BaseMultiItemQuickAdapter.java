package com.chad.library.adapter.base;

import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.ViewGroup;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper's BaseMultiItemQuickAdapter (com.chad.library, not
 * served): each item's {@link MultiItemEntity#getItemType()} picks the layout registered with
 * {@link #addItemType}. Items that are {@link AbstractExpandableItem}s can be expanded and
 * collapsed in place.
 */
public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder>
        extends BaseQuickAdapter<T, K> {

    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(@Nullable List<T> data) {
        super(data);
    }

    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int position) {
        return mData.get(position).getItemType();
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(mLayoutInflater.inflate(layouts.get(viewType), parent, false));
    }

    /**
     * Inserts the sub items of the item at this position right below it.
     *
     * @return how many rows were inserted
     */
    public int expand(int position) {
        AbstractExpandableItem item = expandableAt(position);
        if (item == null || item.isExpanded()) {
            return 0;
        }
        item.setExpanded(true);
        int count = 0;
        if (item.hasSubItem()) {
            @SuppressWarnings("unchecked")
            List<T> subItems = item.getSubItems();
            mData.addAll(position + 1, subItems);
            count = subItems.size();
            notifyItemRangeInserted(position + 1, count);
        }
        notifyItemChanged(position);
        return count;
    }

    /**
     * Removes the rows below the item at this position that are its sub items (collapsing
     * expanded sub items first).
     *
     * @return how many rows were removed
     */
    public int collapse(int position) {
        AbstractExpandableItem item = expandableAt(position);
        if (item == null || !item.isExpanded()) {
            return 0;
        }
        int count = 0;
        if (item.hasSubItem()) {
            List subItems = item.getSubItems();
            for (int i = 0; i < subItems.size() && position + 1 < mData.size()
                    && mData.get(position + 1) == subItems.get(i); i++) {
                collapse(position + 1);
                mData.remove(position + 1);
                count++;
            }
            notifyItemRangeRemoved(position + 1, count);
        }
        item.setExpanded(false);
        notifyItemChanged(position);
        return count;
    }

    private AbstractExpandableItem expandableAt(int position) {
        T item = getItem(position);
        return item instanceof AbstractExpandableItem ? (AbstractExpandableItem) item : null;
    }
}
