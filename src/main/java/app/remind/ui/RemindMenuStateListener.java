/*
 * Callbacks for the swipe menu opening and closing; both bodies are empty, so a change in menu
 * state triggers nothing.
 */
package app.remind.ui;

import com.baoyz.swipemenulistview.SwipeMenuListView;

public class RemindMenuStateListener implements SwipeMenuListView.OnMenuStateChangeListener {
        @Override
        public void onMenuOpen(int position) {
        }

        @Override
        public void onMenuClose(int position) {
        }
    }
