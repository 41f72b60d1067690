/*
 * Handles pull-to-refresh on the singer's song list by hiding the spinner immediately and then
 * calling the activity's resetAndReload; the listener itself keeps no list state.
 */
package app.music.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.briveren.tnvn.ui.activity.music.AllAudioOfSingerActivity;

public class AllAudioOfSingerRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final AllAudioOfSingerActivity activity;

    public AllAudioOfSingerRefreshListener(AllAudioOfSingerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.lnRefresh.setRefreshing(false);
        activity.resetAndReload();
    }
}
