package app.player;

import com.briveren.tnvn.model.Song;

import java.util.List;

/**
 * Song playback shared by the music screens through MusicService.
 */
public interface MusicPlayer {

    void setPlaylist(Song song, List<Song> playlist);

    void play();

    void pause();

    void stop();

    boolean isPlaying();

    void release();
}
