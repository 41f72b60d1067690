/*
 * Runs a search for the selected tab when clicked, checking tvCompTab, tvEventTab and tvEBookTab
 * in that order, so the first selected tab wins and its paging is reset before its search.
 */
package app.ui.listener;

import android.view.View;

import com.briveren.tnvn.ui.activity.SearchAvtivity;

import app.dialog.DebouncedClickListener;

public class SearchClickListener extends DebouncedClickListener {
    public final SearchAvtivity activity;

    public SearchClickListener(SearchAvtivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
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
            // With no tab selected, resetResults runs instead of resetPaging before the static
            // performSearch; SearchKeyListener skips this reset when Enter is pressed.
            activity.resetResults();
            SearchAvtivity.performSearch(activity);
        }
    }
}
