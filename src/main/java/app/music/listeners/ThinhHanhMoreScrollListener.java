/*
 * Pages the music-video list of AllThinhHanhMusicActivity: when the last loaded video becomes
 * fully visible, it requests the next page. It also toggles pull-to-refresh by whether the list is
 * at its top. The paging state lives in the activity's mvSongs, hasMoreMv and mvPage fields, which
 * this listener reads and changes.
 */
package app.music.listeners;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.tnvn.ui.activity.music.AllThinhHanhMusicActivity;

public class ThinhHanhMoreScrollListener extends RecyclerView.OnScrollListener {
    public final AllThinhHanhMusicActivity activity;

    public ThinhHanhMoreScrollListener(AllThinhHanhMusicActivity activity) {
        this.activity = activity;
    }

    // region DefaultMethods
    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        // Paging only runs while some videos are loaded and the activity reports more remain.
        if (activity.mvSongs != null && activity.mvSongs.size() > 0 && activity.hasMoreMv) {
            if (layoutManager != null && layoutManager.findLastCompletelyVisibleItemPosition() == activity.mvSongs.size() - 1) {
                // hasMoreMv is cleared before loading, so later scroll events skip paging until it
                // is set true again, keeping one request at a time. For example, with 20 videos,
                // reaching position 19 moves mvPage from 1 to 2.
                activity.hasMoreMv = false;
                activity.mvPage++;
                activity.loadMvPage(activity.mvPage);
            }
        }

        if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
            activity.lnRefresh.setEnabled(true);
        } else if (layoutManager.findFirstCompletelyVisibleItemPosition() != 0) {
            activity.lnRefresh.setEnabled(false);
        }
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }
    // endregion
}
