/*
 * Answers a pull-to-refresh on the album screen by hiding the spinner straight away and then
 * calling the activity's loadData to fetch the list again.
 */
package app.music.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.briveren.tnvn.ui.activity.music.AllAlbumActivity;

public class AllAlbumRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final AllAlbumActivity activity;

    public AllAlbumRefreshListener(AllAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.lnRefresh.setRefreshing(false);
        activity.loadData();
    }
}
