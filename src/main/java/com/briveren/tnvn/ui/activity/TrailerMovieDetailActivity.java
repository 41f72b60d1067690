/*
 * Plays a movie trailer in an embedded video view while keeping a background music service from
 * playing over it. onCreate binds to and starts MusicService. When the binding arrives, the
 * connection takes the service's player and notification helper and installs a
 * TrailerPlaybackListener on the player. If a song is loaded and playing, it also pauses the song
 * and takes the service out of the foreground. The trailer URL comes from the passed movie's play
 * URL or, failing that, from a clip request whose result the view model delivers to playUrl.
 */
package com.briveren.tnvn.ui.activity;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.briveren.tnvn.R;
import com.briveren.tnvn.model.PhimModel;
import com.briveren.tnvn.model.request.RequestListClipDeXuat;
import com.briveren.tnvn.music.playback.MusicService;
import com.briveren.tnvn.utils.video.CustomAndExoPlayerViewForMovieClip;

import androidx.lifecycle.ViewModelProvider;

import app.ui.base.CoreActivity;
import app.player.MusicPlayer;
import app.player.MusicPlayerImpl;
import app.player.NotificationFactory;
import app.player.PlaybackListener;
import app.viewmodel.MovieViewModel;
import app.player.menu.PlayerControlListener;

public class TrailerMovieDetailActivity extends CoreActivity implements PlayerControlListener {

    public MovieViewModel viewModel;
    public TrailerPlaybackListener playbackListener;
    public PhimModel movie;
    /**
     * Set when the binding arrives and set to null on disconnect. The delayed stop-foreground task
     * checks it because that task can run after a disconnect.
     */
    public MusicService musicService;
    public MusicPlayer player;
    public NotificationFactory notificationHelper;
    public CustomAndExoPlayerViewForMovieClip video_play_img;

    @Override
    public int getLayoutId() {
        return R.layout.activity_detail_movie_review;
    }

    //connect to the service
    public final ServiceConnection musicConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast requires the binder returned by MusicService to be its PlaybackBinder.
            MusicService.PlaybackBinder binder = (MusicService.PlaybackBinder) service;
            //get service
            musicService = binder.getService();
            player = musicService.getPlayer();
            notificationHelper = musicService.getNotificationHelper();
            // The listener is created and installed only on the first connection. Later reconnects
            // keep the existing listener and also skip the pause step below.
            if (playbackListener == null) {
                playbackListener = new TrailerPlaybackListener();
                MusicPlayer currentPlayer = player;
                ((MusicPlayerImpl) currentPlayer).playbackListener = playbackListener;
                if (currentPlayer != null) {
                    MusicPlayerImpl playerImpl = (MusicPlayerImpl) currentPlayer;
                    if (playerImpl.currentSong != null) {
                        playerImpl.isPrepared();
                        // pause the music so it does not play over the trailer
                        if (player != null && ((MusicPlayerImpl) player).isPlaying()) {
                            ((MusicPlayerImpl) player).pause();
                            // With stopForeground true and startPlayback false, only the delayed
                            // stop-foreground branch of updatePlaybackService runs.
                            updatePlaybackService(true, false);
                        }
                    }
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            musicService = null;
        }
    };

    /**
     * Each branch posts its work 250 ms later on a Handler tied to the calling thread's looper.
     * With startPlayback, the media player starts at once, and after the delay the service goes to
     * the foreground with notification id 101. With stopForeground, the service leaves the
     * foreground but keeps its notification, re-posts it under the same id 101 so the existing one
     * is updated, and is marked inactive. When both flags are true, both tasks run.
     */
    public final void updatePlaybackService(final boolean stopForeground, boolean startPlayback) {

        if (startPlayback) {
            ((MusicPlayerImpl) player).mediaPlayer.start();
            new Handler().postDelayed(() ->
                    musicService.startForeground(101, notificationHelper.build()), 250);
        }

        if (stopForeground) {
            new Handler().postDelayed(() -> {
                // Checked inside the delayed task because the service may disconnect or become
                // inactive during the 250 ms gap.
                if (musicService != null && musicService.isActive()) {
                    musicService.stopForeground(false /* removeNotification */);
                    musicService.getNotificationHelper().notificationManager.notify(101, musicService.getNotificationHelper().builder.build());
                    musicService.setActive(false);
                }
            }, 250);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Keeps the screen on while this window is shown, so the device does not sleep during the
        // trailer.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        //bind music play service
        Intent intent = new Intent(this, MusicService.class);
        // Binding is asynchronous, so musicService and player stay null until onServiceConnected
        // runs. This is why playUrl checks player for null.
        bindService(intent, musicConnection, Context.BIND_AUTO_CREATE);

        //start music service
        intent = new Intent(this, MusicService.class);
        // Started as well as bound, so the service's life is not tied only to this binding.
        startService(intent);

        // The intent must carry a PhimModel under KEY_MOVIE, because movie is dereferenced below
        // without a check.
        movie = (PhimModel) getIntent().getSerializableExtra("KEY_MOVIE");

        video_play_img.setVisibility(View.VISIBLE);
        // Registers this activity for the video view's control callbacks, which arrive in the
        // on... methods below.
        video_play_img.setExoPlayerCallBack(this);

        viewModel = new ViewModelProvider(this).get(MovieViewModel.class);
        viewModel.getLoading().observe(this, isLoading->{
            if (isLoading) {
                logoutSession();
            } else {
                clearCache();
            }
        });

        // observer clip url
        viewModel.getClipUrl().observe(this, this::playUrl);

        // A direct play URL takes precedence. The remote lookup runs only when it is null and a
        // content id exists, and with neither, nothing is played.
        if (movie.getPlay_url() != null) {
            Log.d("abcde", "mPhimModel.getPlay_url(): " + movie.getPlay_url());

            playUrl(movie.getPlay_url());
        } else {
            // load clip url from remote api
            if (movie.getContentId() != null) {
                // Requests page 1, with up to 100 entries, for this movie's content id.
                RequestListClipDeXuat requestListClipDeXuat = new RequestListClipDeXuat(movie.getContentId());
                requestListClipDeXuat.setMovie_id(movie.getContentId());
                requestListClipDeXuat.setPage("1");
                requestListClipDeXuat.setPage_size("100");
                viewModel.loadClipLink(requestListClipDeXuat);
            }
        }
    }

    @Override
    public void onReplay() {

    }

    @Override
    public void onPlayerPause() {

    }

    @Override
    public void onPlayerResume() {
        // A resume from the player controls leaves the screen: the back action runs, then the
        // activity is finished.
        onBackPressed();
        finish();
    }

    @Override
    public void onPlayerStop() {

    }

    @Override
    public void onRelease() {

    }

    @Override
    public void setFullscreen(boolean mTicked) {

    }

    public final void playUrl(String url) {
        // Music is stopped before the new source is set, so the two do not play together. Before
        // the service connects, player is null and this step is skipped.
        if (player != null)
            ((MusicPlayerImpl) player).stop();
        video_play_img.setSource(url);
    }

    @Override
    public void onPause() {
        // Pauses the trailer whenever the activity leaves the foreground. onResume does not
        // restart it.
        video_play_img.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @SuppressLint("NewApi")
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * The service connection installs this on the music player. It starts the music again and
     * moves the service to the foreground whenever the player reports a state other than 3 or 1.
     */
    public class TrailerPlaybackListener extends PlaybackListener {

        @Override
        public void onStateChanged(int state) {
            MusicPlayer currentPlayer = player;
            // For example, for state 2 the test passes, so the media player starts and the service
            // goes to the foreground after 250 ms. For 1 or 3, nothing happens.
            if (((MusicPlayerImpl) currentPlayer).state != 3 && ((MusicPlayerImpl) currentPlayer).state != 1) {
                //update playback notification
                updatePlaybackService(false, true);
            }
        }

        @Override
        public void onPlaybackCompleted() {

        }

        @Override
        public void onBufferingUpdate(int percent) {

        }
    }
}
