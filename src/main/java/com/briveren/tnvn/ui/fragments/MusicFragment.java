/*
 * Drives the music tab of the entertainment screen: four horizontal lists (popular songs, music
 * videos, top-100 albums, hot artists) filled from a MusicViewModel, plus a mini player bar tied
 * to the player owned by the host EntertainmentActivity. loadData sizes the list items from the
 * screen width, registers the view-model observers, builds the adapters and only then asks the
 * view model to load. The fragment shares the activity's MusicPlayerImpl, service and notification
 * helper, and attaches its own PlaybackListener so player changes refresh the bar through
 * updatePlayingStatus, updateViewPlay and updatePlayerUi. Tapping a song starts a one-song
 * playlist and opens the play detail screen, while tapping a video, album or artist opens that
 * item's screen.
 */
package com.briveren.tnvn.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.briveren.tnvn.R;
import com.briveren.tnvn.model.Album;
import com.briveren.tnvn.model.DataSongModel;
import com.briveren.tnvn.model.Singer;
import com.briveren.tnvn.model.Song;
import com.briveren.tnvn.music.playback.MusicService;
import com.briveren.tnvn.ui.activity.EntertainmentActivity;
import com.briveren.tnvn.ui.activity.music.DetailCasyActivity;
import com.briveren.tnvn.ui.activity.music.MVMusicDetailActivity;
import com.briveren.tnvn.ui.activity.music.PlayDetailMusicActivity;
import com.briveren.tnvn.ui.activity.music.Top100MusicActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.data.local.prefs.JsonUtils;
import app.ui.base.ScrollableFragment;
import app.player.MusicPlayer;
import app.player.MusicPlayerImpl;
import app.player.NotificationFactory;
import app.music.adapter.AlbumAdapter2;
import app.music.adapter.MixedMusicAdapter;
import app.music.adapter.MvListAdapter;
import app.music.adapter.SingerAdapter2;
import app.dialog.AppUtils;
import app.dialog.IntHolder;
import app.ui.handlers.MusicAllAlbumClickListener;
import app.ui.handlers.MusicAllCasyClickListener;
import app.ui.handlers.MusicFragmentClickListener;
import app.ui.handlers.MusicFragmentPlayClickListener;
import app.ui.handlers.MusicMvClickListener;
import app.ui.handlers.MusicOpenThinhHanhClickListener;
import app.viewmodel.MusicViewModel;
import app.util.AppHelper;

/**
 * Acts as the click listener for all four adapters, so item taps from every list arrive at the
 * handlers below.
 */
public class MusicFragment extends ScrollableFragment implements MvListAdapter.OnMvItemClickListener, MixedMusicAdapter.OnMusicItemClickListener,
        AlbumAdapter2.OnAlbumClickListener, SingerAdapter2.OnSingerClickListener {

    /**
     * Views filled in by MusicFragment_ViewBinding; each one is null again after unbind.
     */
    public LinearLayout rltTitleThinhHanh;
    public LinearLayout rltTitleMV;
    public LinearLayout rltTitleTop100;
    public LinearLayout rltTitleCasy;
    public LinearLayout lnPlay;
    public TextView tvNameMusic;
    public TextView tvNameAritist;
    public TextView mDuration;
    public TextView mSongPosition;
    public ImageView mPlayPauseButton;
    public RelativeLayout rltPlayPause;
    public RecyclerView mRecyclerViewThinhHanh;
    public RecyclerView mRecyclerViewMV;
    public RecyclerView mRecyclerViewTop100;
    public SeekBar mSeekBarAudio;
    public RecyclerView mRecyclerViewCasy;
    public ImageView imgAvatar;
    public LinearLayout lnXemTatCaThinhHanh;
    public LinearLayout lnXemTatCaMV;
    public LinearLayout lnXemTatCaTop100;
    public LinearLayout lnXemTatCaCaSy;
    public ObservableScrollView scrollView;

    /**
     * Starting backing lists; loadData swaps in fresh empty lists before it builds the adapters,
     * and the observer later hands the response lists to the adapters.
     */
    public List<Song> popularSongs = new ArrayList<>();
    public MixedMusicAdapter popularAdapter;
    /**
     * Item size in pixels, computed in loadData; stays 0 if no activity was attached at that
     * point.
     */
    public int itemWidth;
    public int itemHeight;
    public Song currentSong;
    public MusicPlayer musicPlayer;
    public NotificationFactory notificationHelper;
    /**
     * Attached to the shared player once; a non-null value means it is already attached.
     */
    public PlaybackListener playerListener;

    public List<Song> mvSongs = new ArrayList<>();
    public MvListAdapter mvAdapter;

    public List<Album> top100Albums = new ArrayList<>();
    public AlbumAdapter2 top100Adapter;

    public List<Singer> hotArtists = new ArrayList<>();
    public SingerAdapter2 singerAdapter;
    public MusicViewModel viewModel;

    public static MusicFragment newInstance() {
        return new MusicFragment();
    }

    /**
     * Static entry points let the listener classes and the inner PlaybackListener reach the
     * instance methods; the three transition helpers below all apply the same slide transition.
     */
    public static void refreshViewPlay(MusicFragment fragment) {
        fragment.updateViewPlay();
    }

    public static void refreshPlayingStatus(MusicFragment fragment) {
        fragment.updatePlayingStatus();
    }

    public static void onPlayPauseClick(MusicFragment fragment, View view) {
        fragment.resumeOrPause();
    }

    public static void applySlideTransition(MusicFragment fragment) {
        fragment.overrideSlideTransition();
    }

    public static void applyOpenTransition(MusicFragment fragment) {
        fragment.overrideSlideTransition();
    }

    public static void applyEnterTransition(MusicFragment fragment) {
        fragment.overrideSlideTransition();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_entertainment_music;
    }

    @Override
    public void loadData() {

        // Item width is half of the screen width left after removing 200 px, and height keeps a
        // 16:9 ratio. For a 1080 px wide screen: (1080 - 200) / 2 = 440, and 440 * 9 / 16 = 247
        // with integer division.
        if (getActivity() != null) {
            InputMethodManager inputMethodManager = ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
            DisplayMetrics displayMetrics = new DisplayMetrics();
            this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            itemWidth = (displayMetrics.widthPixels - 200) / 2;

            itemHeight = (itemWidth * 9) / 16;
        }

        Log.d("abcde", "onInitData");

        // The player may already be set by an earlier onResume; it is reused in that case.
        if (musicPlayer == null)
            initMusicPlayer();

        viewModel = new ViewModelProvider(this).get(MusicViewModel.class);
        // The progress dialog follows the view model's loading flag.
        viewModel.getLoading().observe(this, aBoolean -> {
            if (aBoolean) {
                showProgressDialog();
            } else {
                hideProgressDialog();
            }
        });
        // Only status 1 is handled. Each section's title row is shown when its list is non-empty
        // and hidden otherwise, so an empty or missing list collapses that section. The adapters
        // used here are created further down in this method, before loadMusicMain is called.
        viewModel.getMusicMain().observe(this, response -> {
            if (response.status == 1) {
                if (response.data != null) {
                    if (response.data.dataPopular != null && response.data.dataPopular.size() > 0) {
                        rltTitleThinhHanh.setVisibility(View.VISIBLE);

                        popularAdapter.setSongs(response.data.dataPopular);
                        popularAdapter.notifyDataSetChanged();
                    } else {
                        rltTitleThinhHanh.setVisibility(View.GONE);
                    }

                    if (response.data.dataMV != null && response.data.dataMV.size() > 0) {
                        rltTitleMV.setVisibility(View.VISIBLE);
                        mvAdapter.songs = response.data.dataMV;
                        mvAdapter.notifyDataSetChanged();
                    } else {
                        rltTitleMV.setVisibility(View.GONE);
                    }

                    if (response.data.dataTop100 != null && response.data.dataTop100.size() > 0) {
                        rltTitleTop100.setVisibility(View.VISIBLE);
                        top100Adapter.setAlbums(response.data.dataTop100);
                        top100Adapter.notifyDataSetChanged();
                    } else {
                        rltTitleTop100.setVisibility(View.GONE);
                    }

                    if (response.data.dataHotArtist != null && response.data.dataHotArtist.size() > 0) {
                        rltTitleCasy.setVisibility(View.VISIBLE);
                        // hotArtists is kept pointing at the same list the singer adapter shows,
                        // because onSingerClick indexes hotArtists with the adapter position.
                        hotArtists = new ArrayList<>();
                        hotArtists = response.data.dataHotArtist;
                        singerAdapter.singers = hotArtists;
                        singerAdapter.notifyDataSetChanged();

                    } else {
                        rltTitleCasy.setVisibility(View.GONE);
                    }
                }
            }
        });

        // Each "see all" row and the player bar gets its own listener class, which holds this
        // fragment.
        rltPlayPause.setOnClickListener(new MusicFragmentClickListener(this));
        lnPlay.setOnClickListener(new MusicFragmentPlayClickListener(this));
        lnXemTatCaThinhHanh.setOnClickListener(new MusicOpenThinhHanhClickListener(this));
        lnXemTatCaMV.setOnClickListener(new MusicMvClickListener(this));
        lnXemTatCaTop100.setOnClickListener(new MusicAllAlbumClickListener(this));
        lnXemTatCaCaSy.setOnClickListener(new MusicAllCasyClickListener(this));

        popularSongs = new ArrayList<>();

        popularAdapter = new MixedMusicAdapter(getContext(), popularSongs, itemWidth, this.itemHeight);
        popularAdapter.setListener(this);
        mRecyclerViewThinhHanh.setAdapter(popularAdapter);
        // Each list uses a single-row horizontal grid, and nested scrolling is switched off inside
        // the outer scroll view.
        RecyclerView.LayoutManager layoutManagerThinhHanh = new GridLayoutManager(getContext(), 1, RecyclerView.HORIZONTAL, false);
        mRecyclerViewThinhHanh.setLayoutManager(layoutManagerThinhHanh);
        mRecyclerViewThinhHanh.setNestedScrollingEnabled(false);

        mvSongs = new ArrayList<>();

        mvAdapter = new MvListAdapter(getContext(), mvSongs, itemWidth, this.itemHeight);
        mvAdapter.listener = this;
        mRecyclerViewMV.setAdapter(mvAdapter);
        RecyclerView.LayoutManager layoutManagerMV = new GridLayoutManager(getContext(), 1, RecyclerView.HORIZONTAL, false);
        mRecyclerViewMV.setLayoutManager(layoutManagerMV);
        mRecyclerViewMV.setNestedScrollingEnabled(false);

        top100Albums = new ArrayList<>();
        // Top-100 cells are square and use itemHeight for both sides (247 x 247 in the 1080 px
        // example). Artist cells are 10 px smaller (237 x 237).
        top100Adapter = new AlbumAdapter2(getContext(), top100Albums, this.itemHeight, this.itemHeight);
        top100Adapter.setListener(this);

        mRecyclerViewTop100.setAdapter(top100Adapter);
        RecyclerView.LayoutManager layoutManagerTop100 = new GridLayoutManager(getContext(), 1, RecyclerView.HORIZONTAL, false);
        mRecyclerViewTop100.setLayoutManager(layoutManagerTop100);
        mRecyclerViewTop100.setNestedScrollingEnabled(false);

        hotArtists = new ArrayList<>();
        singerAdapter = new SingerAdapter2(getContext(), hotArtists, this.itemHeight - 10, this.itemHeight - 10);
        singerAdapter.listener = this;

        mRecyclerViewCasy.setAdapter(singerAdapter);
        RecyclerView.LayoutManager layoutManagerCasy = new GridLayoutManager(getContext(), 1, RecyclerView.HORIZONTAL, false);
        mRecyclerViewCasy.setLayoutManager(layoutManagerCasy);
        mRecyclerViewCasy.setNestedScrollingEnabled(false);

        // Loading starts only after all four adapters exist, because the response observer writes
        // into them.
        viewModel.loadMusicMain();

        // Resets the scroll position to the top each time the data is loaded.
        scrollView.fullScroll(View.FOCUS_UP);

        showMainView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // rootView is produced by the base class's onCreateView.
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("abcde", "onPause");
        // While the player is playing, its progress executor is shut down and both references are
        // cleared, so progress updates stop while the fragment is paused. onResume calls
        // updateProgress again if playback is still running.
        if (musicPlayer != null) {
            if (((MusicPlayerImpl) musicPlayer).isPlaying()) {
                if (((MusicPlayerImpl) musicPlayer).progressExecutor != null) {
                    ((MusicPlayerImpl) musicPlayer).progressExecutor.shutdownNow();
                    ((MusicPlayerImpl) musicPlayer).progressExecutor = null;
                    ((MusicPlayerImpl) musicPlayer).progressTask = null;
                }
            }
        }
    }


    public MusicService musicService;

    @Override
    public void onResume() {
        super.onResume();
        if (musicPlayer == null)
            initMusicPlayer();

        // The reset flag is read from preferences. When it is true, the mini player bar is not
        // revealed here, even if the player has a song loaded.
        Boolean isReset = JsonUtils.getBoolean("key_reset_list_song", false);
        Log.d("abcde", "onResume -- isReset : " + isReset + "-- mPlayerAdapter != null :" + (musicPlayer != null));
        if (musicPlayer != null && ((MusicPlayerImpl) musicPlayer).currentSong != null && !isReset) {
            Log.d("abcde", "onResume -- isReset -- mPlayerAdapter != null ");
            lnPlay.setVisibility(View.VISIBLE);
        } else {
            Log.d("abcde", "onResume -- isReset -- mPlayerAdapter == null ");
        }
        // The seek bar can be used only while playing. If the player is playing, progress
        // reporting restarts and the bar is redrawn without starting playback.
        if (mSeekBarAudio != null && musicPlayer != null) {
            mSeekBarAudio.setEnabled(((MusicPlayerImpl) musicPlayer).isPlaying());

            if (musicPlayer != null && ((MusicPlayerImpl) musicPlayer).isPlaying()) {
                ((MusicPlayerImpl) musicPlayer).updateProgress();
                updatePlayerUi(true, false);
            }
        }
    }

    /**
     * Takes the player, service and notification helper from the host activity, which must be an
     * EntertainmentActivity for the casts to succeed. The listener is created and attached only
     * once; later calls keep the existing one.
     */
    public final void initMusicPlayer() {
        if (getActivity() != null) {
            musicPlayer = ((EntertainmentActivity) getActivity()).musicPlayer;
            musicService = ((EntertainmentActivity) getActivity()).playbackService;
            notificationHelper = ((EntertainmentActivity) getActivity()).notificationHelper;
        }
        if (playerListener == null && musicPlayer != null) {
            playerListener = new PlaybackListener();
            ((MusicPlayerImpl) musicPlayer).playbackListener = playerListener;
        }
    }

    /**
     * The action depends on the playing state, read once at the start. When not playing, it
     * resumes through JsonUtils.resumePlayback with the context. When playing, it pauses the
     * player directly. Nothing happens if there is no player.
     */
    public final void resumeOrPause() {
        Log.d("abcd", "resumeOrPause");
        if (musicPlayer != null) {
            boolean isPlaying = musicPlayer != null && ((MusicPlayerImpl) musicPlayer).isPlaying();
            if (!isPlaying && getContext() != null) {
                JsonUtils.resumePlayback(getContext());
            }

            if (isPlaying) {
                ((MusicPlayerImpl) musicPlayer).pause();
            }
        }
    }

    public final void updatePlayingStatus() {
        Log.d("abcde", "updatePlayingStatus");
        // State 1 shows the play icon; every other state shows the pause icon. musicPlayer must
        // be non-null.
        int state = ((MusicPlayerImpl) musicPlayer).state != 1 ? R.drawable.ic_pause_mini : R.drawable.ic_play_mini;

        mPlayPauseButton.setImageResource(state);
    }

    /**
     * Stops whatever is playing first. A song of type 0 is played as a one-item playlist; any
     * other type is treated as a video and opened through openMvDetail.
     */
    @Override
    public void onMusicItemClick(Song song, List<Song> songList) {
        if (musicPlayer != null) {
            ((MusicPlayerImpl) musicPlayer).stop();
        }

        currentSong = song;
        if (currentSong.getType() == 0) {
            List<Song> newList = new ArrayList<>();
            newList.add(currentSong);
            showProgressDialog();
            // Waits 100 ms with the progress dialog shown before loading. The dialog is hidden
            // whether or not a player is present.
            new Handler().postDelayed(() -> {
                if (!Boolean.valueOf(JsonUtils.getBoolean("key_reset_list_song", false))) {
                    lnPlay.setVisibility(View.VISIBLE);
                }
                if (!mSeekBarAudio.isEnabled()) {
                    mSeekBarAudio.setEnabled(true);
                }
                if (musicPlayer != null) {
                    ((MusicPlayerImpl) musicPlayer).setPlaylist(song, newList);
                    ((MusicPlayerImpl) musicPlayer).play();
                    // The playlist is saved as JSON, and shuffle and repeat are reset to 0, before
                    // the detail screen opens. The song is passed under KEY_DETAIL_MUSIC with
                    // screen marker 0.
                    DataSongModel model = new DataSongModel();
                    model.setSong(song);
                    model.setListSong(newList);
                    JsonUtils.putString("key_list_music_play", AppUtils.toJson(model));
                    JsonUtils.putInteger("key_status_shuffle", 0);
                    JsonUtils.putInteger("key_status_repeat", 0);
                    Intent intent = new Intent(getContext(), PlayDetailMusicActivity.class);
                    intent.putExtra("KEY_DETAIL_MUSIC", song);
                    intent.putExtra("KEY_SCREEN_ALBUM_TOP100", 0);
                    hideProgressDialog();
                    startActivity(intent);
                    overrideSlideTransition();
                } else {
                    hideProgressDialog();
                }
            }, 100L);
        } else {
            openMvDetail(song);
        }
    }

    /**
     * Refreshes the title and play icon from the player's current song. The song's name is logged
     * before any check, so the player must have a current song whenever this runs.
     */
    public final void updateViewPlay() {
        if (musicPlayer != null) {
            Song currentSong = ((MusicPlayerImpl) musicPlayer).currentSong;

            Log.d("abcder", "updateViewPlay " + currentSong.getName());

            if (currentSong.getName() != null) {
                tvNameMusic.setText(currentSong.getName());
            } else {
                tvNameMusic.setText("No music");
            }
            updatePlayingStatus();
        }
    }

    /**
     * If isPlayMusic is set, this starts the media player and, 250 ms later, moves the service to
     * the foreground with notification id 101. It then fills in the duration, title, artists and
     * cover from the player's current song. If isBoolean is set, it also syncs the seek bar
     * position and play icon. After 250 ms it takes an active service out of the foreground, keeps
     * notification 101 posted and marks the service inactive.
     */
    public final void updatePlayerUi(boolean isBoolean, boolean isPlayMusic) {

        if (isPlayMusic) {
            ((MusicPlayerImpl) musicPlayer).mediaPlayer.start();

            new Handler().postDelayed(() -> musicService.startForeground(101, notificationHelper.build()), 250L);
        }
        Song currentSong = ((MusicPlayerImpl) musicPlayer).currentSong;
        int duration = ((MusicPlayerImpl) musicPlayer).mediaPlayer.getDuration();

        // MediaPlayer reports duration in milliseconds, so the seek bar maximum and
        // getCurrentPosition use the same unit.
        mSeekBarAudio.setMax(duration);
        mDuration.setText(AppUtils.formatDuration(duration));

        if (currentSong.getName() != null) {
            tvNameMusic.setText(currentSong.getName());
        } else {
            tvNameMusic.setText("No music");
        }

        // Artist names are joined with ", ", so artists A and B show as "A, B". Only the first
        // entry is checked for a null artist or name.
        if (currentSong.getArtists() != null && currentSong.getArtists().size() > 0) {
            if (currentSong.getArtists().get(0) != null && currentSong.getArtists().get(0).getName() != null) {
                String textArti = "";
                for (int j = 0; j < currentSong.getArtists().size(); j++) {
                    if (j == 0)
                        textArti = currentSong.getArtists().get(j).getName();
                    else
                        textArti = textArti + ", " + currentSong.getArtists().get(j).getName();
                }
                tvNameAritist.setText(textArti);
            } else {
                tvNameAritist.setText("No artist");
            }
        } else {
            tvNameAritist.setText("No artist");
        }

        // Falls back to a fixed remote image when the song has no image link; Glide shows
        // img_default while the image loads.
        String strImage = "http://203.0.113.41:8084/images/placeholder.jpg";
        if (currentSong.getImage_link() != null) {
            strImage = currentSong.getImage_link();
        }
        if (imgAvatar != null)
            ((RequestBuilder<?>) AppHelper.loadImageWithPlaceholder(imgAvatar, strImage, R.drawable.img_default)).into(imgAvatar);

        if (isBoolean) {
            mSeekBarAudio.setProgress(((MusicPlayerImpl) musicPlayer).mediaPlayer.getCurrentPosition());
            updatePlayingStatus();
            onPlaybackIdle();

            new Handler().postDelayed(() -> {
                if (this.musicService != null && this.musicService.isActive()) {
                    musicService.stopForeground(false);
                    musicService.getNotificationHelper().notificationManager.notify(101, musicService.getNotificationHelper().builder.build());
                    musicService.setActive(false);
                }
            }, 250L);

        }
    }

    public final void onPlaybackIdle() {
    }

    /**
     * EventBus delivers IntHolder events on the main thread. Any such event refreshes the play
     * bar, whatever value it carries.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshAuctions(IntHolder event) {
        Log.d("abcde", "updateViewPlay - MusicFragment");
        updateViewPlay();
    }

    /**
     * Stops playback before opening the video screen; the song is passed under KEY_MV.
     */
    public final void openMvDetail(Song song) {
        if (musicPlayer != null) {
            ((MusicPlayerImpl) musicPlayer).stop();
        }
        Intent intent = new Intent(getContext(), MVMusicDetailActivity.class);
        intent.putExtra("KEY_MV", song);
        startActivity(intent);
        overrideSlideTransition();
    }

    @Override
    public void onMvItemClick(Song song, List<Song> songList) {
        currentSong = song;
        openMvDetail(currentSong);
    }

    /**
     * Opens the top-100 screen with type 0, using a fade transition instead of the slide used
     * elsewhere.
     */
    @Override
    public void onAlbumClick(Album album, List<Album> albumList) {
        Intent i = new Intent(getContext(), Top100MusicActivity.class);
        i.putExtra("KEY_TYPE_SCREEN_DETAIL", 0);
        i.putExtra("KEY_TOP100", album);
        startActivity(i);
        overrideFadeTransition();
    }

    @Override
    public void onHidden() {

    }

    /**
     * pos is the adapter position. It indexes hotArtists, which holds the same list as
     * singerAdapter once the observer has run.
     */
    @Override
    public void onSingerClick(int pos) {
        Intent intent = new Intent(getContext(), DetailCasyActivity.class);
        Singer singer1 = hotArtists.get(pos);
        intent.putExtra("KEY_DETAIL_SINGER", singer1);
        startActivity(intent);
    }

    /**
     * Receives callbacks from the shared player and turns them into bar refreshes on this
     * fragment.
     */
    public class PlaybackListener extends app.player.PlaybackListener {

        @Override
        public void onStateChanged(int playState) {
            refreshPlayingStatus(MusicFragment.this);
            // Reads the player's own state field rather than the playState argument. States 1 and
            // 3 only change the icon; any other state also starts the media player and redraws the
            // whole bar through updatePlayerUi(false, true).
            if (((MusicPlayerImpl) musicPlayer).state != 3 && ((MusicPlayerImpl) musicPlayer).state != 1) {
                updatePlayerUi(false, true);
            }
        }

        @Override
        public void onUpdateView() {
            refreshViewPlay(MusicFragment.this);
        }

        @Override
        public void onPlaybackCompleted() {
            // The refresh after completion is put off by 100 ms.
            new Handler().postDelayed(() -> {
                refreshViewPlay(MusicFragment.this);
            }, 100L);
        }

        @Override
        public void onPositionChanged(int playState) {
            // ignore
        }
    }

    /**
     * Delay open screen play songs
     */
    public static void delayOpenPlayDetail(MusicFragment fragment) {
        // Shows the progress dialog, then 100 ms later hides it and opens the play detail screen
        // with no extras.
        fragment.showProgressDialog();
        new Handler().postDelayed(() -> {
            Intent intent = new Intent(fragment.getContext(), PlayDetailMusicActivity.class);
            fragment.hideProgressDialog();
            fragment.startActivity(intent);
            fragment.overrideSlideTransition();
        }, 100L);
    }

}
