// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.github.CymChad), not served by Maven Central.
package com.chad.library.adapter.base.entity;

import java.util.List;

/** An item that holds sub-items which the adapter can show below it (expand) or hide (collapse). */
public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    int getLevel();
}
