/*
 * Pages SearchHashtagActivity's results as the list scrolls. Each scroll callback stores the item
 * count and last visible position in the activity, and loads the next page when the end is within
 * preloadThreshold items. Only the activity can set canLoadMore true again.
 */
package app.ui.listener;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.tnvn.ui.activity.SearchHashtagActivity;

import app.util.AppHelper;
import app.dialog.AppUtils;

/**
 * Infinite-scroll page loader for {@link SearchHashtagActivity}'s results list.
 */
public class SearchHashtagScrollListener extends RecyclerView.OnScrollListener {

    public final SearchHashtagActivity activity;

    public SearchHashtagScrollListener(SearchHashtagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Assumes the RecyclerView uses a LinearLayoutManager.
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        activity.counter = manager.getItemCount();
        activity.pendingCount = manager.findLastVisibleItemPosition();
        // Example: 20 items, last visible 15 and threshold 5 give 20 <= 20, so a page loads.
        if (activity.canLoadMore && activity.counter <= activity.pendingCount + activity.preloadThreshold) {
            new StringBuilder("initScrollListener - mPage: ").append(activity.page).toString();
            AppUtils.doNothing();
            // Cleared before loadData so later scroll events cannot request the same page again.
            activity.canLoadMore = false;
            activity.page++;
            activity.loadData();
        }
    }
}
