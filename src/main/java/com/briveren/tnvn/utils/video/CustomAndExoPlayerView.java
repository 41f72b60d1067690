package com.briveren.tnvn.utils.video;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;

import app.player.menu.PlayerControlListener;

/**
 * Video player view of the library and clip screens: an ExoPlayer PlayerView that plays the URL
 * given to setSource and tells the screen's PlayerControlListener when playback ends.
 */
public class CustomAndExoPlayerView extends FrameLayout {

    public PlayerView playerView;
    public SimpleExoPlayer player;
    public PlayerControlListener callback;
    /** Track selector of the player; the quality menu narrows its video bitrate. */
    public DefaultTrackSelector trackSelector;

    public CustomAndExoPlayerView(Context context) {
        this(context, null);
    }

    public CustomAndExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        playerView = new PlayerView(context);
        trackSelector = new DefaultTrackSelector(context);
        addView(playerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setExoPlayerCallBack(PlayerControlListener callback) {
        this.callback = callback;
    }

    /** Starts playing url from the beginning, creating the player on first use. */
    public void setSource(String url) {
        setSource(url, 0L);
    }

    public void setSource(String url, long positionMs) {
        if (player == null) {
            player = new SimpleExoPlayer.Builder(getContext()).setTrackSelector(trackSelector).build();
            player.addListener(new Player.Listener() {
                @Override
                public void onPlaybackStateChanged(int state) {
                    if (state == Player.STATE_ENDED && callback != null) {
                        callback.onPlayerStop();
                    }
                }
            });
            playerView.setPlayer(player);
        }
        player.setMediaItem(MediaItem.fromUri(Uri.parse(url)), positionMs);
        player.prepare();
        player.setPlayWhenReady(true);
    }

    /** Whether the screen keeps its orientation when the player leaves full screen. */
    public boolean keepScreenOrientationWhenExit;

    public void setKeepScreenOrientationWhenExit(boolean keep) {
        this.keepScreenOrientationWhenExit = keep;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (player != null) {
            player.setPlayWhenReady(playWhenReady);
        }
    }

    public void pause() {
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    public long getCurrentPosition() {
        return player != null ? player.getCurrentPosition() : 0L;
    }

    public void releasePlayer() {
        if (player != null) {
            playerView.setPlayer(null);
            player.release();
            player = null;
        }
        if (callback != null) {
            callback.onRelease();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (player != null) {
            playerView.setPlayer(null);
            player.release();
            player = null;
        }
    }
}
