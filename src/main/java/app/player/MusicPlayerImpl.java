package app.player;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.briveren.tnvn.model.Song;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Plays a list of songs with android.media.MediaPlayer. The repeat and shuffle choices are the
 * stored settings "key_status_repeat" (0 off, 1 the whole list, 2 one song) and
 * "key_status_shuffle" (1 on). Screens listen through playbackListener.
 */
public class MusicPlayerImpl implements MusicPlayer {

    public static final int STATE_PLAYING = 0;
    public static final int STATE_PAUSED = 1;
    public static final int STATE_COMPLETED = 2;
    public static final int STATE_RESET = 3;

    public final Context context;
    public MediaPlayer mediaPlayer;
    public int state = STATE_RESET;
    public Song currentSong;
    public List<Song> playlist = new ArrayList<>();
    public int index;
    // Address of the loaded song.
    public String source;
    public PlaybackListener playbackListener;
    public ScheduledExecutorService progressExecutor;
    public Runnable progressTask;
    public boolean serviceBound;
    // Start as soon as the loaded song is prepared.
    public boolean playWhenReady;
    public boolean prepared;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Random random = new Random();

    public MusicPlayerImpl(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setServiceBound(boolean bound) {
        this.serviceBound = bound;
    }

    @Override
    public void setPlaylist(Song song, List<Song> list) {
        playlist = list != null ? new ArrayList<>(list) : new ArrayList<>();
        if (song != null && !playlist.contains(song)) {
            playlist.add(0, song);
        }
        index = song != null ? playlist.indexOf(song) : 0;
        load(song);
    }

    /** Makes the list current and starts the song. */
    public void play(Song song, List<Song> list) {
        playWhenReady = true;
        setPlaylist(song, list);
    }

    /** Loads a song and starts it. */
    public void playSong(Song song) {
        playWhenReady = true;
        setPlaylist(song, playlist);
    }

    public void load(Song song) {
        currentSong = song;
        source = song != null ? (song.getPlay_link() != null ? song.getPlay_link() : song.getSource()) : null;
        prepared = false;
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build());
            mediaPlayer.setOnPreparedListener(mp -> {
                prepared = true;
                if (playbackListener != null) playbackListener.updateStatus(currentSong);
                if (playWhenReady) play();
            });
            mediaPlayer.setOnCompletionListener(mp -> onSongCompleted());
            mediaPlayer.setOnBufferingUpdateListener((mp, percent) -> {
                if (playbackListener != null) playbackListener.onBufferingUpdate(percent);
            });
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                setState(STATE_RESET);
                if (playbackListener != null) playbackListener.onPlaybackError(what);
                return true;
            });
        } else {
            mediaPlayer.reset();
        }
        setState(STATE_RESET);
        if (source == null || source.length() == 0) {
            return;
        }
        try {
            mediaPlayer.setDataSource(source);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            if (playbackListener != null) playbackListener.onPlaybackError(-1);
        }
    }

    public boolean isPrepared() {
        return mediaPlayer != null && prepared;
    }

    @Override
    public void play() {
        if (!playWhenReady && !isPrepared() && currentSong != null) {
            playWhenReady = true;
            load(currentSong);
            return;
        }
        playWhenReady = true;
        if (isPrepared() && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            setState(STATE_PLAYING);
            startUpdatingPosition();
        }
    }

    @Override
    public void pause() {
        playWhenReady = false;
        if (isPrepared() && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            setState(STATE_PAUSED);
        }
        stopUpdatingPosition();
    }

    public void togglePlayPause() {
        if (isPlaying()) {
            pause();
        } else {
            play();
        }
    }

    @Override
    public void stop() {
        playWhenReady = false;
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
        prepared = false;
        stopUpdatingPosition();
        setState(STATE_RESET);
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
    }

    public void seekTo(int position) {
        if (isPrepared()) {
            mediaPlayer.seekTo(position);
        }
    }

    public void startUpdatingPosition() {
        if (progressExecutor == null) {
            progressExecutor = Executors.newSingleThreadScheduledExecutor();
        }
        if (progressTask == null) {
            progressTask = () -> handler.post(this::updateProgress);
            progressExecutor.scheduleAtFixedRate(progressTask, 0, 1000, TimeUnit.MILLISECONDS);
        }
    }

    public void stopUpdatingPosition() {
        if (progressExecutor != null) {
            progressExecutor.shutdownNow();
            progressExecutor = null;
        }
        progressTask = null;
    }

    public void updateProgress() {
        if (isPlaying() && playbackListener != null) {
            playbackListener.onPositionChanged(mediaPlayer.getCurrentPosition());
        }
    }

    public void next() {
        if (playlist.isEmpty()) {
            return;
        }
        int repeat = prefs().getInt("key_status_repeat", 0);
        boolean shuffle = prefs().getInt("key_status_shuffle", 0) == 1;
        if (repeat != 2) {
            if (shuffle && playlist.size() > 1) {
                index = random.nextInt(playlist.size());
            } else if (index + 1 < playlist.size()) {
                index++;
            } else if (repeat == 1) {
                index = 0;
            } else {
                setState(STATE_COMPLETED);
                if (playbackListener != null) playbackListener.onPlaybackCompleted();
                return;
            }
        }
        playWhenReady = true;
        load(playlist.get(index));
    }

    public void previous() {
        if (playlist.isEmpty()) {
            return;
        }
        index = index > 0 ? index - 1 : playlist.size() - 1;
        playWhenReady = true;
        load(playlist.get(index));
    }

    public void onSongCompleted() {
        stopUpdatingPosition();
        next();
    }

    @Override
    public void release() {
        stopUpdatingPosition();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
        state = STATE_RESET;
    }

    public void setState(int newState) {
        state = newState;
        if (playbackListener != null) playbackListener.onStateChanged(newState);
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }
}
