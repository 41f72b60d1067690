// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.github.CymChad), not served by Maven Central.
package com.chad.library.adapter.base.entity;

/** A list item that names the view type (layout) it is shown with. */
public interface MultiItemEntity {
    int getItemType();
}
