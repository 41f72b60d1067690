/*
 * Shows a chart album's header and song list, and hands a tapped song to the bound MusicService
 * player before opening the play-detail screen. onCreate binds and starts the service, wires the
 * list and buttons, subscribes to the MusicViewModel LiveData and then calls loadData. The top-100
 * observer fills the adapter and may replace album and redraw the header. The service connection
 * supplies musicPlayer, which onSongClick and PlaybackCallback both cast to MusicPlayerImpl.
 * updatePlaybackNotification moves the service into or out of the foreground with notification id
 * 101.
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
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.tnvn.R;
import com.briveren.tnvn.model.Album;
import com.briveren.tnvn.model.DataSongModel;
import com.briveren.tnvn.model.request.RequestGetListMusicOfAlbum;
import com.briveren.tnvn.music.playback.MusicService;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.util.AppHelper;
import app.data.local.prefs.JsonUtils;
import com.bumptech.glide.RequestBuilder;
import app.music.adapter.SongAdapter3;
import app.ui.base.CoreActivity;
import app.player.MusicPlayer;
import app.player.MusicPlayerImpl;
import app.player.NotificationFactory;
import app.player.PlaybackListener;
import app.music.listeners.Top100BackClickListener;
import app.music.listeners.Top100PlayAllClickListener;
import app.viewmodel.MusicViewModel;
import app.dialog.AppUtils;
import app.dialog.IntHolder;

public class Top100MusicActivity extends CoreActivity implements SongAdapter3.OnSongClickListener {
    /**
     * 0 makes loadData call loadTop100OfAlbum; any other value read from the intent makes it call
     * loadTop100.
     */
    public int screenType = 0;
    public NestedScrollView scrollView;
    public TextView tvTitleAlbum;
    public TextView tvNumberView;
    public ImageView imgHeader;
    public RelativeLayout rltPhatTronBai;
    public RelativeLayout rltBack;
    public RecyclerView recyclerViewAlbum;

    public SongAdapter3 adapter;
    public MusicService musicService;
    public MusicPlayer musicPlayer;
    public PlaybackCallback playbackCallback;
    public NotificationFactory notificationFactory;
    /**
     * Holds the last result list from the view model; onSongClick builds the playlist and the
     * saved JSON from this field, not from the adapter's copy or its songs argument.
     */
    public List<com.briveren.tnvn.model.Song> songs;
    public Album album;
    public MusicViewModel viewModel;

    /**
     * musicService, musicPlayer and notificationFactory stay null until this connects, so
     * song taps before then do nothing.
     */
    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            musicService = ((MusicService.PlaybackBinder) service).getService();
            musicPlayer = musicService.getPlayer();
            notificationFactory = musicService.getNotificationHelper();
            // Only the first connection installs the listener and checks playback; a reconnect
            // with playbackCallback already set just refreshes the three references above.
            if (playbackCallback == null) {
                playbackCallback = new PlaybackCallback();
                ((MusicPlayerImpl) musicPlayer).playbackListener = playbackCallback;
                if (musicPlayer != null && ((MusicPlayerImpl) musicPlayer).currentSong != null) {
                    Boolean.valueOf(((MusicPlayerImpl) musicPlayer).isPrepared());
                    // When a song is already playing, play() is issued again and the foreground
                    // notification is dropped through the remove branch of
                    // updatePlaybackNotification.
                    if (musicPlayer != null && ((MusicPlayerImpl) musicPlayer).isPlaying()) {
                        ((MusicPlayerImpl) musicPlayer).play();
                        updatePlaybackNotification(true, false);
                    }
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only the service reference is cleared. musicPlayer and notificationFactory keep
            // pointing at the old objects.
            musicService = null;
        }
    };
    public class PlaybackCallback extends PlaybackListener {
        @Override
        public void onPlaybackCompleted() {

        }

        @Override
        public void onStateChanged(int state) {

            // Any state other than 3 or 1 runs the show branch, which starts the media player at
            // once and puts the service back in the foreground 250 ms later.
            if (((MusicPlayerImpl) musicPlayer).state != 3 && ((MusicPlayerImpl) musicPlayer).state != 1) {
                updatePlaybackNotification(false, true);
            }
        }

        @Override
        public void onPositionChanged(int position) {

        }
    }

    /**
     * Both flags may be true, and then both branches run; each one schedules its service call 250
     * ms later on a Handler bound to the calling thread's looper.
     */
    public final void updatePlaybackNotification(boolean isNeedRemoveNoti, boolean isNeedShowNoti) {
        if (isNeedShowNoti) {
            ((MusicPlayerImpl) musicPlayer).mediaPlayer.start();
            // musicService and notificationFactory are read when the delayed task runs, not when
            // it is posted.
            new Handler().postDelayed(() ->
                    musicService.startForeground(101, notificationFactory.build()), 250);
        }
        if (isNeedRemoveNoti) {
            new Handler().postDelayed(() -> {
                if (musicService != null) {
                    if (musicService.isActive()) {
                        // Passing false keeps the notification; it is then re-posted under the
                        // same id 101 from the helper's builder, and the service is marked
                        // inactive so a second remove call does nothing.
                        musicService.stopForeground(false);
                        musicService.getNotificationHelper().notificationManager.notify(101, musicService.getNotificationHelper().builder.build());
                        musicService.setActive(false);
                    }
                }
            }, 250);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent bindingIntent;
        bindingIntent = new Intent(this, MusicService.class);
        // Binding delivers the player asynchronously through serviceConnection; also calling
        // startService keeps the service running after this activity unbinds.
        bindService(bindingIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        startService(bindingIntent);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The intent must carry an Album here, because initView and loadData read its fields
        // without a null check.
        album = (Album) getIntent().getSerializableExtra("KEY_TOP100");
        screenType = getIntent().getIntExtra("KEY_TYPE_SCREEN_DETAIL", 0);
        // Play-all starts disabled and dimmed; the top-100 observer enables it once a non-empty
        // list arrives.
        rltPhatTronBai.setEnabled(false);
        rltPhatTronBai.setAlpha(0.7F);
        recyclerViewAlbum.setLayoutManager(new LinearLayoutManager(this));
        // songs has not been assigned yet at this point, so the adapter starts with null; the
        // observer later sets adapter.songs directly.
        adapter =  new SongAdapter3(this, songs);
        adapter.listener = this;
        recyclerViewAlbum.setAdapter(adapter);
        recyclerViewAlbum.setNestedScrollingEnabled(false);
        // Draws the header from the intent's album before any network data arrives.
        initView();
        rltPhatTronBai.setOnClickListener(new Top100PlayAllClickListener(this));
        rltBack.setOnClickListener(new Top100BackClickListener(this));

        viewModel = new ViewModelProvider(this).get(MusicViewModel.class);
        viewModel.getFlag().observe(this, success -> {
        });
        viewModel.getLoading().observe(this, aBoolean -> {
            if (aBoolean) {
                showProgressDialog();
            } else {
                hideProgressDialog();
            }
        });
        // The two checks are independent: one response can both fill the list (status "1" with a
        // non-empty result) and replace the album (errorCode "0" with a detail).
        viewModel.getTop100().observe(this, responseModelTop100 -> {
            if(responseModelTop100.getStatus()!=null && responseModelTop100.getStatus().equals("1")) {
                if(responseModelTop100.getResult() !=null && responseModelTop100.getResult().size() >0){
                    this.songs = responseModelTop100.getResult();
                    List<com.briveren.tnvn.model.Song> list = new ArrayList<>();
                    // The adapter gets a fresh list holding the same songs, so this.songs and
                    // adapter.songs are separate list objects.
                    for (int i = 0; i < this.songs.size(); i++) {
                            list.add(this.songs.get(i));
                    }
                    if(list.size() >0){
                        rltPhatTronBai.setEnabled(true);
                        rltPhatTronBai.setAlpha(1);
                    }
                    adapter.songs = list;
                    adapter.notifyDataSetChanged();
                }
            }

            if(responseModelTop100.getErrorCode()!=null && responseModelTop100.getErrorCode().equals("0")){
                if(responseModelTop100.getDetail()!=null){
                    this.album = responseModelTop100.getDetail();
                    // Redraws title, view count and cover from the returned album detail.
                    initView();
                }

            }
        });

        loadData();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_music_top100;
    }

    public final void initView() {
        // A null name shows the fixed Vietnamese fallback text instead.
        tvTitleAlbum.setText(this.album.getName() != null ? this.album.getName() : "Chưa có tên album");
        // An empty URL still goes through the loader, so the placeholder drawable shows when the
        // album has no image link.
        String imgUrl = "";
        if (this.album.getImage_link() != null) {
            imgUrl = this.album.getImage_link();
        } else {
            imgUrl = "";
        }
        // When the count is null the view keeps whatever text it had, so a redraw never clears an
        // earlier count.
        if(this.album.getView_count() !=null) {
            tvNumberView.setText(AppUtils.formatNumber(this.album.getView_count()) + " lượt nghe");

        }

           ((RequestBuilder<?>) AppHelper.loadImageWithPlaceholder(imgHeader, imgUrl, R.drawable.img_default_music)).into(imgHeader);
    }

    @Override
    public void onSongClick(com.briveren.tnvn.model.Song song, List<com.briveren.tnvn.model.Song> songs) {
        showProgressDialog();
        // After 100 ms, if the service has still not connected and musicPlayer is null, the tap
        // only hides the progress dialog.
        new Handler().postDelayed(() -> {
            if (musicPlayer != null) {
                ((MusicPlayerImpl) musicPlayer).setPlaylist(song, this.songs);
                ((MusicPlayerImpl) musicPlayer).play();

                viewModel.setFlag(true);
                // The song and list are saved as JSON under key_list_music_play, with shuffle set
                // to 0 and repeat set to 2, before the detail screen opens.
                DataSongModel dataSongModel = new DataSongModel();
                dataSongModel.setSong(song);
                dataSongModel.setListSong(this.songs);
                JsonUtils.putString("key_list_music_play", AppUtils.toJson(dataSongModel));
                JsonUtils.put("key_status_shuffle", 0);
                JsonUtils.put("key_status_repeat", 2);
                Intent intent = new Intent(Top100MusicActivity.this, PlayDetailMusicActivity.class);
                intent.putExtra("KEY_DETAIL_MUSIC", song);
                intent.putExtra("KEY_SCREEN_ALBUM_TOP100", 1);
                hideProgressDialog();
                startActivity(intent);
                animateSlideIn();
            } else {
                hideProgressDialog();
            }
        }, 100);
    }

    public void refreshData() {
        Log.d("abcde","onRefreshLayout");
        loadData();
    }

    /**
     * Requests page 1 with 100 items; item_key and source are sent only when the album has them.
     */
    public final void loadData() {
        RequestGetListMusicOfAlbum requestGetDetailAlbum = new RequestGetListMusicOfAlbum();
        if(this.album.getItem_key() !=null)
        requestGetDetailAlbum.setItem_key(this.album.getItem_key());
        if(this.album.getSource() !=null)
            requestGetDetailAlbum.setSource(this.album.getSource());
        requestGetDetailAlbum.setPageIndex("1");
        requestGetDetailAlbum.setPageSize("100");
        if(screenType ==0){
            viewModel.loadTop100OfAlbum(requestGetDetailAlbum);
        }else
        viewModel.loadTop100(requestGetDetailAlbum);
    }


    /**
     * Any IntHolder event, whatever its value, reloads the list on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshAuctions(IntHolder request) {
                          refreshData();

    }
}
