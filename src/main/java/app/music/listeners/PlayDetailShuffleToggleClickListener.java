/*
 * Toggles shuffle on the player screen: each click flips shuffleStatus between 0 and 1, saves it
 * under key_status_shuffle, calls loadShuffledPlaylist when turning on or replays the current song
 * when turning off, then redraws the shuffle button.
 */
package app.music.listeners;

import android.view.View;

import com.briveren.tnvn.ui.activity.music.PlayDetailMusicActivity;

import app.util.AppHelper;
import app.player.MusicPlayerImpl;
import app.dialog.DebouncedClickListener;
import app.data.local.prefs.JsonUtils;

public class PlayDetailShuffleToggleClickListener extends DebouncedClickListener {
    public final PlayDetailMusicActivity activity;

    public PlayDetailShuffleToggleClickListener(PlayDetailMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        android.util.Log.d("abcde", "setOnClickListener : statusShuffle " + activity.shuffleStatus);
        // Only 0 counts as off; any other value, not just 1, takes the else branch and becomes 0.
        if (activity.shuffleStatus == 0) {
            activity.shuffleStatus = 1;
            JsonUtils.putPreference("key_status_shuffle", 1);
            activity.loadShuffledPlaylist();
        } else {
            activity.shuffleStatus = 0;
            JsonUtils.putPreference("key_status_shuffle", 0);
            // Turning shuffle off replays the current song with activity.playlist. It is skipped
            // when no player is attached. musicPlayer must be a MusicPlayerImpl.
            if (activity.musicPlayer != null) {
                MusicPlayerImpl player = (MusicPlayerImpl) activity.musicPlayer;
                player.play(player.currentSong, activity.playlist);
            }
        }
        // Runs in both branches after the status has changed, so the button matches the stored
        // value.
        activity.updateShuffleButton();
    }
}
