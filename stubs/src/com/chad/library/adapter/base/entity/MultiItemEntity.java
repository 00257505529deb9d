/*
 * Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library): an item that tells
 * BaseMultiItemQuickAdapter which row layout it uses.
 */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
