package app.dialog;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * RecyclerView scroll listener for pagination.
 *
 * Calls the listener when the last item of the list becomes visible while scrolling down.
 */
public class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

    public final OnLoadMoreListener listener;

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public LoadMoreScrollListener(OnLoadMoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) return;

        int totalItemCount = layoutManager.getItemCount();
        // -2 becomes -1 after the increment below, which never equals an item count, so unhandled
        // layout managers never trigger a load.
        int lastVisibleItemPosition = -2;

        // Get last visible item position based on layout manager type
        if (layoutManager instanceof GridLayoutManager) {
            // Checked before LinearLayoutManager because GridLayoutManager is a subclass of it and
            // would match that branch too.
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            lastVisibleItemPosition = gridLayoutManager.findLastVisibleItemPosition();
        } else if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            int[] lastVisibleItemPositions = new int[staggeredGridLayoutManager.getSpanCount()];
            staggeredGridLayoutManager.findLastVisibleItemPositions(lastVisibleItemPositions);
            // Uses the furthest position reached by any span.
            lastVisibleItemPosition = -1;
            for (int position : lastVisibleItemPositions) {
                lastVisibleItemPosition = Math.max(lastVisibleItemPosition, position);
            }
        }

        // Turns the last index into a count: with 20 items, the last index 19 becomes 20 and
        // matches.
        lastVisibleItemPosition += 1;

        // Check if we're at the end of the list and scrolling down
        if (lastVisibleItemPosition == totalItemCount && dy > 0) {
            if (listener != null) {
                listener.onLoadMore();
            }
        }
    }
}
