package com.chad.library.adapter.base.entity;

import java.util.List;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper's AbstractExpandableItem (com.chad.library, not
 * served): an item whose sub items BaseMultiItemQuickAdapter inserts under it on expand and
 * removes on collapse. The item keeps whether it is expanded; the subclass supplies the rest.
 */
public abstract class AbstractExpandableItem<T> {

    private boolean mExpanded;

    public boolean isExpanded() {
        return mExpanded;
    }

    public void setExpanded(boolean expanded) {
        mExpanded = expanded;
    }

    public abstract List<T> getSubItems();

    public abstract boolean hasSubItem();

    public abstract T getSubItem(int position);

    public abstract int getLevel();
}
