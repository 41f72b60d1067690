/*
 * Pages the hot-clip list in ReviewFragment as the user scrolls. It reads and updates the
 * fragment's page and hasMore fields and calls requestHotClips to fetch the next page.
 * Pull-to-refresh is not touched here.
 */
package app.ui.handlers;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.tnvn.ui.fragments.ReviewFragment;

public class ReviewHotClipScrollListener extends RecyclerView.OnScrollListener {
    public final ReviewFragment fragment;

    public ReviewHotClipScrollListener(ReviewFragment fragment) {
        this.fragment = fragment;
    }

    // region DefaultMethods
    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        // load the next page when scrolling down reaches the last fully visible item
        if (this.fragment.recyclerViewHotClip.getAdapter() != null && this.fragment.recyclerViewHotClip.getAdapter().getItemCount() > 0 && dy > 0) {
            // page > 0 keeps paging off until a first page number is set, and the outer dy > 0
            // limits it to downward scrolls.
            if (this.fragment.page > 0 && this.fragment.hasMore &&
                layoutManager != null && layoutManager.findLastCompletelyVisibleItemPosition() == this.fragment.recyclerViewHotClip.getAdapter().getItemCount() - 1) {
                // hasMore is cleared before the request, so repeated scroll events cannot queue
                // another load until it is set true again. For example, with 10 clips, reaching
                // position 9 moves page from 1 to 2.
                this.fragment.hasMore = false;
                this.fragment.page++;
                ReviewFragment.requestHotClips(this.fragment);
            }
        }
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }
    // endregion
}
