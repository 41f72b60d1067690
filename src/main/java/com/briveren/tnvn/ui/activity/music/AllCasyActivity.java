/*
 * Shows the list of singers and opens DetailCasyActivity for the one tapped. onCreate binds and
 * starts MusicService, sets up the adapter over the singers list, observes the view model and
 * calls loadSingers. Each list the view model posts replaces singers and is handed to the adapter.
 * When the service connects, the activity installs its own playback listener on the player and
 * pauses anything already playing, taking the notification out of the foreground.
 */
package com.briveren.tnvn.ui.activity.music;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.tnvn.R;
import com.briveren.tnvn.model.Singer;
import com.briveren.tnvn.music.playback.MusicService;
import com.briveren.tnvn.utils.widgets.CustomSwipeToRefresh;

import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.List;

import app.player.MusicPlayer;
import app.player.MusicPlayerImpl;
import app.player.NotificationFactory;
import app.player.PlaybackListener;

import app.music.adapter.SingerAdapter;
import app.music.listeners.AllCasyBackClickListener;
import app.music.listeners.AllCasyRefreshListener;
import app.music.listeners.AllCasyScrollListener;
import app.ui.base.CoreActivity;
import app.viewmodel.MusicViewModel;

public class AllCasyActivity extends CoreActivity implements SingerAdapter.OnSingerClickListener {

    /**
     * mRecyclerviewCasy, rltBack and lnRefresh are dereferenced in onCreate right after
     * super.onCreate, so AllCasyActivity_ViewBinding must have assigned them by then.
     */
    public RecyclerView mRecyclerviewCasy;
    public TextView tvTitle;
    public RelativeLayout rltBack;

    public CustomSwipeToRefresh lnRefresh;

    public MusicViewModel viewModel;

    public SingerAdapter adapter;
    /**
     * Replaced wholesale by each view-model result and by resetAndReload. onSingerClick indexes
     * into whichever list is current.
     */
    public List<Singer> singers = new ArrayList<>();

    /**
     * musicService, player and notificationHelper stay null until the service connection callback
     * runs after bindService.
     */
    public MusicService musicService;

    public MusicPlayer player;

    public NotificationFactory notificationHelper;

    public CasyPlaybackListener playbackListener;

    /**
     * Copies the service, player and notification helper from the binder. player stays null until
     * this runs.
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
                // Only the first connection installs the listener and pauses playback. The cancel
                // path then drops the service out of the foreground 250 ms later while leaving its
                // notification shown.
                playbackListener = new CasyPlaybackListener();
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
            // player and notificationHelper are not cleared here and keep their last values.
            musicService = null;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // BIND_AUTO_CREATE creates the service for this binding, and startService keeps it started
        // on its own. The connection callback arrives on the main thread after onCreate returns.
        bindService(new Intent(AllCasyActivity.this, MusicService.class), serviceConnection, Context.BIND_AUTO_CREATE);
        startService(new Intent(AllCasyActivity.this, MusicService.class));

        singers = new ArrayList<>();
        mRecyclerviewCasy.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SingerAdapter(this, singers);
        adapter.listener = this;
        mRecyclerviewCasy.setAdapter(adapter);
        mRecyclerviewCasy.setNestedScrollingEnabled(false);

        viewModel = new ViewModelProvider(this).get(MusicViewModel.class);

        // logoutSession is called while loading is reported, and clearCache once it is not.
        viewModel.getLoading().observe(this, loading -> {
            if (loading) {
                logoutSession();
            } else  {
                clearCache();
            }
        });

        // The posted list itself becomes singers, so the adapter and onSingerClick read the same
        // object. Its size is logged on each delivery.
        viewModel.getSingers().observe(this, results -> {
            Log.d("abcd", "getListSinger : " + results.size());
            singers = results;
            adapter.setSingers(singers);
            adapter.notifyDataSetChanged();
        });

        rltBack.setOnClickListener(new AllCasyBackClickListener(this));
        mRecyclerviewCasy.addOnScrollListener(new AllCasyScrollListener(this));
        lnRefresh.setOnRefreshListener(new AllCasyRefreshListener(this));

        viewModel.loadSingers();
    }

    /**
     * With start, the media player resumes now and the service enters the foreground 250 ms later
     * with notification id 101. With cancel, after 250 ms and only if the service is connected and
     * active, it leaves the foreground, reposts the same id and is marked inactive.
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
     * Empties both this list and the adapter's, then calls loadSingers, whose result refills both
     * through the observer.
     */
    public final void resetAndReload() {
        singers = new ArrayList<>();
        adapter.singers = singers;
        adapter.notifyDataSetChanged();
        viewModel.loadSingers();
    }

    /**
     * position indexes into singers, so it must match the list the adapter currently shows. The
     * chosen singer goes to DetailCasyActivity under "KEY_DETAIL_SINGER".
     */
    @Override
    public void onSingerClick(int position) {
        Intent intent = new Intent(this, DetailCasyActivity.class);
        intent.putExtra("KEY_DETAIL_SINGER", singers.get(position));
        startActivity(intent);
    }

    /**
     * Installed only after player is assigned, so onStateChanged can cast player without a null
     * check. updateStatus and onPositionChanged do nothing.
     */
    public class CasyPlaybackListener extends PlaybackListener {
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
    public int getLayoutId() {
        return R.layout.activity_all_casy;
    }
}
