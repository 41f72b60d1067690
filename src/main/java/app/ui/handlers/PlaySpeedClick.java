/*
 * Cycles the ebook player's playback speed through the controller's playbackSpeeds array and shows
 * the chosen value in the speed label.
 */
package app.ui.handlers;

import android.view.View;

import com.briveren.tnvn.R;

import app.dialog.DebouncedClickListener;
import app.dialog.EbookPlayer;

public class PlaySpeedClick extends DebouncedClickListener {
    public final EBookPlayerFragment playerFragment;

    public PlaySpeedClick(EBookPlayerFragment fragment) {
        this.playerFragment = fragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        EbookPlayer ctrl = playerFragment.playerController;
        if (ctrl == null) {
            return;
        }
        if (ctrl.player != null) {
            // The index wraps around. With 4 speeds, index 3 steps to 4, which resets to 0.
            ctrl.speedIndex++;
            if (ctrl.speedIndex >= ctrl.playbackSpeeds.length) {
                ctrl.speedIndex = 0;
            }
            com.google.android.exoplayer2.PlaybackParameters params = new com.google.android.exoplayer2.PlaybackParameters(ctrl.playbackSpeeds[ctrl.speedIndex]);
            ctrl.player.setPlaybackParameters(params);
        }
        // The label is refreshed even when player is null, showing the speed at the unchanged
        // index.
        String speed = playerFragment.getString(R.string.play_speed_format, String.valueOf(ctrl.playbackSpeeds[ctrl.speedIndex]));
        playerFragment.binding.speedText.setText(speed);
    }
}
