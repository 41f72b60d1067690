/*
 * Handles pull-to-refresh on a singer's music video list by stopping the spinner first and then
 * calling the activity's reloadSongs; no list state is touched here.
 */
package app.music.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.briveren.tnvn.ui.activity.music.AllMVOfSingerActivity;

public class AllMvOfSingerRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final AllMVOfSingerActivity activity;

    public AllMvOfSingerRefreshListener(AllMVOfSingerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.lnRefresh.setRefreshing(false);
        activity.reloadSongs();
    }
}
