/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x's MultiItemEntity, which can't be had here: an
 * item that tells BaseMultiItemQuickAdapter its view type.
 */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
