/*
 * Callbacks for the start and end of a swipe on a reminder row; both bodies are empty, so swiping
 * has no side effects here.
 */
package app.remind.ui;

import com.baoyz.swipemenulistview.SwipeMenuListView;

public class RemindSwipeListener implements SwipeMenuListView.OnSwipeListener {
        @Override
        public void onSwipeStart(int position) {
            // swipe start
        }

        @Override
        public void onSwipeEnd(int position) {
            // swipe end
        }
    }
