/*
 * Shows the music videos of one singer in a vertical list and opens a detail screen when one is
 * tapped; the singer key comes from the launching intent. onCreate sizes items from the screen
 * width, binds and starts MusicService, wires the adapter and the listener objects, subscribes to
 * MusicViewModel live data and then asks for the first page. Album-song responses are filtered to
 * type 1 and appended to the songs list that the adapter also holds. When the service connects,
 * the activity keeps its player and notification helper, attaches a playback listener and pauses
 * any audio already playing.
 */
package com.briveren.tnvn.ui.activity.music;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.music.adapter.SongAdapter;
import app.ui.base.CoreActivity;
import app.player.MusicPlayer;
import app.player.MusicPlayerImpl;
import app.player.NotificationFactory;
import app.player.PlaybackListener;
import app.music.listeners.AllMvOfSingerBackClickListener;
import app.music.listeners.AllMvOfSingerRefreshListener;
import app.music.listeners.AllMvSingerScrollListener;
import app.viewmodel.MusicViewModel;

import com.briveren.tnvn.R;
import com.briveren.tnvn.model.Song;
import com.briveren.tnvn.model.request.RequestGetListMusicOfAlbum;
import com.briveren.tnvn.music.playback.MusicService;
import com.briveren.tnvn.utils.widgets.CustomSwipeToRefresh;

import java.util.ArrayList;
import java.util.List;

public class AllMVOfSingerActivity extends CoreActivity implements SongAdapter.SongClickListener {

    public RecyclerView mRecyclerviewClip;
    public TextView tvTitle;
    public RelativeLayout rltBack;
    public CustomSwipeToRefresh lnRefresh;

    public List<Song> songs = new ArrayList<>();
    public SongAdapter adapter;
    /**
     * Turned false when the view model raises its no-data flag; nothing in this class sets it back
     * to true.
     */
    private Boolean hasMoreClip = true;
    /**
     * Filled from the "ITEM_KEY_SINGER" extra in onCreate and sent as the item key of every
     * request; getStringExtra gives null when the extra is absent.
     */
    public String singerKey = "";
    /**
     * Item size in pixels from the screen width: 1080 px gives (1080 - 200) / 2 = 440 wide and 440
     * * 9 / 16 = 247 high, a 16:9 box rounded down by integer division.
     */
    public int itemWidth, itemHeight;
    public MusicViewModel viewModel;

    // Services and handler
    public MusicService musicService;
    public NotificationFactory notificationHelper;
    public MusicPlayer player;
    /**
     * Created on the first service connection only; later connections find it non-null and leave
     * the player's listener as it is.
     */
    public AllMVOfSingerPlaybackListener playbackListener;


    @Override
    public int getLayoutId() {
        return R.layout.activity_all_clip;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        int widthScreen;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        widthScreen = displayMetrics.widthPixels;
        itemWidth = ((widthScreen - 200) / 2);
        itemHeight = itemWidth * 9 / 16;
        // The bound view fields are used from here on, so they must already be set by the time
        // super.onCreate returns.
        tvTitle.setText("MV");
        singerKey = getIntent().getStringExtra("ITEM_KEY_SINGER");
        // Binding with BIND_AUTO_CREATE creates the service if needed and delivers it later to
        // serviceConnection; the extra startService call keeps the service running after this
        // activity unbinds.
        bindService(new Intent(this, MusicService.class), serviceConnection, Context.BIND_AUTO_CREATE);
        startService(new Intent(this, MusicService.class));
        mRecyclerviewClip.setLayoutManager(new LinearLayoutManager(this));

        // The adapter is given this same list object, so appends to songs show after
        // notifyDataSetChanged; any code that replaces songs must hand the new list to
        // adapter.songs as well.
        adapter = new SongAdapter(this, songs, itemWidth, itemHeight);
        adapter.setSongClickListener(this);
        mRecyclerviewClip.setAdapter(adapter);
        mRecyclerviewClip.setNestedScrollingEnabled(false);

        rltBack.setOnClickListener(new AllMvOfSingerBackClickListener(this));
        mRecyclerviewClip.addOnScrollListener(new AllMvSingerScrollListener(this));
        lnRefresh.setOnRefreshListener(new AllMvOfSingerRefreshListener(this));

        viewModel = new ViewModelProvider(this).get(MusicViewModel.class);
        viewModel.getAlbumSongs().observe(this, response -> appendSongs(response));
        // A true loading value calls logoutSession and a false one calls clearCache.
        viewModel.getLoading().observe(this, aBoolean -> {
            if (aBoolean) {
                logoutSession();
            } else {
                clearCache();
            }
        });
        // When the flag is true, the last song is removed and the list redrawn; an empty list is
        // left untouched.
        viewModel.getNoDataFlag().observe(this, aBoolean -> {
            if (aBoolean) {
                hasMoreClip = false;
                if (songs != null && songs.size() > 0) {
                    songs.remove(songs.size() - 1);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        loadData();
    }

    /**
     * Swaps in a new empty list and points the adapter at it so the old rows disappear, then
     * requests the first page again.
     */
    public void reloadSongs() {
        songs = new ArrayList<>();
        adapter.songs = songs;
        adapter.notifyDataSetChanged();
        loadData();
    }

    /**
     * Only songs whose type is 1 are kept: a response with types 0, 1, 1 adds two songs. An empty
     * response still refreshes the adapter; a null response would throw at size().
     */
    public void appendSongs(ArrayList<Song> response) {
        if (response.size() > 0) {
            for (int index = 0; index < response.size(); index++) {
                if (response.get(index).getType() == 1)
                    songs.add(response.get(index));
            }
        }
        adapter.songs = songs;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSongClick(Song song) {
        Log.d("abcd","onMusicMVSelected");
        if (player != null) {
            ((MusicPlayerImpl) player).stop();
        }
        Intent intent = new Intent(this, MVMusicDetailActivity.class);
        intent.putExtra("KEY_MV", song);
        startActivity(intent);
        animateSlideIn();
    }

    /**
     * Every call asks for page 1 with up to 100 items of content type "C_MV" for the current
     * singer key; the result arrives through the album-songs observer.
     */
    public void loadData() {
        RequestGetListMusicOfAlbum request = new RequestGetListMusicOfAlbum();
        request.setContentType("C_MV");
        request.setItem_key(singerKey);
        request.setPageIndex("1");
        request.setPageSize("100");
        viewModel.loadAlbumSongs(request);
    }

    /**
     * isShowNotifi calls start on the media player at once and, 250 ms later, builds the
     * notification and puts the service in the foreground with id 101. isInterrupt, 250 ms later,
     * takes a connected and active service out of the foreground, keeps its notification posted
     * under the same id and marks it inactive. Both flags may be set together.
     */
    public void updateMusicForeground(boolean isInterrupt, boolean isShowNotifi) {
        if (isShowNotifi) {
            ((MusicPlayerImpl) player).mediaPlayer.start();
            new Handler().postDelayed(() -> {
                Notification notifi = notificationHelper.build();
                musicService.startForeground(101, notifi);
            }, 250);
        }
        if (isInterrupt) {
            new Handler().postDelayed(() -> {
                if (musicService != null && musicService.isActive()) {
                    musicService.stopForeground(false);
                    musicService.getNotificationHelper().notificationManager.notify(101, musicService.getNotificationHelper().builder.build());
                    musicService.setActive(false);
                }
            }, 250);
        }
    }

    /**
     * Stores the service, its player and its notification helper. The listener is installed only on the
     * first connection. If audio is already playing, it is paused and the service is taken out of
     * the foreground.
     */
    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast requires the binder returned by MusicService to be its PlaybackBinder.
            AllMVOfSingerActivity.this.musicService = ((MusicService.PlaybackBinder) service).getService();
            player = AllMVOfSingerActivity.this.musicService.getPlayer();
            notificationHelper = musicService.getNotificationHelper();
            if (playbackListener == null) {
                playbackListener = new AllMVOfSingerPlaybackListener();
                ((MusicPlayerImpl) player).playbackListener = playbackListener;

                if (player != null && ((MusicPlayerImpl) player).mediaPlayer != null) {
                    Boolean prepared = ((MusicPlayerImpl) player).isPrepared();
                    if (player != null && ((MusicPlayerImpl) player).isPlaying()) {
                        ((MusicPlayerImpl) player).pause();
                        // After pausing, only the interrupt branch runs: 250 ms later the service
                        // leaves the foreground if it is still marked active.
                        updateMusicForeground(true, false);
                    }
                }
            }
        }
        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only the service reference is dropped; player and notificationHelper keep pointing
            // at the old objects.
            musicService = null;
        }
    };


    public class AllMVOfSingerPlaybackListener extends PlaybackListener {

        @Override
        public void onStateChanged(int state) {
            // Reads the player's own state field rather than the state argument; any value other
            // than 1 or 3 calls start on the media player and brings the service back to the
            // foreground.
            if (((MusicPlayerImpl) player).state != 3 &&
                    ((MusicPlayerImpl) player).state != 1) {
                updateMusicForeground(false, true);
            }
        }

        @Override
        public void onPositionChanged(int progress) {
        }

        @Override
        public void onPlaybackCompleted() {
        }
    }
}
