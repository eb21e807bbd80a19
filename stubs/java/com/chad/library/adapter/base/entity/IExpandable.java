/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x's IExpandable, which can't be had here: an item
 * whose sub items BaseQuickAdapter.expand/collapse insert after it or remove.
 */
package com.chad.library.adapter.base.entity;

import java.util.List;

public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    int getLevel();
}
