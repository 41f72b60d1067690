/*
 * Pages the clip list from scroll events, and needs a LinearLayoutManager on the RecyclerView.
 * hasMore is cleared before the request is sent, so later scroll events cannot request the same
 * page twice. Another page is requested only after something sets hasMore back to true.
 */
package app.ui.handlers;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.tnvn.ui.fragments.SubAllClipFragment;

/**
 * Pagination: when the last item is fully visible and more data may exist,
 * marks hasMore false, increments the page and requests the next page.
 */
public class SubAllClipScrollListener extends RecyclerView.OnScrollListener {

    public final SubAllClipFragment subAllClipFragment;

    public SubAllClipScrollListener(SubAllClipFragment fragment) {
        this.subAllClipFragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        if (subAllClipFragment.hasMore && layoutManager != null) {
            // With an empty clip list both sides can be -1, because nothing is completely visible
            // (NO_POSITION) and size minus one is -1, so the next page is still requested.
            if (layoutManager.findLastCompletelyVisibleItemPosition() == subAllClipFragment.clips.size() - 1) {
                subAllClipFragment.hasMore = false;
                subAllClipFragment.page++;
                SubAllClipFragment.requestClipsByCategory(subAllClipFragment, SubAllClipFragment.categoryCode);
            }
        }
    }
}
