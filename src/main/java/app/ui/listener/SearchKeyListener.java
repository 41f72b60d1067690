/*
 * Starts the same tab-dependent search as SearchClickListener when Enter is pressed on the watched
 * view, checking tvCompTab, tvEventTab and tvEBookTab in that order.
 */
package app.ui.listener;

import android.view.KeyEvent;
import android.view.View;

import com.briveren.tnvn.ui.activity.SearchAvtivity;

public class SearchKeyListener implements View.OnKeyListener {
    public final SearchAvtivity activity;

    public SearchKeyListener(SearchAvtivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Only the ACTION_DOWN event of an Enter press acts, so one press triggers one search. The
        // ACTION_UP event and all other keys return false and are left to other handlers.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (activity.tvCompTab.isSelected()) {
                activity.resetPaging();
                activity.searchSubmissions();
            } else if (activity.tvEventTab.isSelected()) {
                activity.resetPaging();
                activity.searchEvents();
            } else if (activity.tvEBookTab.isSelected()) {
                activity.resetPaging();
                activity.searchEBooks();
            } else {
                // Unlike the click path, no resetResults call precedes performSearch here.
                SearchAvtivity.performSearch(activity);
            }
            return true;
        }
        return false;
    }
}
