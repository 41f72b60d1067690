/*
 * Watches a RecyclerView's scrolling and asks the subclass for the next page when the user nears
 * the end of the loaded items. Each onScrolled call finds the last visible position and compares
 * the item count with the one seen before. Growth means the pending page arrived; a drop means the
 * data was reset. The fields carry this state between calls, so each instance tracks one list.
 */
package app.transfer.contacts;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Calls {@link #onLoadMore} once the last visible item comes within the threshold of the list's end.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    public int currentPage = 0;
    /**
     * True while a requested page has not yet arrived. It starts true, so the first scroll that
     * sees items only records the count.
     */
    public boolean loading = true;
    public RecyclerView.LayoutManager layoutManager;
    public int previousTotal = 0;
    public int startingPageIndex = 0;
    /**
     * How many items short of the end a load is triggered.
     */
    public int visibleThreshold = 3;

    public abstract void onLoadMore(int page, int totalItemsCount, RecyclerView view);

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        int lastVisibleItemPosition;
        int totalItemCount = this.layoutManager.getItemCount();
        RecyclerView.LayoutManager manager = this.layoutManager;
        // Staggered grids report one last position per span, and the largest of them is taken.
        if (manager instanceof StaggeredGridLayoutManager) {
            int[] lastPositions = ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions((int[]) null);
            int lastPos = 0;
            for (int i = 0; i < lastPositions.length; i++) {
                if (i == 0) {
                    lastPos = lastPositions[i];
                } else if (lastPositions[i] > lastPos) {
                    lastPos = lastPositions[i];
                }
            }
            lastVisibleItemPosition = lastPos;
        } else if (manager instanceof GridLayoutManager) {
            lastVisibleItemPosition = ((GridLayoutManager) manager).findLastVisibleItemPosition();
        } else if (manager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) manager;
            lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
        } else {
            lastVisibleItemPosition = 0;
        }
        // A smaller count means the data was replaced, so paging restarts from startingPageIndex.
        // An empty list also waits for its first page.
        if (totalItemCount < this.previousTotal) {
            this.currentPage = this.startingPageIndex;
            this.previousTotal = totalItemCount;
            if (totalItemCount == 0) {
                this.loading = true;
            }
        }
        // The count grew, so the pending page has arrived and a new load may start.
        if (this.loading && totalItemCount > this.previousTotal) {
            this.loading = false;
            this.previousTotal = totalItemCount;
        }
        // For example, with 20 items and a threshold of 3, a load starts once the last visible
        // position is 18 or more (18 + 3 > 20). The first load passes page 1, and loading stays
        // true until the count grows.
        if (!this.loading && lastVisibleItemPosition + this.visibleThreshold > totalItemCount) {
            this.currentPage++;
            onLoadMore(this.currentPage, totalItemCount, view);
            this.loading = true;
        }
    }
}
