/*
 * Resets AllThinhHanhMusicActivity on pull-to-refresh: both the audio and video lists go back to
 * page 1 with empty lists, the adapters are rebound, and the first page of each is requested.
 */
package app.music.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.briveren.tnvn.ui.activity.music.AllThinhHanhMusicActivity;

import java.util.ArrayList;

public class ThinhHanhRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final AllThinhHanhMusicActivity activity;

    public ThinhHanhRefreshListener(AllThinhHanhMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.lnRefresh.setRefreshing(false);
        // Reset state
        activity.hasMoreAudio = false;
        activity.hasMoreMv = false;
        activity.audioPage = 1;
        activity.mvPage = 1;

        // New lists are created rather than cleared, so both adapters must be pointed at them
        // below or they keep the old items.
        activity.mvSongs = new ArrayList<>();
        activity.audioSongs = new ArrayList<>();

        activity.audioAdapter.songs = activity.audioSongs;
        activity.audioAdapter.notifyDataSetChanged();
        activity.mvAdapter.setSongs(activity.mvSongs);
        activity.mvAdapter.notifyDataSetChanged();

        // Passing the current tabIndex keeps the user on the tab they were viewing.
        activity.updateTabStyle(activity.tabIndex);
        activity.loadAudioPage(1);
        activity.loadMvPage(1);
    }
}
