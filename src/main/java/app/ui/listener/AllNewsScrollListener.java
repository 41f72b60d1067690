/*
 * Drives paging for SearchHashtagActivity from scroll events, using the activity's canLoadMore
 * flag, page counter and items list as shared state.
 */
package app.ui.listener;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.tnvn.ui.activity.SearchHashtagActivity;

/**
 * Triggers pagination when the last item of the list is completely visible.
 */
public class AllNewsScrollListener extends RecyclerView.OnScrollListener {
    public final SearchHashtagActivity activity;

    public AllNewsScrollListener(SearchHashtagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (!activity.canLoadMore || layoutManager == null) return;
        int last = layoutManager.findLastCompletelyVisibleItemPosition();
        // With 20 items this fires once position 19 is completely visible; a last row that is only
        // partly on screen does not count.
        if (last == activity.items.size() - 1) {
            // Clearing the flag before incrementing page stops later scroll events from advancing
            // page again until something sets the flag true.
            activity.canLoadMore = false;
            activity.page++;
            SearchHashtagActivity.requestLoad(activity);
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }
}
