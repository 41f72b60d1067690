/*
 * Moves the ebook player back 15000 ms from the position stored on the controller, then seeks to
 * it within the controller's window. It does nothing without a controller or player.
 */
package app.ui.handlers;

import android.view.View;

import app.dialog.DebouncedClickListener;
import app.dialog.EbookPlayer;

public class SeekBackwardClick extends DebouncedClickListener {
    public final EBookPlayerFragment playerFragment;

    public SeekBackwardClick(EBookPlayerFragment fragment) {
        this.playerFragment = fragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        EbookPlayer controller = playerFragment.playerController;
        if (controller == null) {
            return;
        }
        if (controller.player == null) {
            return;
        }
        controller.position -= 15000;
        // Clamping keeps the seek at the start: a stored position of 9000 ms becomes -6000 and is
        // set to 0.
        if (controller.position < 0) {
            controller.position = 0;
        }
        controller.player.seekTo(controller.windowIndex, controller.position);
    }
}
