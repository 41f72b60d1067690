/*
 * Receives the swipe start and end events for a list row and ignores both.
 */
package app.remind.list;

import com.baoyz.swipemenulistview.SwipeMenuListView;

public class SwipeStateListener implements SwipeMenuListView.OnSwipeListener {
    @Override public void onSwipeStart(int pos) {
        // swipe start
    }

    @Override public void onSwipeEnd(int pos) {
        // swipe end
    }
}
