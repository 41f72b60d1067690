/*
 * Moves the ebook player forward 15000 ms from the position stored on the controller and seeks to
 * it in the controller's window. It does nothing without a controller or player.
 */
package app.ui.handlers;

import android.view.View;

import app.dialog.DebouncedClickListener;
import app.dialog.EbookPlayer;

public class SeekForwardClick extends DebouncedClickListener {
    public final EBookPlayerFragment playerFragment;

    public SeekForwardClick(EBookPlayerFragment fragment) {
        this.playerFragment = fragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        EbookPlayer ctrl = playerFragment.playerController;
        if (ctrl == null) {
            return;
        }
        if (ctrl.player != null) {
            // The stored position is updated before seeking, so the next seek, forward or back,
            // builds on it.
            ctrl.position += 15000L;
            ctrl.player.seekTo(ctrl.windowIndex, ctrl.position);
        }
    }
}
