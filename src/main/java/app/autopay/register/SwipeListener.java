/*
 * Swipe listener with empty start and end handlers, so swipes trigger no extra behavior.
 */
package app.autopay.register;

public class SwipeListener implements com.baoyz.swipemenulistview.SwipeMenuListView.OnSwipeListener {
        @Override
        public void onSwipeStart(int position) {
        }
        @Override
        public void onSwipeEnd(int position) {
        }
    }
