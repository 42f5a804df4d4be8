package com.chad.library.adapter.base.entity;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper's MultiItemEntity (com.chad.library, not served):
 * an item that tells BaseMultiItemQuickAdapter which of its layouts it uses.
 */
public interface MultiItemEntity {
    int getItemType();
}
