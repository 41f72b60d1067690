/*
 * Debounced click handler that clears search results, shows the library tab layout, sets tabType
 * to 3 and then calls loadData on SearchAvtivity.
 */
package app.ui.listener;

import android.view.View;

import com.briveren.tnvn.ui.activity.SearchAvtivity;

import app.dialog.DebouncedClickListener;

public class SearchTabDocClickListener extends DebouncedClickListener {
    public final SearchAvtivity activity;

    public SearchTabDocClickListener(SearchAvtivity act) {
        this.activity = act;
    }

    @Override
    public void onDebouncedClick(View v) {
        SearchAvtivity.resetResults(activity);

        activity.showLibraryTab();

        // 3 here pairs with the values 1 and 2 set by the other two search-tab listeners.
        activity.tabType = 3;
        activity.loadData();
    }
}
