/*
 * Receives the swipe menu list's open and close events for a row position and ignores both.
 */
package app.remind.list;

import com.baoyz.swipemenulistview.SwipeMenuListView;

public class SwipeMenuStateListener implements SwipeMenuListView.OnMenuStateChangeListener {
    @Override public void onMenuOpen(int pos) {
        // Menu open
    }

    @Override public void onMenuClose(int pos) {
        // Menu close
    }
}
