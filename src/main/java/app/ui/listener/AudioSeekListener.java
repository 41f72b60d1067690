/*
 * Keeps an audio preview's player in step with its seek bar: a progress change that differs from
 * the activity's currentPositionMs seeks mediaPlayer there and, if it is not playing, calls
 * startPlayback.
 */
package app.ui.listener;

import android.widget.SeekBar;

import com.briveren.tnvn.ui.activity.AudioPreviewDetailActivity;

public class AudioSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final AudioPreviewDetailActivity activity;

    public AudioSeekListener(AudioPreviewDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // A progress equal to currentPositionMs causes no seek, and fromUser is not checked, so
        // changes set from code also seek.
        if (activity.mediaPlayer != null && progress != activity.currentPositionMs) {
            activity.mediaPlayer.seekTo(progress);
            if (!activity.mediaPlayer.isPlaying()) {
                activity.startPlayback();
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
