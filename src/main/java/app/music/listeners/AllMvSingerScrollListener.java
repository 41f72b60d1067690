/*
 * Keeps pull-to-refresh in AllMVOfSingerActivity matched to the list's scroll position. Each
 * scroll event checks whether the first item is fully visible, then enables or disables the
 * activity's lnRefresh to match.
 */
package app.music.listeners;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.tnvn.ui.activity.music.AllMVOfSingerActivity;

public class AllMvSingerScrollListener extends RecyclerView.OnScrollListener {
    public final AllMVOfSingerActivity activity;

    public AllMvSingerScrollListener(AllMVOfSingerActivity activity) {
        this.activity = activity;
    }

    // region DefaultMethods
    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // The cast requires the RecyclerView to use a LinearLayoutManager or a subclass.
        // findFirstCompletelyVisibleItemPosition returns 0 only while item 0 is entirely on
        // screen.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        // pull-to-refresh is only enabled while the list is at its top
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
