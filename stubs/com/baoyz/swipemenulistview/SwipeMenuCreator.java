// Stand-in for SwipeMenuListView (com.baoyz.swipemenulistview), not served by Maven Central.
// Fills the swipe menu of a row. Implement either name: a(menu) is the library's shrunk name of create(menu).
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {
    default void create(SwipeMenu menu) {
        a(menu);
    }

    default void a(SwipeMenu menu) {
    }
}
