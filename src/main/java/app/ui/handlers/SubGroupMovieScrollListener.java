package app.ui.handlers;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.tnvn.ui.fragments.SubGroupMovieFragment;

/**
 * Same pagination logic as SubAllClipScrollListener:
 * when the last item is fully visible and more data may exist,
 * marks hasMore false, increments the page and requests the next page.
 */
public class SubGroupMovieScrollListener extends RecyclerView.OnScrollListener {

    public final SubGroupMovieFragment subGroupMovieFragment;

    public SubGroupMovieScrollListener(SubGroupMovieFragment fragment) {
        this.subGroupMovieFragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // The list must use a LinearLayoutManager or a subclass, otherwise the cast throws.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        if (subGroupMovieFragment.hasMore && layoutManager != null) {
            // Matches only when the last loaded movie is fully visible. With an empty list the
            // target is -1, which is also what's returned when nothing is fully visible.
            if (layoutManager.findLastCompletelyVisibleItemPosition() == subGroupMovieFragment.movies.size() - 1) {
                // Cleared first so later scroll events don't request the same page again; nothing
                // here sets it back to true.
                subGroupMovieFragment.hasMore = false;
                subGroupMovieFragment.page++;
                SubGroupMovieFragment.requestMoviesByCategory(subGroupMovieFragment, SubGroupMovieFragment.categoryCode);
            }
        }
    }
}
