package app.music.listeners;

import android.widget.SeekBar;

import com.briveren.tnvn.R;
import com.briveren.tnvn.ui.activity.music.PlayDetailMusicActivity;

import app.util.AppHelper;
import app.player.MusicPlayerImpl;
import app.dialog.AppUtils;

/**
 * Seek bar handler. It shows the position while dragging, highlights the label during a user drag,
 * and seeks the player on release.
 */
public class PlayDetailSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final PlayDetailMusicActivity activity;
    public int progress;
    public final int textColor;

    public PlayDetailSeekBarListener(PlayDetailMusicActivity activity) {
        this.activity = activity;
        // Keeps the label's starting color so it can be restored after a drag.
        textColor = activity.mSongPosition.getCurrentTextColor();
        progress = 0;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int newProgress, boolean fromUser) {
        android.util.Log.d("SuperAppMusicActivity", "onProgressChanged : " + newProgress);
        // Only user changes (fromUser true) set the seek target and color. Programmatic updates just
        // refresh the label text.
        if (fromUser && activity != null) {
            progress = newProgress;
            activity.mSongPosition.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.blue_A400));
        }
        activity.mSongPosition.setText(AppUtils.formatDuration(newProgress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        activity.isSeeking = true;
        progress = seekBar.getProgress();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // progress holds the last user-set value, or the thumb position when the touch started.
        android.util.Log.d("SuperAppMusicActivity", "onStopTrackingTouch : " + progress);
        if (activity.isSeeking) {
            activity.mSongPosition.setTextColor(textColor);
        }
        activity.isSeeking = false;
        MusicPlayerImpl player = (MusicPlayerImpl) activity.musicPlayer;
        // The seek is dropped if the player is not prepared. musicPlayer must be a
        // MusicPlayerImpl.
        if (player.isPrepared()) {
            player.mediaPlayer.seekTo(progress);
        }
    }
}
