package app.player;

import com.briveren.tnvn.model.Song;

/**
 * What a screen hears from MusicPlayerImpl; each screen overrides the events it shows.
 */
public abstract class PlaybackListener {

    /** The player moved to one of MusicPlayerImpl's STATE_* values. */
    public void onStateChanged(int state) {
    }

    /** Playback position in milliseconds, about once a second while playing. */
    public void onPositionChanged(int position) {
    }

    /** A new song is loaded (its duration is known once it is prepared). */
    public void updateStatus(Song song) {
    }

    public void onUpdateView() {
    }

    public void onBufferingUpdate(int percent) {
    }

    /** The last song of the list ended (repeat off). */
    public void onPlaybackCompleted() {
    }

    public void onPlaybackError(int error) {
    }
}
