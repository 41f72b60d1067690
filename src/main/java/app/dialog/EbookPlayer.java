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

import j.f0.w_2;
import p.o.a.c.i1.t_2;
import p.o.a.c.k1.c;
import p.o.a.c.m1.o_2;
import p.o.a.c.n1.e;
import p.o.a.c.n1.e0_2;
import p.o.a.c.n1.l_2;
import p.o.a.c.o0_2;
import p.o.a.c.q0;
import p.o.a.c.x0;
import p.o.a.c.x_2;
import p.o.a.c.z_2;
import p.o.c.w.j_2;

/**
 * Wraps an x0 player. position and windowIndex outlive each player instance, so prepare after
 * release resumes at the same item and offset.
 */
public class EbookPlayer {

    public interface PlaybackListener {
        void onPlaybackStarted();

        void onWindowChanged(int index);

        void onPositionChanged(long position);

        void onPlaybackStopped();

        void onRepeatModeChanged(int repeatMode);

        void onRemainingTimeChanged(long remainingMillis);

    }

    /**
     * speedIndex must stay within 0..2. Its value is read only when prepare builds the player.
     */
    public final float[] playbackSpeeds = {1.0f, 1.5f, 2.0f};
    public int speedIndex = 0;

    public x0 player;
    public long position;
    public int windowIndex;
    public boolean shouldPlay = true;

    /**
     * playModeIndex must stay within 0..3 for getPlayMode.
     */
    public final ExoPlayMode[] playModes = {
        new ExoPlayMode(R.string.empty_text, R.drawable.ic_shuffle_ebook, 0),
        new ExoPlayMode(R.string.empty_text, R.drawable.ic_repeat_all_ebook, 1),
        new ExoPlayMode(R.string.empty_text, R.drawable.ic_repeat_one_ebook, 2),
        new ExoPlayMode(R.string.empty_text, R.drawable.ic_shuffle_blue_ebook, 3)
    };
    public int playModeIndex = 0;

    /**
     * The no-argument Handler binds to the constructing thread's Looper, so construct this class
     * on a thread that has one.
     */
    public final Handler handler = new Handler();

    public final Runnable progressRunnable = this::updatePlayProgress;
    public final List<PlaybackListener> listeners = new LinkedList<>();

    public CountDownTimer sleepTimer;

    public q0.b playerListener = new q0.b() {

        @Override
        public void a(boolean playWhenReady, int playbackState) {
            Log.d("_EBook", "onPlayerStateChanged, state = " + playbackState);
            if (player != null) {
                Log.d("_EBook", "onPlayerStateChanged, window index = " + player.i());
                Log.d("_EBook", "onPlayerStateChanged, playing position = " + player.t());
                // 3 = ready, 2 = buffering, 4 = ended
                boolean isReady = playbackState == 3;
                boolean isBuffering = playbackState == 2;
                for (PlaybackListener listener : listeners) {
                    // On every state change each listener first gets onRepeatModeChanged with the
                    // stored windowIndex, then at most one of onWindowChanged or
                    // onPlaybackStarted.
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
        public void b(int reason) {
            // Only reason 0 refreshes windowIndex from the player and notifies listeners.
            if (reason == 0) {
                windowIndex = player.i();
                for (PlaybackListener listener : listeners) {
                    listener.onRepeatModeChanged(windowIndex);
                }
            }
        }
    };


    /**
     * Any existing player goes through A() before a new one replaces it. The saved windowIndex and
     * position are sought after the source is set.
     */
    public void prepare(t_2 mediaSource, Context context) {
        if (player != null) {
            player.A();
        }

        // Initialize and configure the player
        z_2 renderersFactory = new z_2(context);
        p.o.a.c.k1.a.d bandwidthMeter = new p.o.a.c.k1.a.d();
        c.d trackSelectionParameters = c.d.c(context);
        c trackSelector = new c(trackSelectionParameters, bandwidthMeter);
        x_2 loadControl = new x_2();
        o_2 mediaCodecSelector = o_2.a(context);
        Looper looper = e0_2.a();
        p.o.a.c.a1.a analyticsCollector = new p.o.a.c.a1.a(e.a);
        e clock = e.a;
        w_2.c(true);

        player = new x0(context, renderersFactory, trackSelector, loadControl, mediaCodecSelector, analyticsCollector, clock, looper);
        l_2 eventLogger = new l_2(null);
        player.C();
        player.m.a_4.add(eventLogger);
        player.a(playerListener);

        // Set playback speed
        player.a(new o0_2(playbackSpeeds[speedIndex]));

        // Insert media source and play
        player.a(mediaSource, true, true);
        player.b(true);

        // Seek to starting position in source
        player.a(windowIndex, position);

        // Start updating progress
        handler.removeCallbacks(progressRunnable);
        // Removing the callback first keeps a single 500 ms polling loop even when prepare is
        // called repeatedly.
        handler.postDelayed(progressRunnable, 500);
    }


    /**
     * Captures windowIndex and the value of t() before dropping the player, so the next prepare
     * seeks back to them. It also stops the sleep timer and polling.
     */
    public void release() {
        if (sleepTimer != null) {
            sleepTimer.cancel();
            sleepTimer = null;
        }

        handler.removeCallbacks(progressRunnable);

        if (player != null) {
            position = player.t();
            windowIndex = player.i();
            player.A();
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

    /**
     * Shows getDuration() minus t(), formatted by j_2.b. The result is empty when there is no
     * player.
     */
    public CharSequence getRemainingTimeText() {
        if (player == null) {
            return "";
        }
        return j_2.b(player.getDuration() - player.t());
    }

    public ExoPlayMode getPlayMode() {
        return playModes[playModeIndex];
    }

    public boolean isPlaying() {
        if (player == null) {
            return false;
        }
        return (player.e() && player.y());
    }

    /**
     * Listeners get onWindowChanged after the toggle so they can refresh the play state.
     */
    public void togglePlayback() {
        if (player != null) {
            player.b(!isPlaying());

            for (PlaybackListener listener: listeners) {
                listener.onWindowChanged(windowIndex);
            }
        }
    }

    /**
     * Reschedules itself every 500 ms while a player exists. Once player is null the loop ends
     * until prepare posts it again.
     */
    public final void updatePlayProgress() {
        if (player != null) {
            position = player.t();
            windowIndex = player.i();
            Log.d("_EBook", "updatePlayProgress: play position / track position = " + position + "/" + windowIndex);

            for (PlaybackListener listener: listeners) {
                listener.onPositionChanged(position);
            }
            handler.postDelayed(progressRunnable, 500);
        }
    }

}
