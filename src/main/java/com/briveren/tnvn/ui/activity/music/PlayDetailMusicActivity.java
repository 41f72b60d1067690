/*
 * Shows the detail screen for the song being played. It binds to MusicService to reach its
 * MusicPlayerImpl, and a PlayerCallback installed on that player pushes state, position,
 * completion and view updates back into the seek bar, titles, artist line and play/pause icon.
 * Each song shown triggers a related-songs request through RelatedSongsViewModel, whose LiveData
 * fills the horizontal related list. When the song has a lyric URL, its LRC file is downloaded to
 * a fixed name in the public Downloads folder, and onDownloadComplete parses it into the lyric
 * list. Shuffle status, repeat status and the stored playlist are read from JsonUtils preferences
 * and decide which buttons appear, while two tabs switch between the music content and the lyric
 * pane.
 */
package com.briveren.tnvn.ui.activity.music;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.local.prefs.JsonUtils;
import app.dialog.AppUtils;
import app.music.adapter.LyricAdapter;
import app.music.adapter.RelatedSongAdapter;
import app.music.listeners.PlayDetailRepeatClickListener;
import app.music.listeners.PlayDetailSeekBarListener;
import app.music.listeners.PlayDetailShuffleOffClickListener;
import app.music.listeners.PlayDetailShuffleOnClickListener;
import app.music.listeners.PlayDetailShuffleToggleClickListener;
import app.player.MusicPlayer;
import app.player.MusicPlayerImpl;
import app.player.NotificationFactory;
import app.player.PlaybackListener;
import app.ui.base.CoreActivity;
import app.ui.callback.SongSelectListener;
import app.util.AppHelper;
import app.viewmodel.RelatedSongsViewModel;

import butterknife.BindView;

import com.briveren.tnvn.R;
import com.briveren.tnvn.model.DataSongModel;
import com.briveren.tnvn.model.Lrc;
import com.briveren.tnvn.model.Song;
import com.briveren.tnvn.model.request.RequestGetListMusicRelatedTo;
import com.briveren.tnvn.music.playback.MusicService;

import androidx.lifecycle.ViewModelProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.bumptech.glide.RequestBuilder;

/**
 * Acts as the SongSelectListener of the related-songs adapter and as the status listener of every
 * lyric download it queues, so both kinds of callback arrive on this instance.
 */
public class PlayDetailMusicActivity extends CoreActivity implements
        SongSelectListener, com.thin.downloadmanager.DownloadStatusListenerV1 {

    /**
     * Intent extra key for the Song passed to this screen, read in onCreate with
     * getSerializableExtra.
     */
    public static final String KEY_DETAIL_MUSIC = "KEY_DETAIL_MUSIC";
    /**
     * Intent extra key for an int read in onCreate, with 0 used when the extra is absent.
     */
    public static final String KEY_SCREEN_ALBUM_TOP100 = "KEY_SCREEN_ALBUM_TOP100";

    @BindView(R.id.tvTitleMusic)
    public TextView tvTitleMusic;
    @BindView(R.id.tvTitleCasy)
    public TextView tvTitleCasy;
    @BindView(R.id.seekbar_song)
    public SeekBar mSeekBarAudio;
    @BindView(R.id.song_progress)
    public TextView mSongPosition;
    @BindView(R.id.duration)
    public TextView mDuration;
    @BindView(R.id.id_play_pause)
    public ImageView mImgPlayPause;
    @BindView(R.id.imgNext)
    public ImageView imgNext;
    @BindView(R.id.imgPrev)
    public ImageView imgPrev;
    @BindView(R.id.rltBack)
    public RelativeLayout rltBack;
    @BindView(R.id.tvNgheNhac)
    public TextView tvNgheNhac;
    @BindView(R.id.imgShuffle)
    public ImageView imgShuffle;

    @BindView(R.id.imgRepeat)
    public ImageView imgRepeat;

    @BindView(R.id.tvLoiBaiHat)
    public TextView tvLoiBaiHat;

    @BindView(R.id.lnContentNgheNhac)
    public LinearLayout lnContentNgheNhac;
    @BindView(R.id.rltContentLoiBaiHat)
    public RelativeLayout rltContentLoiBaiHat;

    @BindView(R.id.recyclerview_bai_hat_de_xuat)
    public RecyclerView recyclerViewDeXuat;
    @BindView(R.id.recyclerview_lyric)
    public RecyclerView mRecyclerviewLyric;

    @BindView(R.id.devideNgheNhac)
    public View devideNgheNhac;
    @BindView(R.id.devideLoiBaiHat)
    public View devideLoiBaiHat;


    @BindView(R.id.imgHeader)
    public ImageView imgHeader;
    @BindView(R.id.imgHeaderLoiBaihat)
    public ImageView imgHeaderLoiBaihat;

    @BindView(R.id.tvNumberPlay)
    public TextView tvNumberPlay;
    @BindView(R.id.rltLuotNghe)
    public RelativeLayout rltLuotNghe;

    private static final String TAG = "abcde";
    /**
     * While true, onPositionChanged leaves the seek bar alone, so playback position updates do not
     * overwrite a drag in progress.
     */
    public boolean isSeeking = false;
    public List<Lrc> lyricLines;
    public MusicService musicService;
    public LyricAdapter lyricAdapter;
    public RelatedSongAdapter relatedAdapter;

    /**
     * 0 selects the inactive shuffle icon and 1 the active one in updateShuffleButton; reread from
     * the key_status_shuffle preference.
     */
    public int shuffleStatus = 0;
    /**
     * 0, 1 and 2 select the no-repeat, repeat-one and repeat-all icons in updateRepeatButton;
     * loaded from key_status_repeat.
     */
    public int repeatStatus = 0;

    public List<Song> relatedSongs;

    public NestedScrollView scrollView;

    /**
     * Size of a related-song tile in pixels, computed once in onCreate from screenWidth.
     */
    public int itemWidth;
    public int itemHeight;
    /**
     * Device width in pixels; showSongInfo uses it for both sides of the square header images and
     * the lyric pane.
     */
    public int screenWidth;
    public DataSongModel dataSongModel;
    public MusicPlayer musicPlayer;
    /**
     * Created once in onServiceConnected and never cleared, which is what stops a second callback
     * from being installed on reconnect.
     */
    public PlayerCallback playerCallback;
    public NotificationFactory notificationHelper;

    public RelatedSongsViewModel viewModel;
    public Song currentSong;
    /**
     * Replaced by loadPreferences with the stored list or an empty list; its size decides whether
     * the shuffle and repeat buttons are shown.
     */
    public List<Song> playlist;

    public Song selectedSong;
    /**
     * When true, onBackPressed posts event code 1000 on the default EventBus before normal back
     * handling; false by default.
     */
    public boolean shouldStopOnBack = false;

    /**
     * Binding keeps musicService, musicPlayer and notificationHelper in step with the service.
     * The callback is created only once, so later reconnects do not attach a second
     * PlayerCallback.
     */
    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder is cast to MusicService.PlaybackBinder, so the service must return that
            // binder type from onBind.
            musicService = ((MusicService.PlaybackBinder) service).getService();
            musicPlayer = musicService.getPlayer();

            notificationHelper = musicService.getNotificationHelper();
            if (playerCallback == null) {
                playerCallback = new PlayerCallback();
                ((MusicPlayerImpl) musicPlayer).playbackListener = playerCallback;
                if (musicPlayer != null) {
                    MusicPlayerImpl player = (MusicPlayerImpl) musicPlayer;
                    Song song = player.currentSong;
                    if (song != null) {
                        player.isPlaying();
                        // A song the service already holds is shown at once, rather than waiting
                        // for the player's next callback.
                        playerCallback.updateStatus(song);
                    }
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only musicService is cleared here; musicPlayer and notificationHelper keep their
            // last values.
            musicService = null;
        }
    };

    /**
     * Starts true and is not changed in this class; while true, updateShuffleButton and
     * updateRepeatButton hide both buttons whatever the playlist size.
     */
    public boolean isDefaultMode = true;

    /**
     * Reads the fixed Downloads/lyric.lrc path rather than the request's destination, so it relies
     * on downloadLyric always writing to that name.
     */
    @Override
    public void onDownloadComplete(com.thin.downloadmanager.DownloadRequest downloadRequest) {
        Log.d(TAG, "onDownloadComplete");
        File downloadDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

        File lyricFile = new File(downloadDirectory, "lyric.lrc");

        if (lyricFile.exists()) {
            Log.d(TAG, "file.exists()");

            // Stays null if the file cannot be opened, which sends control to the fallback branch
            // below.
            List<Lrc> lrcs = null;
            try {
                FileInputStream fis = new FileInputStream(lyricFile);
                lrcs = JsonUtils.parseLrc(fis);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // An empty or failed parse replaces the lyrics with a single fallback line, so the
            // list does not keep showing the previous song's lines.
            if (lrcs != null && lrcs.size() > 0) {
                Log.d(TAG, "file.exists() -- lrcs: " + lrcs.size());
                lyricAdapter.lyrics = lrcs;
            } else {
                List<Lrc> lrcsNotFound = new ArrayList<>();
                lrcsNotFound.add(new Lrc("Lời bài hát đang được cập nhật"));

                lyricAdapter.lyrics = lrcsNotFound;
            }
            lyricAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Fills the header images, title, artists, play count and button states for song, then
     * refreshes its lyrics through a new download. Returns early once the activity is finishing,
     * so no views or downloads are touched.
     */
    public final void showSongInfo(Song song) {
        if (isFinishing()) return;
        // An empty string rather than null is handed to Glide when the song has no image link.
        String url = "";
        if (song.getImage_link() != null) {
            url = song.getImage_link();
        }

        // The header image, lyric pane and lyric header are all forced to a screenWidth square,
        // for example 1080 x 1080 px on a 1080 px wide screen.
        imgHeader.getLayoutParams().height = screenWidth;
        imgHeader.getLayoutParams().width = screenWidth;

        rltContentLoiBaiHat.getLayoutParams().height = screenWidth;
        rltContentLoiBaiHat.getLayoutParams().width = screenWidth;

        imgHeaderLoiBaihat.getLayoutParams().height = screenWidth;
        imgHeaderLoiBaihat.getLayoutParams().width = screenWidth;
        ((RequestBuilder<?>) com.bumptech.glide.Glide.with(this).load(url).placeholder(2131233216)).into(imgHeader);
        ((RequestBuilder<?>) com.bumptech.glide.Glide.with(this).load(url).placeholder(2131233216)).into(imgHeaderLoiBaihat);

        song.getView_count();

        if (song.getName() != null) {
            tvTitleMusic.setText(song.getName());
        }
        // Artists are shown only when the first artist and its name exist. Later null artists are
        // skipped, so artists [A, null, C] give "A, C"; otherwise the artist line is hidden.
        if (song.getArtists() != null && song.getArtists().size() > 0) {
            if (song.getArtists().get(0) != null && song.getArtists().get(0).getName() != null) {
                String names = "";
                for (int i = 0; i < song.getArtists().size(); i++) {
                    if (i == 0) {
                        names = song.getArtists().get(i).getName();
                    } else if (song.getArtists().get(i) != null) {
                        names = names + ", " + song.getArtists().get(i).getName();
                    }
                }
                tvTitleCasy.setText(names);
                tvTitleCasy.setVisibility(View.VISIBLE);
            } else
                tvTitleCasy.setVisibility(View.GONE);
        } else {
            tvTitleCasy.setVisibility(View.GONE);
        }

        // The play-count row appears only when view_count is present, and its text comes from
        // AppUtils.formatViewCount.
        if (song.getView_count() != null) {
            rltLuotNghe.setVisibility(View.VISIBLE);
            tvNumberPlay.setText(AppUtils.formatViewCount(song.getView_count()) + " lượt nghe");
        } else {
            rltLuotNghe.setVisibility(View.GONE);
        }

        // updateShuffleButton rereads shuffle from preferences, while updateRepeatButton uses the
        // repeatStatus field. Both call playlist.size(), which needs the non-null list that
        // loadPreferences sets.
        updateShuffleButton();
        updateRepeatButton();

        // Only a non-empty lyric URL starts a download; otherwise the lyric list keeps what it
        // already shows.
        if (song.getLyric() != null && song.getLyric().length() > 0) {
            String downloadUrl = song.getLyric();
            File downloadDirectory = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS
            );
            File lyricFile = new File(downloadDirectory, "lyric.lrc");
            // An existing lyric.lrc is deleted first, because the download writes to the same
            // fixed name that onDownloadComplete later reads.
            if (lyricFile.exists()) {
                Log.d(TAG, "deleteDirectory");
                deleteLyricAndDownload(lyricFile, downloadUrl);
            } else {
                Log.d(TAG, "downloadFile");
                downloadLyric(downloadUrl);
            }
        }
    }

    /**
     * Download LRC file from URL and save it to the device
     *
     * @param downloadUrl URL of the LRC file to download
     */
    public void downloadLyric(String downloadUrl) {
        Log.d(TAG, "downloadFile -- url: " + downloadUrl);

        // Define the download directory
        String downloadPath = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS
        ).getAbsolutePath();

        // Queue the download of the lyric file into the public Downloads folder; completion and
        // failure come back to onDownloadComplete / onDownloadFailed below.
        com.thin.downloadmanager.DownloadRequest downloadRequest =
                new com.thin.downloadmanager.DownloadRequest(android.net.Uri.parse(downloadUrl));
        // This destination must match the lyric.lrc name that showSongInfo deletes and
        // onDownloadComplete reads.
        downloadRequest.setDestinationURI(android.net.Uri.parse(downloadPath + File.separator + "lyric.lrc"));
        downloadRequest.setStatusListener(this);
        new com.thin.downloadmanager.ThinDownloadManager(1).add(downloadRequest);
    }

    /**
     * Check if the music player is ready; shows a message when it is not
     *
     * @return true if the player exists and is ready, false otherwise
     */
    public final boolean checkPlayerReady() {
        MusicPlayer player = this.musicPlayer;
        boolean ready;
        if (player != null) {
            ready = ((MusicPlayerImpl) player).isPrepared();
            if (!ready) {
                // Only the case where a player exists but is not yet prepared shows the bad_id
                // toast; a null player fails without a message.
                Toast.makeText(this, getString(R.string.bad_id), Toast.LENGTH_SHORT).show();
            }
        } else {
            ready = false;
        }
        return ready;
    }

    @Override
    public void onBackPressed() {
        // Event code 1000 is posted only when shouldStopOnBack is set, and it goes out before the
        // default back handling runs.
        if (shouldStopOnBack) {
            AppHelper.sendSeatEvent(1000, org.greenrobot.eventbus.EventBus.getDefault());
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Wires the screen in a fixed order. It measures the display, loads preferences so
        // playlist is non-null, binds and starts MusicService, attaches control listeners, builds
        // both lists, observes the view model and shows the music tab.
        super.onCreate(savedInstanceState);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        // Tiles are half of the screen width less 200 px and 16:9 in shape. On a 1080 px screen:
        // (1080 - 200) / 2 = 440 wide and 440 * 9 / 16 = 247 high, using integer division.
        itemWidth = (screenWidth - 200) / 2;
        itemHeight = itemWidth * 9 / 16;

        Intent intent = getIntent();
        Song song = (Song) intent.getSerializableExtra(KEY_DETAIL_MUSIC);
        int screenAlbumTop100 = intent.getIntExtra(KEY_SCREEN_ALBUM_TOP100, 0);

        // This runs before any callback can touch playlist, because the button update methods call
        // playlist.size().
        loadPreferences();
        Intent serviceIntent = new Intent(this, MusicService.class);
        // Binding gives serviceConnection access to the player. Starting the service as well keeps
        // it running after this activity unbinds.
        bindService(serviceIntent, serviceConnection, BIND_AUTO_CREATE);
        startService(new Intent(this, MusicService.class));
        mSeekBarAudio.setOnSeekBarChangeListener(new PlayDetailSeekBarListener(this));
        mImgPlayPause.setOnClickListener(view -> {
            // Play/pause acts only on a prepared player; otherwise checkPlayerReady shows a toast
            // or does nothing.
            if (checkPlayerReady()) {
                ((MusicPlayerImpl) musicPlayer).togglePlayPause();
            }
        });
        imgNext.setOnClickListener(view -> {

            Log.d(TAG, "functionSkipNext");
            skipNext();

            // The progress dialog and the disabled button last one second, so rapid taps cannot
            // issue several skips in a row.
            showProgressDialog();

            imgNext.setEnabled(false);
            imgNext.setClickable(false);

            // Enable button after 1 second
            new Handler().postDelayed(() -> {
                hideProgressDialog();
                imgNext.setEnabled(true);
                imgNext.setClickable(true);
            }, 1000);
        });

        imgPrev.setOnClickListener(view -> {
            Log.d(TAG, "functionSkipPrev");
            skipPrevious();

            showProgressDialog();

            imgPrev.setEnabled(false);
            imgPrev.setClickable(false);

            // Enable button after 1 second
            new Handler().postDelayed(() -> {
                hideProgressDialog();
                imgPrev.setEnabled(true);
                imgPrev.setClickable(true);
            }, 1000);
        });

        // Goes through onBackPressed so that the shouldStopOnBack event is sent, then finishes
        // explicitly.
        rltBack.setOnClickListener(view -> {
            onBackPressed();
            finish();
        });

        // These listener classes receive the activity, so they can reach its public fields and the
        // static helpers further down.
        tvNgheNhac.setOnClickListener(new PlayDetailShuffleOnClickListener(this));
        tvLoiBaiHat.setOnClickListener(new PlayDetailShuffleOffClickListener(this));

        imgShuffle.setOnClickListener(new PlayDetailShuffleToggleClickListener(this));

        imgRepeat.setOnClickListener(new PlayDetailRepeatClickListener(this));


        relatedSongs = new ArrayList<>();

        // The related list starts empty and is filled by setRelatedSongs when the view model
        // emits; tile sizes come from itemWidth and itemHeight.
        relatedAdapter = new RelatedSongAdapter(this, relatedSongs, itemWidth, itemHeight);
        relatedAdapter.listener = this;

        if (recyclerViewDeXuat != null) {
            recyclerViewDeXuat.setAdapter(relatedAdapter);
            // A GridLayoutManager with span 1 and horizontal orientation lays the tiles out in a
            // single scrolling row.
            recyclerViewDeXuat.setLayoutManager(new GridLayoutManager(this, 1, RecyclerView.HORIZONTAL, false));
            recyclerViewDeXuat.setNestedScrollingEnabled(false);
        }


        lyricLines = new ArrayList<>();
        lyricAdapter = new LyricAdapter(this, lyricLines);
        mRecyclerviewLyric.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerviewLyric.setAdapter(lyricAdapter);
        mRecyclerviewLyric.setNestedScrollingEnabled(true);

        // ViewModelProvider(this) scopes the view model to this activity, so it survives
        // configuration changes and its LiveData keeps the last value.
        viewModel = new ViewModelProvider(this).get(RelatedSongsViewModel.class);

        viewModel.getSongs().observe(this, this::setRelatedSongs);

        viewModel.getLoading().observe(this, loading -> {
            if (loading)
                logoutSession();
            else
                clearCache();
        });

        /*tab dau tien hien thi*/
        selectTab(true);
    }

    /**
     * Rebuilds a playlist from the key_list_music_play preference, shuffles it in place and passes
     * it to the player together with the player's current song. With nothing stored, the player
     * gets an empty list. The local playlist shadows the field, so only dataSongModel is updated
     * here, not this.playlist.
     */
    public final void loadShuffledPlaylist() {
        String jsonSongList = JsonUtils.getString("key_list_music_play", "");
        dataSongModel = AppUtils.parseDataSongModel(jsonSongList);
        List<Song> playlist = new ArrayList<>();

        if (dataSongModel != null && dataSongModel.getListSong() != null) {
            playlist = dataSongModel.getListSong();
        }

        Collections.shuffle(playlist); // Xáo trộn danh sách bài hát

        if (musicPlayer != null) {
            Song currentSong = ((MusicPlayerImpl) musicPlayer).currentSong;
            ((MusicPlayerImpl) musicPlayer).setPlaylist(currentSong, playlist); // Đưa playlist đã xáo trộn vào player
        }
    }

    /**
     * Called on every player state change and when setupPlayback syncs a new song.
     */
    public final void updatePlayPauseIcon() {
        int resId;
        // State 1 shows the play icon; every other state shows the pause icon. This needs
        // musicPlayer to be set.
        if (((MusicPlayerImpl) musicPlayer).state != 1) {
            resId = R.drawable.ic_pause_music;
        } else {
            resId = R.drawable.ic_play_music;
        }
        this.mImgPlayPause.setImageResource(resId);
    }

    /**
     * The emitted list becomes the adapter's list directly, and notifyDataSetChanged redraws every
     * tile.
     */
    public final void setRelatedSongs(ArrayList<Song> songs) {
        relatedAdapter.songs = songs;
        relatedAdapter.notifyDataSetChanged();
    }

    /**
     * Plays a tapped related song as a one-song playlist. The activity playlist is emptied,
     * shuffle and repeat are hidden, and the player is given only that song before play is called.
     */
    @Override
    public void onSongSelected(Song song) {
        //lay ra selectedSong
        selectedSong = song;

        Song currentSong = selectedSong;
        // Clears the list that loadPreferences stored in the field, so the field must be non-null
        // here.
        playlist.clear();
        imgShuffle.setVisibility(View.GONE);
        imgRepeat.setVisibility(View.GONE);

        List<Song> newPlaylist = new ArrayList<>();
        newPlaylist.add(currentSong);
        if (!mSeekBarAudio.isEnabled()) {
            mSeekBarAudio.setEnabled(true);
        }

        if (musicPlayer != null) {
            Log.d("abcde", "notifyDataAudio -- setCurrentSong : " + currentSong.getName());

            ((MusicPlayerImpl) musicPlayer).setPlaylist(currentSong, newPlaylist);
            ((MusicPlayerImpl) musicPlayer).play();
            // Refreshes related songs, header, lyrics and duration for the new song, then scrolls
            // back to the top.
            updateSongUi(currentSong, false);
        } else {
            // With no bound player, nothing is played; the tap only clears the playlist and hides
            // the buttons.
            Log.d("abcde", "notifyDataAudio -- mPlayerAdapter is null " + currentSong.getName());
        }
    }

    /**
     * Installed as the player's playbackListener in onServiceConnected. Its methods update views
     * and create Handlers on the calling thread's looper, so they must be invoked on the main
     * thread.
     */
    public class PlayerCallback extends PlaybackListener {

        @Override
        public void onStateChanged(int state) {
            // Any state other than 1 and 3 restarts playback through setupPlayback(false, true),
            // which starts the MediaPlayer and brings the service to the foreground. States 1 and
            // 3 only refresh the icon.
            updatePlayPauseIcon();

            if (((MusicPlayerImpl) musicPlayer).state != 3
                    && ((MusicPlayerImpl) musicPlayer).state != 1) {
                setupPlayback(false, true);
            }
        }

        @Override
        public void onPositionChanged(int position) {
            // Skipped while isSeeking, so the user's drag position is not pulled back.
            if (!isSeeking) {
                mSeekBarAudio.setProgress(position);
            }
        }

        @SuppressLint("SetTextI18n")
        public void updateStatus(Song song) {
            Log.d(TAG, "onUpdateStatus");
            // Reloads shuffleStatus, repeatStatus and playlist so the buttons drawn in
            // showSongInfo reflect the stored values.
            loadPreferences(); // Tải trạng thái shuffle mới

            if (musicPlayer != null && ((MusicPlayerImpl) musicPlayer).mediaPlayer != null) {
                int duration = ((MusicPlayerImpl) PlayDetailMusicActivity.this.musicPlayer).mediaPlayer.getDuration();
                mSeekBarAudio.setMax(duration);
                if (!mSeekBarAudio.isEnabled()) {
                    mSeekBarAudio.setEnabled(true);
                }
                mDuration.setText(AppUtils.formatDuration(duration));
            } else {
                // Without a MediaPlayer, an error message is shown and the icon falls back to
                // play; the rest of the method still runs for the song.
                showMessage("Lỗi dữ liệu!");
                mImgPlayPause.setImageResource(R.drawable.ic_play_music);
            }

            if (musicService != null && musicService.getPlayer() != null && musicService.getPlayer().playlist != null) {
                musicService.getPlayer().playlist.size();
            }

            if (song.getName() != null) {
                tvTitleMusic.setText(song.getName());
            }
            if (song.getArtists() != null && song.getArtists().size() > 0) {
                if (song.getArtists().get(0) != null && song.getArtists().get(0).getName() != null) {
                    String names = "";
                    for (int i = 0; i < song.getArtists().size(); i++) {
                        if (i == 0) {
                            names = song.getArtists().get(i).getName();
                        } else if (song.getArtists().get(i) != null) {
                            names = names + ", " + song.getArtists().get(i).getName();
                        }
                    }
                    tvTitleCasy.setText(names);
                    tvTitleCasy.setVisibility(View.VISIBLE);
                } else
                    tvTitleCasy.setVisibility(View.GONE);
            } else {
                tvTitleCasy.setVisibility(View.GONE);
            }

            if (mSeekBarAudio != null && musicPlayer != null) {
                // The seek bar is enabled only for a prepared player. setupPlayback(true, false)
                // then copies the current position, fixes the icon and demotes the service after
                // 250 ms.
                mSeekBarAudio.setEnabled(((MusicPlayerImpl) musicPlayer).isPrepared());

                if (musicPlayer != null && ((MusicPlayerImpl) musicPlayer).isPrepared()) {
                    ((MusicPlayerImpl) musicPlayer).startUpdatingPosition();
                    setupPlayback(true, false);
                }
            }

            // currentSong is set before showSongInfo, so the field already names this song while
            // the UI is rebuilt.
            currentSong = song;
            requestRelatedMusic(song);
            showSongInfo(song);
        }

        @Override
        public void onPlaybackCompleted() {
            Log.d(TAG, "onPlaybackCompleted");

            Handler h = new Handler();
            h.postDelayed(() -> {
                if (musicPlayer != null) {

                    MusicPlayerImpl musicPlayerImpl = (MusicPlayerImpl) musicPlayer;
                    Song song = musicPlayerImpl.currentSong;

                    if (song != null) {
                        int duration = musicPlayerImpl.mediaPlayer.getDuration();
                        mSeekBarAudio.setMax(duration);
                        if (!mSeekBarAudio.isEnabled()) {
                            mSeekBarAudio.setEnabled(true);
                        }
                        mDuration.setText(AppUtils.formatDuration(duration));

                        if (song.getName() != null) {
                            tvTitleMusic.setText(song.getName());
                        }

                        if (song.getArtists() != null && song.getArtists().size() > 0) {
                            if (song.getArtists().get(0) != null && song.getArtists().get(0).getName() != null) {
                                // Uses the same artist joining as showSongInfo, built with a
                                // StringBuilder: [A, null, C] yields "A, C".
                                StringBuilder names = new StringBuilder();
                                for (int i = 0; i < song.getArtists().size(); i++) {
                                    if (i == 0) {
                                        names.append(song.getArtists().get(i).getName());
                                    } else if (song.getArtists().get(i) != null) {
                                        names.append(", ").append(song.getArtists().get(i).getName());
                                    }
                                }
                                tvTitleCasy.setText(names.toString());
                                tvTitleCasy.setVisibility(View.VISIBLE);
                            } else {
                                tvTitleCasy.setVisibility(View.GONE);
                            }
                        } else {
                            tvTitleCasy.setVisibility(View.GONE);
                        }

                        requestRelatedMusic(song);
                    }
                }
            }, 500);

        }

        @Override
        public void onUpdateView() {
            Log.d(TAG, "onUpdateView");

            sendMessage(500);
            new Handler().postDelayed(() -> {
                if (musicPlayer == null)
                    return;
                Song song = ((MusicPlayerImpl) musicPlayer).currentSong;
                if (song != null) {
                    updateSongUi(song, true);
                }
            }, 100);
        }
    }

    /**
     * Requires musicPlayer and its mediaPlayer to be set. playNow starts playback and, 250 ms
     * later, brings the service to the foreground with notification 101. isNewSong syncs the seek
     * bar and icon, then demotes the service while keeping the notification.
     */
    public final void setupPlayback(boolean isNewSong, boolean playNow) {
        if (playNow) {
            ((MusicPlayerImpl) musicPlayer).mediaPlayer.start(); // Bắt đầu phát nhạc

            // Bắt đầu foreground service và hiển thị thông báo
            new Handler().postDelayed(() -> musicService.startForeground(101, notificationHelper.build()), 250);
        }

        Song song = ((MusicPlayerImpl) musicPlayer).currentSong;
        int duration = ((MusicPlayerImpl) musicPlayer).mediaPlayer.getDuration();
        // Both branches reset the seek bar range to the current duration in milliseconds; a 215000
        // ms track gives a max of 215000.
        mSeekBarAudio.setMax(duration);

        if (isNewSong) {
            mSeekBarAudio.setProgress(((MusicPlayerImpl) musicPlayer).mediaPlayer.getCurrentPosition());
            updatePlayPauseIcon();

            new Handler().postDelayed(() -> {
                // The isActive check and setActive(false) mean repeated calls demote the service
                // only once, until it is marked active again.
                if (musicService != null && musicService.isActive()) {
                    musicService.stopForeground(false);
                    musicService.getNotificationHelper().notificationManager.notify(101,
                            musicService.getNotificationHelper().builder.build());
                    musicService.setActive(false);
                }
            }, 250);
        }
    }

    /**
     * Runs the full refresh for song: a related-list request, header and lyrics through
     * showSongInfo, the duration text when the player has a current song and a MediaPlayer, and a
     * scroll back to the top.
     */
    public final void updateSongUi(Song song, boolean log) {
        requestRelatedMusic(song);
        showSongInfo(song);
        if (musicPlayer != null && ((MusicPlayerImpl) musicPlayer).currentSong != null) {
            MediaPlayer mediaPlayer = ((MusicPlayerImpl) musicPlayer).mediaPlayer;
            if (mediaPlayer != null) {
                int durationInMillis = mediaPlayer.getDuration();
                mDuration.setText(AppUtils.formatDuration(durationInMillis));
            }
        }
        // Resets the page to the top so the new header and title are in view.
        scrollView.scrollTo(0, 0);
    }

    /**
     * Static wrappers like this one forward to the matching instance method on the given activity.
     */
    public static void refreshPlayPauseIcon(PlayDetailMusicActivity activity) {
        activity.updatePlayPauseIcon();
    }

    /**
     * Forwards code to sendMessage, which posts it on the default EventBus.
     */
    public static void postMessage(PlayDetailMusicActivity activity, int code) {
        activity.sendMessage(code);
    }

    /**
     * true shows the music tab and false the lyric tab.
     */
    public static void switchTab(PlayDetailMusicActivity activity, boolean musicTab) {
        activity.selectTab(musicTab);
    }

    /**
     * Rereads shuffle, repeat and playlist from preferences into the given activity.
     */
    public static void reloadPreferences(PlayDetailMusicActivity activity) {
        activity.loadPreferences();
    }

    /**
     * Deletes the old lyric file, then starts the new download 100 ms later on the calling
     * thread's looper. The result of delete is not checked.
     */
    public void deleteLyricAndDownload(File lyricFile, String downloadUrl) {
        // Delete the lyric file if it exists
        if (lyricFile.exists()) {
            lyricFile.delete();
        }

        // Start the download process
        new Handler().postDelayed(() -> {
            downloadLyric(downloadUrl);
        }, 100);
    }

    /**
     * CALL BACK LYRIC
     */
    @Override
    public void onProgress(com.thin.downloadmanager.DownloadRequest downloadRequest, long totalBytes, long downloadedBytes, int progress) {
    }

    /**
     * A failure only logs, and the lyric list keeps its previous content.
     */
    @Override
    public void onDownloadFailed(com.thin.downloadmanager.DownloadRequest downloadRequest, int errorCode, String errorMessage) {
        Log.d(TAG, "error");
    }

    /**
     * Builds a C_AUDIO request and adds the genre key and source only when present, so a song with
     * neither sends just the content type. Results arrive through the getSongs LiveData observed
     * in onCreate.
     */
    public final void requestRelatedMusic(Song song) {
        RequestGetListMusicRelatedTo requestGetListMusicRelatedTo = new RequestGetListMusicRelatedTo();
        requestGetListMusicRelatedTo.setContentType("C_AUDIO");

        // Only the first genre is used: for genres [pop, ballad], only pop's item_key is sent.
        if (song.getGenres() != null && song.getGenres().size() > 0) {
            if (song.getGenres().get(0).getItem_key() != null)
                requestGetListMusicRelatedTo.setGenreKey(song.getGenres().get(0).getItem_key());
        }

        if (song.getSource() != null) {
            requestGetListMusicRelatedTo.setSource(song.getSource());

        }
        viewModel.loadRelatedSongs(requestGetListMusicRelatedTo);
    }

    /**
     * true highlights tvNgheNhac and shows lnContentNgheNhac with its divider; false does the same
     * for tvLoiBaiHat and rltContentLoiBaiHat. Afterwards exactly one content pane and one divider
     * are visible.
     */
    public final void selectTab(boolean musicTab) {
        if (musicTab) {
            if (tvNgheNhac != null) {
                tvNgheNhac.setTextColor(getResources().getColor(R.color.color_3EF9F9));
            }
            if (tvLoiBaiHat != null) {
                tvLoiBaiHat.setTextColor(getResources().getColor(R.color.color_D6D6D6));

            }

            devideNgheNhac.setVisibility(View.VISIBLE);
            devideLoiBaiHat.setVisibility(View.GONE);

            lnContentNgheNhac.setVisibility(View.VISIBLE);
            rltContentLoiBaiHat.setVisibility(View.GONE);

        } else {
            if (tvNgheNhac != null) {
                tvNgheNhac.setTextColor(getResources().getColor(R.color.color_D6D6D6));
            }
            if (tvLoiBaiHat != null) {
                tvLoiBaiHat.setTextColor(getResources().getColor(R.color.color_3EF9F9));
            }

            devideNgheNhac.setVisibility(View.GONE);
            devideLoiBaiHat.setVisibility(View.VISIBLE);

            lnContentNgheNhac.setVisibility(View.GONE);
            rltContentLoiBaiHat.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        // Layout resource handed to CoreActivity; the @BindView fields above refer to views inside
        // it.
        return R.layout.activity_play_detail_music;
    }

    /**
     * Load shuffleStatus, repeatStatus and the stored playlist.
     */
    public final void loadPreferences() {
        String jsonSongList = JsonUtils.getString("key_list_music_play", "");
        this.shuffleStatus = JsonUtils.getInt("key_status_shuffle", 0);
        this.repeatStatus = JsonUtils.getInt("key_status_repeat", 0);
        dataSongModel = AppUtils.parseDataSongModel(jsonSongList);
        // playlist is never left null: it is an empty list when nothing is stored or the parse
        // yields no song list.
        playlist = new ArrayList<>();

        if (dataSongModel != null && dataSongModel.getListSong() != null) {

            playlist = dataSongModel.getListSong();
        }
    }

    public final void sendMessage(int code) {
        Log.d(TAG, "sendMessage - 500");
        // Posts code on the default EventBus through AppHelper.sendSeatEvent; onUpdateView passes
        // 500 here.
        AppHelper.sendSeatEvent(code, org.greenrobot.eventbus.EventBus.getDefault());
    }

    public final void updateRepeatButton() {
        // A repeatStatus outside 0 to 2 leaves the previous background in place.
        if (repeatStatus == 0) {
            imgRepeat.setBackground(getResources().getDrawable(R.drawable.ic_no_repeat));
        } else if (repeatStatus == 1) {
            imgRepeat.setBackground(getResources().getDrawable(R.drawable.ic_repeat_one));

        } else if (repeatStatus == 2) {
            imgRepeat.setBackground(getResources().getDrawable(R.drawable.ic_repeat_all));
        }

        // The button is hidden in default mode or when the playlist holds at most one song, as
        // after onSongSelected builds a one-song list.
        if (isDefaultMode || playlist.size() <= 1) {
            imgRepeat.setVisibility(View.GONE);
        } else {
            imgRepeat.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Update shuffle button visibility based on playlist size and shuffleStatus.
     */
    public final void updateShuffleButton() {
        // Rereads the stored value instead of trusting the field, so a change saved to preferences
        // shows on the next refresh.
        this.shuffleStatus = JsonUtils.getInt("key_status_shuffle", 0);
        if (shuffleStatus == 0) {
            imgShuffle.setBackground(getResources().getDrawable(R.drawable.ic_random_no_active));
        } else if (shuffleStatus == 1) {
            imgShuffle.setBackground(getResources().getDrawable(R.drawable.ic_random_active));
        }

        // Same visibility rule as repeat: hidden in default mode or with 0 or 1 songs, and
        // playlist must be non-null.
        if (isDefaultMode || playlist.size() <= 1) {
            imgShuffle.setVisibility(View.GONE);
        } else {
            imgShuffle.setVisibility(View.VISIBLE);
        }
    }

    public void skipNext() {

        // Advances only on a prepared player; the one-second lockout in the imgNext listener
        // limits how often the button can reach this.
        if (checkPlayerReady()) {
            ((MusicPlayerImpl) musicPlayer)
                    .next();
        }
    }

    public void skipPrevious() {
        // Mirrors skipNext, calling previous on a prepared player.
        if (checkPlayerReady()) {
            ((MusicPlayerImpl) musicPlayer)
                    .previous();
        }
    }
}
