/*
 * Turns the singer song list's pull-to-refresh on or off after every scroll, allowing the gesture
 * only while the list's first row is completely on screen.
 */
package app.music.listeners;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.tnvn.ui.activity.music.AllAudioOfSingerActivity;

public class AllAudioOfSingerScrollListener extends RecyclerView.OnScrollListener {
    public final AllAudioOfSingerActivity activity;

    public AllAudioOfSingerScrollListener(AllAudioOfSingerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // The cast needs a LinearLayoutManager on this RecyclerView, or it throws
        // ClassCastException.
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Only position 0 enables refresh; every other result, such as 5 or -1 when no row fits
        // fully, falls to the else branch and disables it.
        if (manager.findFirstCompletelyVisibleItemPosition() == 0) {
            activity.lnRefresh.setEnabled(true);
        } else if (manager.findFirstCompletelyVisibleItemPosition() == 0) {
        } else {
            activity.lnRefresh.setEnabled(false);
        }
    }
}
