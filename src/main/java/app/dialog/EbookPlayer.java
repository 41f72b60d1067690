/*
 * Wraps an ExoPlayer instance for ebook audio, keeping the playback place and speed choice across
 * player rebuilds and passing events on to registered PlaybackListeners. prepare builds a fresh
 * player, restores the saved window and position, and starts a 500 ms progress loop on the
 * handler; release saves the place, stops the loop and any sleep timer and drops the player. The
 * inner Player.EventListener turns playback states and automatic item transitions into listener
 * calls, while updatePlayProgress pushes the current position. windowIndex and position are the
 * shared state: written by the loop, the discontinuity callback, release and the setters, and read
 * by prepare.
 */
package app.dialog;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.briveren.tnvn.R;
import com.briveren.tnvn.model.ExoPlayMode;

import java.util.LinkedList;
import java.util.List;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.util.Clock;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.util.EventLogger;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;

public class EbookPlayer {

    /**
     * Listeners are called in registration order; this class passes the current window index to
     * onRepeatModeChanged.
     */
    public interface PlaybackListener {
        void onPlaybackStarted();

        void onWindowChanged(int index);

        void onPositionChanged(long position);

        void onPlaybackStopped();

        void onRepeatModeChanged(int repeatMode);

        void onRemainingTimeChanged(long remainingMillis);

    }

    /**
     * speedIndex selects from this array and only prepare applies it, so a change takes effect on
     * the next prepare; for example speedIndex 1 gives 1.5x.
     */
    public final float[] playbackSpeeds = {1.0f, 1.5f, 2.0f};
    public int speedIndex = 0;

    public SimpleExoPlayer player;
    /**
     * Saved place in milliseconds and item index; prepare seeks to them, and release, the progress
     * loop and the setters update them.
     */
    public long position;
    public int windowIndex;
    public boolean shouldPlay = true;
    /** Whether the screen stays on while this player plays (EBookActivity turns it off). */
    public boolean keepScreenOn = true;

    /**
     * playModeIndex picks one of these four entries and getPlayMode returns it; each entry's third
     * argument equals its index, 0 to 3.
     */
    public final ExoPlayMode[] playModes = {
        new ExoPlayMode(R.string.empty_text, R.drawable.ic_shuffle_ebook, 0),
        new ExoPlayMode(R.string.empty_text, R.drawable.ic_repeat_all_ebook, 1),
        new ExoPlayMode(R.string.empty_text, R.drawable.ic_repeat_one_ebook, 2),
        new ExoPlayMode(R.string.empty_text, R.drawable.ic_shuffle_blue_ebook, 3)
    };
    public int playModeIndex = 0;

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that
     * constructs this object and throws if that thread has none.
     */
    public final Handler handler = new Handler();

    /**
     * Stored once so removeCallbacks finds the same Runnable instance that postDelayed queued.
     */
    public final Runnable progressRunnable = this::updatePlayProgress;
    public final List<PlaybackListener> listeners = new LinkedList<>();

    /**
     * Cancelled and cleared by release and cancelSleepTimer; assigned outside this class.
     */
    public CountDownTimer sleepTimer;

    public Player.EventListener playerListener = new Player.EventListener() {

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            Log.d("_EBook", "onPlayerStateChanged, state = " + playbackState);
            if (player != null) {
                Log.d("_EBook", "onPlayerStateChanged, window index = " + player.getCurrentWindowIndex());
                Log.d("_EBook", "onPlayerStateChanged, playing position = " + player.getCurrentPosition());
                // 3 = ready, 2 = buffering, 4 = ended
                boolean isReady = playbackState == 3;
                boolean isBuffering = playbackState == 2;
                // Each listener first gets onRepeatModeChanged with the window index, then
                // onWindowChanged when ready or onPlaybackStarted when buffering, and
                // onPlaybackStopped when ended.
                for (PlaybackListener listener : listeners) {
                    listener.onRepeatModeChanged(windowIndex);
                    if (isReady) {
                        listener.onWindowChanged(windowIndex);
                    } else if (isBuffering) {
                        listener.onPlaybackStarted();
                    }

                    if (playbackState == 4) {
                        listener.onPlaybackStopped();
                    }
                }
            }
        }

        @Override
        public void onPositionDiscontinuity(int reason) {
            // Reason 0 is the player moving on to the next item by itself; seeks and other reasons
            // are ignored, so here windowIndex changes only on automatic transitions.
            if (reason == 0) {
                windowIndex = player.getCurrentWindowIndex();
                for (PlaybackListener listener : listeners) {
                    listener.onRepeatModeChanged(windowIndex);
                }
            }
        }
    };


    public void prepare(MediaSource mediaSource, Context context) {
        // The previous player is released first so two instances never hold media resources at
        // once.
        if (player != null) {
            player.release();
        }

        // Initialize and configure the player
        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(context);
        com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory bandwidthMeter = new com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory();
        DefaultTrackSelector.Parameters trackSelectionParameters = DefaultTrackSelector.Parameters.getDefaults(context);
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(trackSelectionParameters, bandwidthMeter);
        DefaultLoadControl loadControl = new DefaultLoadControl();
        DefaultBandwidthMeter mediaCodecSelector = DefaultBandwidthMeter.getSingletonInstance(context);
        Looper looper = Util.getCurrentOrMainLooper();
        com.google.android.exoplayer2.analytics.AnalyticsCollector analyticsCollector = new com.google.android.exoplayer2.analytics.AnalyticsCollector(Clock.DEFAULT);
        Clock clock = Clock.DEFAULT;

        // The builder takes the renderer factory, track selector, load control and analytics
        // collector made above and runs on the current or main looper; playerListener is attached
        // just after.
        player = new SimpleExoPlayer.Builder(context, renderersFactory, trackSelector, new com.google.android.exoplayer2.source.DefaultMediaSourceFactory(context), loadControl, mediaCodecSelector, analyticsCollector).setClock(clock).setLooper(looper).build();
        EventLogger eventLogger = new EventLogger(null);
        player.addAnalyticsListener(eventLogger);
        player.addListener(playerListener);

        // Set playback speed
        player.setPlaybackParameters(new PlaybackParameters(playbackSpeeds[speedIndex]));

        // Insert media source and play
        player.prepare(mediaSource, true, true);
        // Playback starts as soon as media is ready; prepare resets position and state, so the
        // seekTo below restores the saved place. Example: released at window 2, 30000 ms, the next
        // prepare seeks to item 2 at 30 s.
        player.setPlayWhenReady(true);

        // Seek to starting position in source
        player.seekTo(windowIndex, position);

        // Start updating progress
        handler.removeCallbacks(progressRunnable);
        // Removing any pending callback first keeps a single progress loop even when prepare runs
        // again while one is queued.
        handler.postDelayed(progressRunnable, 500);
    }


    /**
     * The position and window are read before player.release() so the next prepare resumes there;
     * setting player to null ends the progress loop and makes isPlaying return false.
     */
    public void release() {
        if (sleepTimer != null) {
            sleepTimer.cancel();
            sleepTimer = null;
        }

        handler.removeCallbacks(progressRunnable);

        if (player != null) {
            position = player.getCurrentPosition();
            windowIndex = player.getCurrentWindowIndex();
            player.release();
        }

        player = null;
    }

    public void setWindowIndex(int index) {
        windowIndex = index;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public void addListener(PlaybackListener playbackListener) {
        listeners.add(playbackListener);
    }

    public void cancelSleepTimer() {
        if (sleepTimer != null) {
            sleepTimer.cancel();
            sleepTimer = null;
        }
    }

    public CharSequence getRemainingTimeText() {
        if (player == null) {
            return "";
        }
        // Remaining milliseconds are duration minus current position, e.g. 180000 - 60000 =
        // 120000, formatted by AppUtils.formatDuration; empty text when there is no player.
        return AppUtils.formatDuration(player.getDuration() - player.getCurrentPosition());
    }

    public ExoPlayMode getPlayMode() {
        return playModes[playModeIndex];
    }

    public boolean isPlaying() {
        if (player == null) {
            return false;
        }
        // True only when play is requested and the player is actually playing, so a paused or
        // buffering player reports false.
        return (player.getPlayWhenReady() && player.isPlaying());
    }

    public void togglePlayback() {
        if (player != null) {
            // Flips relative to isPlaying: a player that wants to play but is buffering reports
            // false, so play-when-ready is set to true again rather than paused.
            player.setPlayWhenReady(!isPlaying());

            // After each toggle, every listener gets onWindowChanged with the current index.
            for (PlaybackListener listener: listeners) {
                listener.onWindowChanged(windowIndex);
            }
        }
    }

    /**
     * Runs on the handler every 500 ms: snapshots position and window, reports the position, and
     * reposts itself; once player is null it stops rescheduling, which ends the loop.
     */
    public final void updatePlayProgress() {
        if (player != null) {
            position = player.getCurrentPosition();
            windowIndex = player.getCurrentWindowIndex();
            Log.d("_EBook", "updatePlayProgress: play position / track position = " + position + "/" + windowIndex);

            for (PlaybackListener listener: listeners) {
                listener.onPositionChanged(position);
            }
            handler.postDelayed(progressRunnable, 500);
        }
    }

}
