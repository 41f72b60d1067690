/*
 * Debounced click handler for a search tab that clears results with resetResults, switches to the
 * news tab layout, sets tabType to 1 and calls loadData.
 */
package app.ui.listener;

import android.view.View;

import com.briveren.tnvn.ui.activity.SearchAvtivity;

import app.dialog.DebouncedClickListener;

public class SearchTabAllClickListener extends DebouncedClickListener {
    public final SearchAvtivity activity;

    public SearchTabAllClickListener(SearchAvtivity act) {
        this.activity = act;
    }

    @Override
    public void onDebouncedClick(View v) {
        SearchAvtivity.resetResults(activity);

        activity.showNewsTab();

        activity.tabType = 1;
        activity.loadData();
    }
}
