/*
 * Lists the audio items of one singer and starts playback of a chosen item. onCreate reads the
 * singer key from the launching intent, binds and starts MusicService, wires the adapter and
 * listeners, then asks MusicViewModel for up to 100 items. The view model's album-songs stream
 * feeds showSongs, which fills the list the adapter shows. Once the service connects, the activity
 * installs its own playback listener on the player and pauses anything already playing. A click
 * stops the player, plays the chosen song as a one-item playlist after a short delay and opens
 * PlayDetailMusicActivity with it.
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
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.tnvn.R;
import com.briveren.tnvn.model.Song;
import com.briveren.tnvn.model.request.RequestGetListMusicOfAlbum;
import com.briveren.tnvn.music.playback.MusicService;
import com.briveren.tnvn.utils.widgets.CustomSwipeToRefresh;

import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.List;

import app.player.MusicPlayer;
import app.player.MusicPlayerImpl;
import app.player.NotificationFactory;
import app.player.PlaybackListener;

import app.music.adapter.SongAdapter2;
import app.music.listeners.AllAudioOfSingerBackClickListener;
import app.music.listeners.AllAudioOfSingerRefreshListener;
import app.music.listeners.AllAudioOfSingerScrollListener;
import app.ui.base.CoreActivity;
import app.viewmodel.MusicViewModel;
import app.data.local.prefs.JsonUtils;

public class AllAudioOfSingerActivity extends CoreActivity implements SongAdapter2.OnSongClickListener {

    /**
     * These three views are assigned by AllAudioOfSingerActivity_ViewBinding and are dereferenced
     * in onCreate right after super.onCreate, so they must be bound by then.
     */
    public RecyclerView mRecyclerviewAudio;
    public RelativeLayout rltBack;
    public CustomSwipeToRefresh lnRefresh;
    public MusicViewModel viewModel;

    public SongAdapter2 adapter;
    /**
     * The same list object is given to the adapter. showSongs appends to it, and resetAndReload
     * swaps in a new empty list and gives that to the adapter too.
     */
    public List<Song> songs = new ArrayList<>();

    /**
     * Replaced in onCreate by the "ITEM_KEY_SINGER" extra, which is null when the launching intent
     * lacks it. It is sent as the item key of each request.
     */
    public String singerKey = "";

    /**
     * Item size in pixels handed to the adapter, worked out once in onCreate from the screen
     * width.
     */
    public int itemWidth;
    public int itemHeight;

    /**
     * These four fields stay null until onServiceConnected runs, which happens after bindService
     * returns. onSongClick therefore checks player for null, because a click can arrive before the
     * connection.
     */
    public MusicService musicService;
    public MusicPlayer player;
    public NotificationFactory notificationHelper;
    public SingerAudioPlaybackListener playbackListener;

    /**
     * Casts the binder to MusicService.PlaybackBinder and copies the service, its player and its
     * notification helper into the fields above.
     */
    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(final ComponentName name, final IBinder service) {
            final MusicService.PlaybackBinder playbackBinder = (MusicService.PlaybackBinder) service;

            musicService = playbackBinder.getService();
            player = musicService.getPlayer();
            notificationHelper = musicService.getNotificationHelper();
            // Registers the listener once; if something is already playing it is paused and the notification leaves the foreground
            if (playbackListener == null) {
                // After the first connection playbackListener is non-null, so a later reconnection
                // refreshes the three fields but neither installs the listener again nor pauses
                // again.
                playbackListener = new SingerAudioPlaybackListener();
                ((MusicPlayerImpl) player).playbackListener = playbackListener;

                if (player != null) {
                    if (((MusicPlayerImpl) player).source != null) {
                        Boolean isReady = ((MusicPlayerImpl) player).isPrepared();

                        if (player != null && ((MusicPlayerImpl) player).isPlaying()) {
                            ((MusicPlayerImpl) player).pause();
                            // Passes only cancel, so 250 ms later the service leaves the
                            // foreground while its notification stays posted.
                            setPlaybackForeground(true, false);
                        }
                    }
                }

            }
        }

        @Override
        public void onServiceDisconnected(final ComponentName name) {
            // Only the service reference is cleared; player and notificationHelper keep their last
            // values.
            musicService = null;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        singerKey = getIntent().getStringExtra("ITEM_KEY_SINGER");

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int width = displaymetrics.widthPixels;
        // Half the width left after taking off 200 px, with a 9:16 height. On a 1080 px wide
        // screen: (1080 - 200) / 2 = 440 wide, and 440 * 9 / 16 = 247 high after integer division.
        itemWidth = (width - 200) / 2;
        itemHeight = (itemWidth * 9) / 16;

        // BIND_AUTO_CREATE creates the service for this binding if it is not running, and
        // startService keeps it started apart from the binding. The connection callback arrives
        // later on the main thread, not during onCreate.
        bindService(new Intent(AllAudioOfSingerActivity.this, MusicService.class), serviceConnection, Context.BIND_AUTO_CREATE);
        startService(new Intent(AllAudioOfSingerActivity.this, MusicService.class));

        songs = new ArrayList<>();
        // The adapter is built over the songs list, so changes to that list show after
        // notifyDataSetChanged.
        mRecyclerviewAudio.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SongAdapter2(this, songs, itemWidth, itemHeight);
        adapter.setOnSongClickListener(this);
        mRecyclerviewAudio.setAdapter(adapter);
        mRecyclerviewAudio.setNestedScrollingEnabled(false);

        mRecyclerviewAudio.addOnScrollListener(new AllAudioOfSingerScrollListener(this));
        rltBack.setOnClickListener(new AllAudioOfSingerBackClickListener(this));
        lnRefresh.setOnRefreshListener(new AllAudioOfSingerRefreshListener(this));

        viewModel = new ViewModelProvider(this).get(MusicViewModel.class);
        // Calls logoutSession, inherited from CoreActivity, while the view model reports loading,
        // and clearCache once loading ends.
        viewModel.getLoading().observe(this, loading -> {
            if (loading) {
                logoutSession();
            } else  {
                clearCache();
            }
        });
        viewModel.getNoDataFlag().observe(this, aBoolean -> {

        });
        // Each list the view model posts goes to showSongs. LiveData delivers it only while this
        // activity is at least started.
        viewModel.getAlbumSongs().observe(this, this::showSongs);

        loadData();
    }

    /**
     * Always asks for page "1" with a size of "100", both as strings, so this method never fetches
     * more than one page of up to 100 items.
     */
    public final void loadData() {
        RequestGetListMusicOfAlbum request = new RequestGetListMusicOfAlbum();
        request.setContentType("C_AUDIO");
        request.setItem_key(singerKey);
        request.setPageIndex("1");
        request.setPageSize("100");
        viewModel.loadAlbumSongs(request);
    }

    // Only items of type 0 are added to the list
    public final void showSongs(ArrayList<Song> results) {
        // Matching items are appended to whatever songs already holds. For example, results of
        // types 0, 2, 0 add two songs. resetAndReload empties the list first, so a refresh does
        // not keep the old items.
        if (results.size() > 0) {
            for (int i = 0; i < results.size(); i++) {
                if (results.get(i).getType() == 0) {
                    songs.add(results.get(i));
                }
            }
        }

        // Reassigning adapter.songs keeps the adapter on the current list after resetAndReload has
        // replaced it.
        adapter.songs = songs;
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId()  { return R.layout.activity_all_audio_of_singer; }

    /**
     * The player is stopped both before and after logoutSession. Playback starts 100 ms later
     * through a Handler on the main thread. If player is still null at that point, nothing plays
     * and no screen opens.
     */
    @Override
    public void onSongClick(final Song selected, List<Song> all) {
        if (player != null) {
            ((MusicPlayerImpl) player).stop();
        }
        final Song finalUserAudio = selected;
        logoutSession();
        if (player != null) {
            ((MusicPlayerImpl) player).stop();
        }
        new Handler().postDelayed(() -> {
            if (player != null) {
                // The playlist holds only the selected song. The stored repeat status is reset to
                // 0 before the detail screen opens with that song under "KEY_DETAIL_MUSIC".
                List<Song> baiHat = new ArrayList<>();
                baiHat.add(finalUserAudio);
                ((MusicPlayerImpl) player).setPlaylist(finalUserAudio, baiHat);
                ((MusicPlayerImpl) player).play();
                JsonUtils.put("key_status_repeat", 0);
                Intent intent = new Intent(AllAudioOfSingerActivity.this, PlayDetailMusicActivity.class);
                intent.putExtra("KEY_DETAIL_MUSIC", finalUserAudio);
                startActivity(intent);
                animateSlideIn();
                clearCache();
            }
        }, 100L);
    }

    /**
     * start resumes the media player at once and, 250 ms later, puts the service in the foreground
     * with notification id 101; this needs player and musicService connected. cancel waits 250 ms
     * and acts only while the service is connected and active: it leaves the foreground but keeps
     * the notification, reposts it under the same id from the helper's builder, and marks the
     * service inactive.
     */
    public final void setPlaybackForeground(boolean cancel, boolean start) {
        if (start) {
            ((MusicPlayerImpl) player).mediaPlayer.start();
            new Handler().postDelayed(
                    () -> musicService.startForeground(101, notificationHelper.build()), 250L);

        }
        if (cancel) {
            new Handler().postDelayed(() -> {
                if (musicService != null && musicService.isActive()) {
                    musicService.stopForeground(false);
                    musicService.getNotificationHelper().notificationManager.notify(101, musicService.getNotificationHelper().builder.build());
                    musicService.setActive(false);
                }
            }, 250L);
        }

    }

    /**
     * Runs a refresh: a new empty list replaces the old one here and in the adapter, then page 1
     * is requested again, so showSongs fills it from scratch.
     */
    public final void resetAndReload() {
        songs = new ArrayList<>();
        adapter.songs = songs;
        adapter.notifyDataSetChanged();
        loadData();
    }

    /**
     * Installed only after player has been assigned, so onStateChanged can cast player without a
     * null check. The other two callbacks have no body.
     */
    public class SingerAudioPlaybackListener extends PlaybackListener {
        @Override
        public void onStateChanged(int state) {
            // Brings the service back to the foreground unless the player is in play state 3 or 1
            if (((MusicPlayerImpl) player).state != 3 && ((MusicPlayerImpl) player).state != 1) {
                setPlaybackForeground(false, true);
            }
        }

        @Override
        public void updateStatus(com.briveren.tnvn.model.Song song) {

        }

        @Override
        public void onPositionChanged(int progress) {

        }
    }

}
