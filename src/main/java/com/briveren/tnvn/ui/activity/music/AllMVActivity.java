/*
 * Shows music videos page by page and opens MVMusicDetailActivity for the one tapped, stopping any
 * audio first. onCreate binds and starts MusicService, sizes items from the screen width, sets up
 * the adapter over clips and requests page pageIndex through loadData. The view model's songs
 * stream either replaces clips or, when loadingMore is false, trims the last item and appends the
 * new page. The no-data flag clears loadingMore and drops the last item. The service connection
 * installs this screen's playback listener and pauses current playback.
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
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.tnvn.R;
import com.briveren.tnvn.model.Song;
import com.briveren.tnvn.model.request.RequestGetListAllClip;
import com.briveren.tnvn.music.playback.MusicService;
import com.briveren.tnvn.utils.widgets.CustomSwipeToRefresh;

import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.List;

import app.player.MusicPlayer;
import app.player.MusicPlayerImpl;
import app.player.NotificationFactory;
import app.player.PlaybackListener;

import app.music.adapter.SongAdapter;
import app.music.listeners.AllMvBackClickListener;
import app.music.listeners.AllMvRefreshListener;
import app.music.listeners.AllMvScrollListener;
import app.ui.base.CoreActivity;
import app.viewmodel.MusicViewModel;

@SuppressWarnings("deprecation")
public class AllMVActivity extends CoreActivity implements SongAdapter.SongClickListener {

    public RecyclerView mRecyclerviewClip;
    public TextView tvTitle;
    public RelativeLayout rltBack;
    public CustomSwipeToRefresh lnRefresh;

    public MusicViewModel viewModel;
    public SongAdapter adapter;
    public List<Song> clips = new ArrayList<>();
    /**
     * Decides how the next result is merged: true replaces clips, false appends to it. onCreate
     * sets it to false, so the first page is appended to the empty list, and it then becomes true.
     */
    public Boolean loadingMore = true;

    public int itemWidth;
    public int itemHeight;
    
    /**
     * Page number sent by loadData. onCreate resets it to 1 before the first request.
     */
    public int pageIndex = 1;
    public int lastLoadedPage = -1;

    /**
     * These four fields stay null until the service connection callback runs after bindService;
     * onSongClick checks player before stopping it.
     */
    public MusicService musicService;
    public MusicPlayer player;
    public NotificationFactory notificationHelper;
    public MVPlaybackListener playbackListener;

    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(final ComponentName name, final IBinder service) {
            final MusicService.PlaybackBinder playbackBinder = (MusicService.PlaybackBinder) service;

            // Copies the service, its player and its notification helper from the binder into the
            // fields above.
            musicService = playbackBinder.getService();
            player = musicService.getPlayer();
            notificationHelper = musicService.getNotificationHelper();
            // Registers the listener once; if something is already playing it is paused and the notification leaves the foreground
            if (playbackListener == null) {
                // After the first connection the listener already exists, so a reconnection
                // neither installs it again nor pauses playback again.
                playbackListener = new MVPlaybackListener();
                ((MusicPlayerImpl) player).playbackListener = playbackListener;

                if (player != null) {
                    if (((MusicPlayerImpl) player).source != null) {
                        Boolean isReady = ((MusicPlayerImpl) player).isPrepared();

                        if (player != null && ((MusicPlayerImpl) player).isPlaying()) {
                            ((MusicPlayerImpl) player).pause();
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

        // BIND_AUTO_CREATE creates the service for the binding, and startService keeps it started
        // separately. The connection callback arrives after onCreate returns.
        bindService(new Intent(AllMVActivity.this, MusicService.class), serviceConnection, Context.BIND_AUTO_CREATE);
        startService(new Intent(AllMVActivity.this, MusicService.class));

        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int width = displaymetrics.widthPixels;
        // For a 720 px wide screen: (720 - 200) / 2 = 260 wide, and 260 * 9 / 16 = 146 high after
        // integer division.
        itemWidth = (width - 200) / 2;
        itemHeight = (itemWidth * 9) / 16;

        pageIndex = 1;
        loadingMore = false;
        tvTitle.setText("MV");

        mRecyclerviewClip.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SongAdapter(this, clips, itemWidth, itemHeight);
        adapter.setSongClickListener(this);
        mRecyclerviewClip.setAdapter(adapter);
        mRecyclerviewClip.setNestedScrollingEnabled(false);

        rltBack.setOnClickListener(new AllMvBackClickListener(this));
        mRecyclerviewClip.addOnScrollListener(new AllMvScrollListener(this));
        lnRefresh.setOnRefreshListener(new AllMvRefreshListener(this));

        viewModel = new ViewModelProvider(this).get(MusicViewModel.class);

        // When loadingMore is false the last item is dropped and the new page is appended
        viewModel.getSongs().observe(this, results -> {
            Log.d("abcd", "listMV : " + results.size());
            // For example, with 21 items held and loadingMore false, the last item is removed, 20
            // new ones make 40, and loadingMore becomes true again, so the next result replaces
            // the whole list with the posted one.
            if (loadingMore) {
                clips = results;
            } else {
                if (clips != null && clips.size() > 0) {
                    clips.remove(clips.size()-1);
                    adapter.notifyItemChanged(clips.size() - 1);
                }
                clips.addAll(results);
                loadingMore = true;
            }

            // adapter.songs is reassigned on every delivery, because the replace branch makes
            // clips a different list object.
            adapter.songs = clips;
            adapter.notifyDataSetChanged();
        });

        // logoutSession is called while the view model reports loading, and clearCache once
        // loading ends.
        viewModel.getLoading().observe(this, loading -> {
            if (loading) {
                logoutSession();
            } else  {
                clearCache();
            }
        });
        
        // Once no more data is reported, loadingMore is false, so the next result is appended
        // after trimming instead of replacing clips.
        viewModel.getNoDataFlag().observe(this, isNoData -> {
            if (isNoData) {
                loadingMore = false;
                if (clips != null && clips.size() > 0) {
                    clips.remove(clips.size()-1);
                    adapter.notifyDataSetChanged();
                }
            }
        });

        loadData();
    }

    /**
     * start resumes the media player at once and enters the foreground with notification id 101
     * after 250 ms; this needs player and musicService connected. cancel, after 250 ms and only
     * while the service is connected and active, leaves the foreground, reposts the same
     * notification id and marks the service inactive.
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
     * Stops the player if it is connected, then opens MVMusicDetailActivity with the selected
     * video under "KEY_MV". Nothing is restarted here.
     */
    @Override
    public void onSongClick(Song selected) {
        Log.d("abcde", "onMusicMVSelected");

        if (player != null) {
            ((MusicPlayerImpl) player).stop();
        }
        Intent intent = new Intent(AllMVActivity.this, MVMusicDetailActivity.class);
        intent.putExtra("KEY_MV", selected);
        startActivity(intent);
        animateSlideIn();

    }

    /**
     * Installed only after player is assigned, so onStateChanged can cast player safely at that
     * point. updateStatus and onPositionChanged have no body.
     */
    public class MVPlaybackListener extends PlaybackListener {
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

    @Override
    public int getLayoutId()  { return R.layout.activity_all_clip; }

    /**
     * Asks for page pageIndex with 20 items per page. The result comes back through the getSongs
     * observer in onCreate, not as a return value.
     */
    public final void loadData() {

        RequestGetListAllClip request = new RequestGetListAllClip();
        request.setPageIndex(pageIndex);
        request.setPageSize(20);
        viewModel.loadSongs(request);
    }
}
