package app.ui.handlers;

import android.view.View;

import app.dialog.DebouncedClickListener;

/**
 * Toggles playback of the player when clicked.
 * If the player is playing, the fragment is notified first.
 */
public class PlayPauseClickListener extends DebouncedClickListener {
    public final EBookPlayerFragment controller;

    public PlayPauseClickListener(EBookPlayerFragment controller) {
        this.controller = controller;
    }

    @Override
    public void onDebouncedClick(View v) {
        if (controller.playerController != null) {
            // The fragment is notified before toggling only when playback is running. A null
            // controller makes the click do nothing.
            if (controller.playerController.isPlaying()) {
                controller.notifyChapterChanged();
            }
            controller.playerController.togglePlayback();
        }
    }
}
