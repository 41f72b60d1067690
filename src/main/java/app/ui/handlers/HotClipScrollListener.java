/*
 * Loads the next page of HotClipFragment clips when the last loaded clip becomes fully visible and
 * hasMore is set.
 */
package app.ui.handlers;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.tnvn.ui.fragments.HotClipFragment;

/**
 * RecyclerView.OnScrollListener for HotClipFragment pagination
 */
public class HotClipScrollListener extends RecyclerView.OnScrollListener {
    private final HotClipFragment fragment;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // The trigger is the last completely visible position equal to clips.size() - 1; with 20
        // clips that is position 19.
        if (fragment.hasMore && layoutManager != null
                && layoutManager.findLastCompletelyVisibleItemPosition() == fragment.clips.size() - 1) {
            // hasMore is cleared before page is incremented and the request sent, so further
            // scroll events don't request again until hasMore is true again.
            fragment.hasMore = false;
            fragment.page++;
            HotClipFragment.requestClips(fragment);
        }
    }

    public HotClipScrollListener(HotClipFragment fragment) {
      this.fragment = fragment;
    }

}
