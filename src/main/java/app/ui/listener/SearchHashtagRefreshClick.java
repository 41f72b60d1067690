package app.ui.listener;

import android.view.View;

import com.briveren.tnvn.ui.activity.SearchHashtagActivity;

import app.dialog.DebouncedClickListener;

/**
 * Click listener in {@link SearchHashtagActivity} that clears the results
 * and submits the search again.
 */
public class SearchHashtagRefreshClick extends DebouncedClickListener {

    public final SearchHashtagActivity activity;

    public SearchHashtagRefreshClick(SearchHashtagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        // Results are cleared before the search is resubmitted, so new results do not land after
        // the old ones.
        activity.clearResults();
        SearchHashtagActivity.submitSearch(activity);
    }
}
