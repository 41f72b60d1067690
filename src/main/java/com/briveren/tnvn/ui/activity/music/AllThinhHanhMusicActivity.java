/*
 * Shows two paged lists from one view model, audio clips and MV clips, on a screen whose two tabs
 * switch which list is visible. onCreate sizes items from the screen width, binds and starts
 * MusicService, builds both adapters, attaches the scroll, tab, back and refresh listener objects,
 * observes the view-model data and requests page 1 of each list. A tapped item of type 0 is played
 * through the service player and opens the play-detail screen; any other type stops the player and
 * opens the MV detail screen. When the service connects, audio that is already playing is paused
 * and the service leaves the foreground.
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
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.music.adapter.MvAdapter;
import app.music.adapter.SongAdapter2;
import app.ui.base.CoreActivity;
import app.player.MusicPlayer;
import app.player.MusicPlayerImpl;
import app.player.NotificationFactory;
import app.player.PlaybackListener;
import app.music.listeners.ThinhHanhBackClickListener;
import app.music.listeners.ThinhHanhFirstTabClickListener;
import app.music.listeners.ThinhHanhMoreScrollListener;
import app.music.listeners.ThinhHanhRefreshListener;
import app.music.listeners.ThinhHanhSecondTabClickListener;
import app.music.listeners.ThinhHanhSongScrollListener;
import app.viewmodel.MusicViewModel;
import app.data.local.prefs.JsonUtils;

import com.briveren.tnvn.R;
import com.briveren.tnvn.model.Song;
import com.briveren.tnvn.model.request.RequestGetListAllClip;
import com.briveren.tnvn.music.playback.MusicService;
import com.briveren.tnvn.utils.widgets.CustomSwipeToRefresh;

import java.util.ArrayList;
import java.util.List;

public class AllThinhHanhMusicActivity extends CoreActivity implements SongAdapter2.OnSongClickListener, MvAdapter.OnMvClickListener {

    public RecyclerView mRecyclerviewAudio, mRecyclerviewMV;
    public RelativeLayout rltBack, rltMusicVideo, rltAmNhac;
    public TextView tvMVMusic, tvTitle, tvAmNhac;
    public CustomSwipeToRefresh lnRefresh;

    // Services and handler
    public MusicService musicService;
    public NotificationFactory notificationHelper;
    public MusicPlayer player;
    public AllThinhHanhPlaybackListener playbackListener;
    public int tabIndex = 0; // 0: Âm nhạc; 1: MV

    public List<Song> audioSongs = new ArrayList<>();
    public List<Song> mvSongs = new ArrayList<>();
    /**
     * Both flags start false in onCreate and decide, per list, whether the next non-empty page is
     * appended or replaces the list.
     */
    public boolean hasMoreAudio = true;
    public boolean hasMoreMv = true;
    public SongAdapter2 audioAdapter;
    public MvAdapter mvAdapter;
    public int itemWidth, itemHeight;
    public MusicViewModel viewModel;
    public int audioPage = 1;
    /**
     * Both are reset to 1 in onCreate; the load methods take the page number as an argument and do
     * not read these fields.
     */
    public int mvPage = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_music_thinh_hanh;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        int widthScreen;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        widthScreen = displayMetrics.widthPixels;
        // With a 720 px wide screen this gives (720 - 200) / 2 = 260 wide and 260 * 9 / 16 = 146
        // high.
        itemWidth = (widthScreen - 200) / 2;
        itemHeight = itemWidth * 9 / 16;
        // The observers below treat a false flag with a non-empty list as "append this page"; any
        // other case replaces the list. Either way the flag is then true.
        hasMoreAudio = false;
        hasMoreMv = false;
        audioPage = 1;
        mvPage = 1;
        // BIND_AUTO_CREATE creates the service if needed and hands it to serviceConnection; the
        // startService call keeps it running after this activity unbinds.
        bindService(new Intent(this, MusicService.class), serviceConnection, Context.BIND_AUTO_CREATE);
        startService(new Intent(this, MusicService.class));

        // Each list is created just before its adapter, so the activity field and the adapter
        // start on the same object.
        mvSongs = new ArrayList<>();
        mRecyclerviewMV.setLayoutManager(new LinearLayoutManager(this));

        mvAdapter = new MvAdapter(this, mvSongs, itemWidth, itemHeight);
        mvAdapter.listener = this;
        mRecyclerviewMV.setAdapter(mvAdapter);
        mRecyclerviewMV.setNestedScrollingEnabled(false);

        audioSongs = new ArrayList<>();
        mRecyclerviewAudio.setLayoutManager(new LinearLayoutManager(this));
        audioAdapter = new SongAdapter2(this, audioSongs, itemWidth, itemHeight);
        audioAdapter.setOnSongClickListener(this);
        mRecyclerviewAudio.setAdapter(audioAdapter);
        mRecyclerviewAudio.setNestedScrollingEnabled(false);

        // Each scroll, tab, back and refresh listener object receives this activity as its only
        // constructor argument.
        mRecyclerviewAudio.addOnScrollListener(new ThinhHanhSongScrollListener(this));
        mRecyclerviewMV.addOnScrollListener(new ThinhHanhMoreScrollListener(this));
        rltBack.setOnClickListener(new ThinhHanhBackClickListener(this));
        rltAmNhac.setOnClickListener(new ThinhHanhFirstTabClickListener(this));
        rltMusicVideo.setOnClickListener(new ThinhHanhSecondTabClickListener(this));
        lnRefresh.setOnRefreshListener(new ThinhHanhRefreshListener(this));

        viewModel = new ViewModelProvider(this).get(MusicViewModel.class);
        // A true loading value calls logoutSession and a false one calls clearCache.
        viewModel.getLoading().observe(this, aBoolean -> {
            if (aBoolean) {
                logoutSession();
            } else {
                clearCache();
            }
        });
        viewModel.getAudioClips().observe(this, response -> {
            // Responses whose status is null or not "1" change neither the list nor the flag.
            if (response.getStatus() != null && response.getStatus().equals("1")) {
                if (response.getResult() != null && response.getResult().size() > 0) {
                    // Example: page 1 brings 20 items into an empty list, so the list is replaced
                    // and the flag turns true; a later page is appended only if the flag has been
                    // set back to false in between, otherwise it replaces those 20 items.
                    if (!hasMoreAudio && audioSongs.size() > 0) {
                        audioSongs.addAll(response.getResult());
                        hasMoreAudio = true;
                    } else {
                        // This branch adopts the response's own list object, so the next appended
                        // page is added into that object.
                        audioSongs = response.getResult();
                        hasMoreAudio = true;
                    }
                    // The adapter is pointed at audioSongs each time because the replace branch
                    // gives it a new object.
                    audioAdapter.songs = audioSongs;
                    audioAdapter.notifyDataSetChanged();
                } else {
                    // A null or empty result only clears the flag, so the rows on screen stay as
                    // they were.
                    hasMoreAudio = false;
                }
            }
        });
        // The MV list gets the same status "1" check and the same empty-result handling, using
        // hasMoreMv and its own list.
        viewModel.getMvClips().observe(this, response -> {
            if (response.getStatus() != null && response.getStatus().equals("1")) {
                if (response.getResult() != null && response.getResult().size() > 0) {
                    if (!hasMoreMv && mvSongs.size() > 0) {
                        mvSongs.addAll(response.getResult());
                        hasMoreMv = true;
                    } else {
                        mvSongs = response.getResult();
                        hasMoreMv = true;
                    }
                    mvAdapter.setSongs(mvSongs);
                    mvAdapter.notifyDataSetChanged();
                } else {
                    hasMoreMv = false;
                }
            }
        });
        // A true flag always clears hasMoreAudio, whichever tab is shown, then drops the last item
        // of the list for the current tab; the size check looks only at the audio list.
        viewModel.getNoDataFlag().observe(this, aBoolean -> {
            if (aBoolean) {
                hasMoreAudio = false;
                if (audioSongs != null && audioSongs.size() > 0) {
                    if (tabIndex == 0) {
                        audioSongs.remove(audioSongs.size() - 1);
                        // The index passed is the new last position: with 20 items, index 19 is
                        // removed and item 18 is redrawn.
                        audioAdapter.notifyItemChanged(audioSongs.size() - 1);
                    } else {
                        mvSongs.remove(mvSongs.size() - 1);
                        mvAdapter.notifyItemChanged(mvSongs.size() - 1);
                    }
                }
            }
        });
        // The screen opens on the audio tab, and page 1 of both lists is requested at once; each
        // response reaches its own observer.
        updateTabStyle(0);
        loadAudioPage(1);
        loadMvPage(1);
    }

    /**
     * isShowNotifi calls start on the media player at once and, 250 ms later, builds the
     * notification and puts the service in the foreground with id 101. isInterrupt, 250 ms later,
     * takes a connected and active service out of the foreground, keeps its notification posted
     * under the same id and marks it inactive.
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

    @Override
    public void onMvClick(Song song, List<Song> data) {
        if (player != null) {
            ((MusicPlayerImpl) player).stop();
        }
        playOrOpenSong(song);
    }

    @Override
    public void onSongClick(Song song, List<Song> data) {
        playOrOpenSong(song);
    }

    /**
     * Type 0 calls logoutSession, then 100 ms later loads a one-song queue into the player, plays
     * it and opens PlayDetailMusicActivity with the song under "KEY_DETAIL_MUSIC", ending with
     * clearCache.
     */
    public void playOrOpenSong(Song song) {
        if (song.getType() == 0) {
            logoutSession();
            // If the player is still null when the 100 ms delay ends, nothing is played or opened
            // and clearCache is not called after the earlier logoutSession.
            new Handler().postDelayed(() -> {
                if (player != null) {
                    List<Song> adds = new ArrayList<>();
                    adds.add(song);
                    ((MusicPlayerImpl) player).play(song, adds);
                    ((MusicPlayerImpl) player).play();
                    // Stores 0 under "key_status_repeat" before the detail screen opens.
                    JsonUtils.put("key_status_repeat", 0);
                    Intent intent = new Intent(this, PlayDetailMusicActivity.class);
                    intent.putExtra("KEY_DETAIL_MUSIC", song);
                    startActivity(intent);
                    animateSlideIn();
                    clearCache();
                }
            }, 100);
        } else {
            if (player != null) {
                ((MusicPlayerImpl) player).stop();
            }
            Intent intent = new Intent(this, MVMusicDetailActivity.class);
            intent.putExtra("KEY_MV", song);
            startActivity(intent);
            animateSlideIn();
        }
    }

    /**
     * Requests one page of 20 audio clips at the given index; the result reaches the audio-clips
     * observer.
     */
    public void loadAudioPage(int page) {
        RequestGetListAllClip request = new RequestGetListAllClip();
        request.setPageIndex(page);
        request.setPageSize(20);
        viewModel.loadAudioClips(request);
    }

    /**
     * Same request shape as for audio, but the result reaches the MV-clips observer.
     */
    public void loadMvPage(int page) {
        RequestGetListAllClip request = new RequestGetListAllClip();
        request.setPageIndex(page);
        request.setPageSize(20);
        viewModel.loadMvClips(request);
    }

    /**
     * Position 0 selects the audio tab and any other value the MV tab; the tabIndex it sets
     * decides which list the no-data observer trims.
     */
    public void updateTabStyle(int position) {
        if (position == 0) {
            tabIndex = 0;
            tvMVMusic.setTextColor(getResources().getColor(R.color.color_FFFFFF));
            tvAmNhac.setTextColor(getResources().getColor(R.color.color_1A1A1A));
            rltAmNhac.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_music_thinh_hanh_left_select));
            rltMusicVideo.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_music_thinh_hanh_right_unselect));
            mRecyclerviewAudio.setVisibility(View.VISIBLE);
            mRecyclerviewMV.setVisibility(View.GONE);
        } else {
            tabIndex = 1;
            tvMVMusic.setTextColor(getResources().getColor(R.color.color_1A1A1A));
            tvAmNhac.setTextColor(getResources().getColor(R.color.color_FFFFFF));
            rltAmNhac.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_music_thinh_hanh_left_unselect));
            rltMusicVideo.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_music_thinh_hanh_right_select));
            mRecyclerviewAudio.setVisibility(View.GONE);
            mRecyclerviewMV.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores the service, its player and its notification helper on each connection, but installs
     * the playback listener only the first time; in that case, playing audio is paused and the
     * service taken out of the foreground.
     */
    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast requires the binder returned by MusicService to be its PlaybackBinder.
            AllThinhHanhMusicActivity.this.musicService = ((MusicService.PlaybackBinder) service).getService();
            player = AllThinhHanhMusicActivity.this.musicService.getPlayer();
            notificationHelper = musicService.getNotificationHelper();
            if (playbackListener == null) {
                playbackListener = new AllThinhHanhPlaybackListener();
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


    public class AllThinhHanhPlaybackListener extends PlaybackListener {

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
