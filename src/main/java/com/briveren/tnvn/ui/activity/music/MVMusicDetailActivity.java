/*
 * Shows one music video passed in the launching intent, plays it in the embedded player view, and
 * lists related videos that can be tapped to switch to. onCreate binds and starts MusicService,
 * wires the adapter, share button and view-model observers, then calls loadData. loadData runs
 * again on each related-item click: it empties the list, requests new related items, stops any
 * service playback and refreshes the player and header views. When the service connects, audio
 * that is playing is paused and the service leaves the foreground; a listener placed on the shared
 * player can later restart it and bring the service back to the foreground.
 */
package com.briveren.tnvn.ui.activity.music;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.tnvn.R;
import com.briveren.tnvn.model.Song;
import com.briveren.tnvn.model.request.RequestGetListMusicRelatedTo;
import com.briveren.tnvn.music.playback.MusicService;
import com.briveren.tnvn.utils.video.CustomAndExoPlayerViewForMovieClip;

import app.music.adapter.MvListAdapter;
import app.ui.base.CoreActivity;
import app.player.MusicPlayer;
import app.player.MusicPlayerImpl;
import app.player.NotificationFactory;
import app.player.PlaybackListener;
import app.music.listeners.MvMusicDetailShareClickListener;
import app.viewmodel.MusicViewModel;
import app.player.menu.PlayerControlListener;
import app.util.AppHelper;

import androidx.lifecycle.ViewModelProvider;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.RequestBuilder;

/**
 * Acts as its own item-click listener for the related list and as the callback of the embedded
 * player view.
 */
public class MVMusicDetailActivity extends CoreActivity implements MvListAdapter.OnMvItemClickListener, PlayerControlListener {
    public RecyclerView mRecyclerViewDeXuat;
    public TextView tvClipKhac;
    public NestedScrollView scrollView;
    /**
     * Embedded player; loadData gives it the stream URL and initView gives it the thumbnail.
     */
    public CustomAndExoPlayerViewForMovieClip video_play_img;
    public RelativeLayout rltShare;
    public TextView tvTitle;
    public TextView tvNameHeader;
    public TextView tvTime;
    public ImageView user_avatar;
    public MvListAdapter songAdapter;
    public List<Song> songs;
    public MusicViewModel viewModel;
    public Song song;
    public MusicPlayer player;
    public MusicService musicService;
    /**
     * Size in pixels of each related item, computed once in onCreate from the screen width.
     */
    public int itemWidth;
    public int itemHeight;
    /**
     * When true, onPlayerResume posts a seat event before closing the screen; nothing in this
     * class sets it.
     */
    public boolean shouldDelayExit = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_detail_music_mv;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake while this screen is in the foreground so video playback is not
        // cut off by screen timeout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Intent intent = new Intent(this, MusicService.class);
        // Binding gives access to the service's player through serviceConnection; starting it as
        // well keeps the service running independently of this binding.
        bindService(intent, serviceConnection,
                Context.BIND_AUTO_CREATE);
        startService(new Intent(this, MusicService.class));
        InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Two items share the width left after a 200 px margin; on a 1080 px screen (1080 - 200) /
        // 2 = 440, and the 16:9 height is 440 * 9 / 16 = 247 after integer division.
        itemWidth = (displayMetrics.widthPixels - 200) / 2;
        itemHeight = itemWidth * 9 / 16;
        // A Song serialized under KEY_MV is required; the rest of setup and loadData read it
        // without a null check.
        song = (Song) getIntent().getSerializableExtra("KEY_MV");
        Log.d("abcde", "oncreate - openSuper: " + song.getSuper_app_status());
        songs = new ArrayList<>();
        songAdapter = new MvListAdapter(this, songs, itemWidth, itemHeight);
        songAdapter.listener = this;

        // The binding looks this list up as optional, so it may be null when the layout has no
        // such view.
        if (mRecyclerViewDeXuat != null) {
            mRecyclerViewDeXuat.setAdapter(songAdapter);
            // One-row horizontal grid, so related videos scroll sideways inside the nested scroll
            // view.
            mRecyclerViewDeXuat.setLayoutManager(new GridLayoutManager(this, 1, RecyclerView.HORIZONTAL, false));
            mRecyclerViewDeXuat.setNestedScrollingEnabled(false);
        }
        video_play_img.setExoPlayerCallBack(this);
        rltShare.setOnClickListener(new MvMusicDetailShareClickListener(this));
        viewModel = new ViewModelProvider(this).get(MusicViewModel.class);
        // Each result from the view model replaces the adapter's list outright.
        viewModel.getRelatedSongs().observe(this, songs1 -> {
            songAdapter.songs = songs1;
            songAdapter.notifyDataSetChanged();

        });
        // The view model's loading flag shows or hides the progress dialog.
        viewModel.getLoading().observe(this, isLoading -> {
            if (isLoading) {
                showProgressDialog();
            } else {
                hideProgressDialog();
            }
        });
        loadData();
    }

    public final void loadData() {
        // Clearing first keeps items related to the previous video from showing while the new
        // request runs.
        songs = new ArrayList<>();
        songAdapter.songs = this.songs;
        songAdapter.notifyDataSetChanged();
        RequestGetListMusicRelatedTo requestGetListMusicRelatedTo = new RequestGetListMusicRelatedTo();
        // Only the first genre's key is sent, and only when it is present.
        if (song.getGenres() != null && song.getGenres().size() > 0 && song.getGenres().get(0).getItem_key() != null) {
            requestGetListMusicRelatedTo.setGenreKey(song.getGenres().get(0).getItem_key());
        }
        requestGetListMusicRelatedTo.setContentType("C_MV");
        if (song.getSource() != null) {
            requestGetListMusicRelatedTo.setSource(song.getSource());
        }
        viewModel.loadRelatedSongs(requestGetListMusicRelatedTo);
        Song song = this.song;
        // player stays null until onServiceConnected runs, so stopping is skipped before the
        // service is connected.
        if (player != null) {
            ((MusicPlayerImpl) player).stop();
        }
        // With no play link, the player view is given an empty URL.
        String url = "";
        if (song.getPlay_link() != null) {
            url = song.getPlay_link();
        }
        Log.d("abcde", "playVideo --url:  " + url);
        video_play_img.setSource(url);
        // A ParseException from initView is printed and otherwise ignored; views set before it
        // keep their values.
        try {
            initView();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMvItemClick(Song mv, List<Song> data) {
        Log.d("abcde", "onMusicMVSelected -- song: " + mv.getName() + " --- " + mv.getPlay_link());
        song = mv;
        loadData();
    }

    @Override
    public void onReplay() {

    }

    /**
     * Fills the header from the current song, using the Vietnamese placeholder text when the title
     * or artists are missing.
     */
    public final void initView() throws ParseException {
        if (song.getName() != null) {
            tvTitle.setText(song.getName());
        } else {
            tvTitle.setText("Chưa có thông tin");
        }

        // Artist names are joined with commas, e.g. "A", "B", "C" becomes "A, B, C"; only the
        // first artist is checked for null.
        if (song.getArtists() != null && song.getArtists().size() > 0 && song.getArtists().get(0) != null
                && song.getArtists().get(0).getName() != null) {
            String singer = "";
            for (int i = 0; i < song.getArtists().size(); i++) {
                if (i == 0) {
                    singer = song.getArtists().get(i).getName();
                } else {
                    singer = singer + ", " + song.getArtists().get(i).getName();
                }
            }
            tvNameHeader.setText(singer);
            // The avatar comes from the first artist, with a placeholder icon shown until Glide
            // loads the image.
            if (song.getArtists().get(0).getImage_link() != null) {
                ((RequestBuilder<?>) com.bumptech.glide.Glide.with(user_avatar.getContext()).load(song.getArtists().get(0).getImage_link())
                        .placeholder(R.drawable.account_circle2_24px)).into(user_avatar);
            }
        } else {
            tvNameHeader.setText("Chưa có thông tin");
        }

        if (song.getImage_link() != null) {
            video_play_img.setUrlImage(song.getImage_link());
        }
    }


    @Override
    public void setFullscreen(boolean isFullscreen) {

    }

    /**
     * Resuming from the player view closes this screen.
     */
    @Override
    public void onPlayerResume() {
        if (shouldDelayExit) {
            AppHelper.sendSeatEvent(1000, org.greenrobot.eventbus.EventBus.getDefault());
        }
        onBackPressed();
        finish();
    }

    @Override
    public void onPlayerPause() {
    }

    @Override
    public void onPlayerStop() {

    }

    @Override
    public void onRelease() {

    }

    /**
     * Playback listener installed on the service's player, reacting to its state changes while
     * this screen is bound.
     */
    public class MusicCallback extends PlaybackListener {

        @Override
        public void onPositionChanged(final int progress) {

        }

        @Override
        public void onStateChanged(int state) {
            // states 3 and 1 do not bring the service back to the foreground
            if (((MusicPlayerImpl) player).state != 3 && ((MusicPlayerImpl) player).state != 1) {
                setForegroundState(false, true);
            }
        }

        @Override
        public void onUpdateView() {
        }
    }

    public MusicCallback playbackListener;
    /**
     * Supplies the service, player and notification helper once binding completes.
     */
    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            musicService = ((MusicService.PlaybackBinder) service).getService();
            player = musicService.getPlayer();
            notificationHelper = musicService.getNotificationHelper();
            // The listener is installed only once, so a later reconnect keeps the existing
            // callback.
            if (playbackListener == null) {
                playbackListener = new MusicCallback();
                ((MusicPlayerImpl) player).playbackListener = playbackListener;
                if (player != null && ((MusicPlayerImpl) player).currentSong != null) {
                    Boolean isActive = ((MusicPlayerImpl) player).isPrepared();
                    // Background audio is paused so it does not overlap the video, and the service
                    // is taken out of the foreground.
                    if (player != null && ((MusicPlayerImpl) player).isPlaying()) {
                        ((MusicPlayerImpl) player).pause();
                        setForegroundState(true, false);
                    }
                }
            }

        }

        @Override
        public void onServiceDisconnected(final ComponentName name) {
            // Only the service reference is cleared; player and notificationHelper keep their
            // previous values.
            musicService = null;
        }
    };
    public NotificationFactory notificationHelper;

    // starting restarts playback and puts the service in the foreground; stopping takes it out again
    public final void setForegroundState(boolean stopping, boolean starting) {
        // Both branches defer the service call by 250 ms through a Handler on the calling thread's
        // looper.
        if (starting) {
            ((MusicPlayerImpl) player).mediaPlayer.start();
            // Notification id 101 is shared with the stopping branch, so both act on the same
            // notification.
            new Handler().postDelayed(() ->
                    musicService.startForeground(101, notificationHelper.build()), 250);
        }
        if (stopping) {
            // Acts only if the service is still connected and marked active, so repeated stop
            // requests do nothing.
            new Handler().postDelayed(() -> {
                if (musicService != null && musicService.isActive()) {
                    // Passing false keeps the notification, which is then reposted from the
                    // helper's builder and the service marked inactive.
                    musicService.stopForeground(false);
                    musicService.getNotificationHelper().notificationManager.notify(101, musicService.getNotificationHelper().builder.build());
                    musicService.setActive(false);
                }
            }, 250);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
