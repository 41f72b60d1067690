/*
 * Pages the audio list of AllThinhHanhMusicActivity: when the last loaded song becomes fully
 * visible, it asks for the next page. It also enables pull-to-refresh only while the first item is
 * fully visible. The activity's audioSongs, hasMoreAudio and audioPage fields hold the paging
 * state this listener reads and updates.
 */
package app.music.listeners;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.tnvn.ui.activity.music.AllThinhHanhMusicActivity;

public class ThinhHanhSongScrollListener extends RecyclerView.OnScrollListener  {
    public final AllThinhHanhMusicActivity activity;

    public ThinhHanhSongScrollListener(AllThinhHanhMusicActivity activity) {
        this.activity = activity;
    }

    // region DefaultMethods
    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();

        //loadmore
        if (activity.audioSongs != null && activity.audioSongs.size() > 0 && activity.hasMoreAudio){
            // The page is requested only when the last fully visible position equals the final
            // index. For example, with 15 songs that is position 14.
            if (layoutManager != null && layoutManager.findLastCompletelyVisibleItemPosition() == activity.audioSongs.size() - 1) {
                // hasMoreAudio is cleared first, so further scroll events cannot request another
                // page until something sets it true again. audioPage is then incremented, e.g.
                // from 2 to 3, and passed to loadAudioPage.
                activity.hasMoreAudio = false;
                activity.audioPage++;
                activity.loadAudioPage(activity.audioPage);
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
