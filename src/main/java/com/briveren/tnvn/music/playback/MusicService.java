/*
 * Runs a bound playback service that creates one MusicPlayerImpl and one NotificationFactory on
 * the first bind, and hands itself to clients through PlaybackBinder. audioFocusState holds the
 * audio focus level. requestAudioFocus and abandonAudioFocus set it from the system's reply. The
 * focus listener sets it on each focus change, then pauses the player, ducks it to 20% volume,
 * restores full volume or resumes playback to match. resumeOnFocus carries a pending resume from a
 * transient loss to a later change that leaves focus non-zero. onDestroy releases the player that
 * onBind created.
 */
package com.briveren.tnvn.music.playback;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Binder;
import android.os.IBinder;

import app.player.MusicPlayerImpl;
import app.player.NotificationFactory;

public class MusicService extends Service {
    public final IBinder binder = new PlaybackBinder();
    public AudioManager audioManager;
    public MusicPlayerImpl player;
    public NotificationFactory notificationHelper;
    public boolean active = false;
    // 0 = no focus, 1 = ducked, 2 = full focus
    public int audioFocusState = AudioManager.AUDIOFOCUS_NONE;
    /**
     * Set by the listener on a transient focus loss, and cleared once the listener has resumed
     * playback.
     */
    public boolean resumeOnFocus;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_NOT_STICKY means that if the system kills the service, it does not recreate it
        // just to deliver a start again.
        return START_NOT_STICKY;
    }

    /**
     * Gets the AudioManager lazily, as requestAudioFocus does, and resets the state to no focus
     * only when the abandon is granted. Any other result leaves the old state in place.
     */
    public void abandonAudioFocus() {
        if (audioManager == null) {
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        }

        int result = audioManager.abandonAudioFocus(audioFocusListener);
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            audioFocusState = AudioManager.AUDIOFOCUS_NONE;
        }
    }

    public void requestAudioFocus() {
        if (audioManager == null) {
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        }
        int result = audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);
        // A granted request is stored as 2 (full focus). Any other result is stored as no focus.
        audioFocusState = result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED ? 2 : AudioManager.AUDIOFOCUS_NONE;
    }

    public final AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // The work is split over two switches. This one handles the transient losses and the
            // second handles full gain and full loss. Any other change code leaves audioFocusState
            // as it was before the volume step below.
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    audioFocusState = 1;
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    audioFocusState = AudioManager.AUDIOFOCUS_NONE;
                    // Example: a call takes focus while the player is playing in state 0. The flag
                    // becomes true and the player is paused below. A later AUDIOFOCUS_GAIN sets
                    // state 2, restores volume 1 and calls play().
                    resumeOnFocus = (player.isPlaying() && player.state == 0) || player.state == 3;
                    break;
            }

            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    audioFocusState = 2;
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    audioFocusState = AudioManager.AUDIOFOCUS_NONE;
                    break;
            }

            if (player != null && player.mediaPlayer != null) {
                if (audioFocusState == AudioManager.AUDIOFOCUS_NONE) {
                    player.pause();
                } else {
                    if (audioFocusState == 1)
                        player.mediaPlayer.setVolume(0.2f, 0.2f);
                    else {
                        player.mediaPlayer.setVolume(1f, 1f);
                    }
                    // Any non-zero state reaches this point, so playback also resumes while
                    // ducked. The flag is cleared so that a later focus change does not call play
                    // again.
                    if (resumeOnFocus) {
                        player.play();
                        resumeOnFocus = false;
                    }
                }
            }
        }
    };

    public MusicPlayerImpl getPlayer() {
        return player;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public NotificationFactory getNotificationHelper() {
        return notificationHelper;
    }

    public boolean isActive() {
        return active;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The player and helper are created once per service instance, on the first bind, and
        // later binds reuse them.
        if (player == null) {
            player = new MusicPlayerImpl(this);
            notificationHelper = new NotificationFactory(this);
            player.setServiceBound(true);
        }

        return binder;
    }

    @Override
    public void onDestroy() {
        if (player != null) {
            player.setServiceBound(false);
            notificationHelper = null;
            player.release();
        }

        super.onDestroy();

    }

    public class PlaybackBinder extends Binder {
        public MusicService getService() {
            return MusicService.this;
        }
    }
}
