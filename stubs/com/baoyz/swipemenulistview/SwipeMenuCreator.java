// Stand-in for SwipeMenuListView (com.baoyz.swipemenulistview), not served by Maven Central.
// Fills the swipe menu of a row.
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
