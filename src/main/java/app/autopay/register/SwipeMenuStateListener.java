/*
 * Menu-state listener whose open and close handlers are empty, so menu changes run no code.
 */
package app.autopay.register;

public class SwipeMenuStateListener implements com.baoyz.swipemenulistview.SwipeMenuListView.OnMenuStateChangeListener {
        @Override
        public void onMenuOpen(int position) {
        }
        @Override
        public void onMenuClose(int position) {
        }
    }
