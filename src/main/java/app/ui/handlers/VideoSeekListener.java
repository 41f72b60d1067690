/*
 * Seek bar listener that moves the player of an EBookPlayerFragment when the user drags the bar;
 * touch start and stop do nothing.
 */
package app.ui.handlers;

import android.widget.SeekBar;

public class VideoSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final EBookPlayerFragment host;

    public VideoSeekListener(EBookPlayerFragment host) {
        this.host = host;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user changes seek; programmatic progress updates leave the player alone.
        if (fromUser) {
            long duration = host.playerController.player.getDuration();
            // Maps bar position to time; with max 100, progress 25 and a duration of 200000, the
            // seek goes to 50000 in the current window.
            double percent = progress * 1.0 / seekBar.getMax() ;
            long newTime = (long) (percent * duration);
            host.playerController.player.seekTo(host.playerController.windowIndex, newTime);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
