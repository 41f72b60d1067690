/*
 * Drives both paging and pull-to-refresh for the music video list: a scroll may append a loading
 * row and request the next page, then sets lnRefresh by the first row.
 */
package app.music.listeners;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.tnvn.ui.activity.music.AllMVActivity;

public class AllMvScrollListener extends RecyclerView.OnScrollListener {
    public final AllMVActivity activity;

    public AllMvScrollListener(AllMVActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (activity.lastLoadedPage != activity.clips.size()) {
            // A page is requested only while loadingMore is true and the last clip is fully
            // visible; with 20 clips, position 19 must be shown.
            if (activity.loadingMore && linearLayoutManager != null && linearLayoutManager.findLastCompletelyVisibleItemPosition() == activity.clips.size() - 1) {
                // Clearing the flag first stops later scroll events from requesting again until
                // something sets it back.
                activity.loadingMore = false;
                // A null entry is appended and reported as one inserted row at the new last index,
                // 20 in that example.
                activity.clips.add(null);
                activity.adapter.notifyItemInserted(activity.clips.size() - 1);
                activity.pageIndex++;
                activity.loadData();
            }
        }

        if (linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
            activity.lnRefresh.setEnabled(true);
        } else if (linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
        } else {
            activity.lnRefresh.setEnabled(false);
        }
    }
}
