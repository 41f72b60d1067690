/*
 * Toggles the ebook player on a debounced click and, when it was playing, first calls
 * reportPlayback(null); a null player makes the click a no-op.
 */
package app.ui.listener;

import android.view.View;

import com.briveren.tnvn.ui.activity.EBookActivity;

import app.dialog.DebouncedClickListener;
import app.dialog.EbookPlayer;

/**
 * Listener for ebook play button clicks.
 */
public class EBookPlayClickListener extends DebouncedClickListener {
    public final EBookActivity activity;

    public EBookPlayClickListener(EBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        EbookPlayer player = activity.player;
        if (player != null) {
            if (player.isPlaying()) {
                // Runs before the toggle, while isPlaying is still true.
                activity.reportPlayback(null);
            }
            activity.player.togglePlayback();
        }
    }
}
