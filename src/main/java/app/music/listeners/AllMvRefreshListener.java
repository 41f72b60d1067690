/*
 * Restarts the music video list from page 1 on pull-to-refresh, emptying it before loadData runs.
 */
package app.music.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.briveren.tnvn.ui.activity.music.AllMVActivity;

import java.util.ArrayList;

public class AllMvRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final AllMVActivity activity;

    public AllMvRefreshListener(AllMVActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.lnRefresh.setRefreshing(false);
        activity.pageIndex = 1;
        activity.loadingMore = false;
        activity.clips = new ArrayList<>();
        // The adapter holds its own list reference and would keep showing the old clips unless
        // repointed here.
        activity.adapter.songs = activity.clips;
        activity.adapter.notifyDataSetChanged();
        activity.loadData();
    }
}
