/*
 * Shows one clip's details and player with a horizontal strip of suggested clips, and keeps a
 * bound playback service's notification in step with the player. onCreate binds and starts the
 * service, reads the starting clip from the intent, wires the adapter and view-model observers,
 * then calls loadData. The trending response later replaces clip and fills the views through
 * initView. The service connection hands over the player and notification helper and installs a
 * PlaybackListenerImpl, whose position updates drive startPlaybackNotification. Going back,
 * releasing the player or picking another clip first calls saveBreakPoint, which sends the current
 * clip's position while isDataLoaded is set.
 */
package com.briveren.tnvn.ui.activity;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.briveren.tnvn.R;
import com.briveren.tnvn.model.ContentClipModel;
import com.briveren.tnvn.model.request.RequestBreakPoint;
import com.briveren.tnvn.model.request.RequestGetListClipThinhHanh;
import com.briveren.tnvn.model.request.RequestListClipDeXuat;
import com.briveren.tnvn.music.playback.MusicService;
import com.briveren.tnvn.utils.video.CustomAndExoPlayerViewForMovieClip;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.ui.base.CoreActivity;
import app.ui.callback.ClipClickListener;
import app.ui.listener.ClipShareClickListener;
import app.viewmodel.ClipHomeViewModel;
import app.dialog.AppUtils;
import app.player.menu.PlayerControlListener;
import app.clip.adapter.ClipAdapter;
import app.util.AppHelper;
import app.player.MusicPlayer;
import app.player.MusicPlayerImpl;
import app.player.NotificationFactory;
import app.player.PlaybackListener;

public class ClipDetailActivity extends CoreActivity implements ClipClickListener, PlayerControlListener {
    /**
     * Optional view: the binding may leave it null, so every use is null-checked.
     */
    @BindView(R.id.recyclerViewDeXuat)
    public RecyclerView mRecyclerViewDeXuat;
    @BindView(R.id.tvContentThongTin)
    public TextView tvContentThongTin;
    @BindView(R.id.tvClipKhac)
    public TextView tvClipKhac;
    @BindView(R.id.video_play_img)
    public CustomAndExoPlayerViewForMovieClip video_play_img;

    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.tvNameHeader)
    public TextView tvNameHeader;
    @BindView(R.id.tvTime)
    public TextView tvTime;
    @BindView(R.id.tvDesciption)
    public TextView tvDesciption;
    @BindView(R.id.rltShare)
    public RelativeLayout rltShare;
    @BindView(R.id.scrollView)
    public NestedScrollView scrollView;

    /**
     * The clip on screen; saveBreakPoint and loadData both read it, so it must be swapped only
     * after the old position is saved.
     */
    public ContentClipModel clip;
    public ClipHomeViewModel viewModel;
    public List<ContentClipModel> clips;
    public ClipAdapter adapter;
    /**
     * Set by loadData and cleared when the break-point response has status "1"; while it is false,
     * saveBreakPoint sends nothing.
     */
    public boolean isDataLoaded;
    /**
     * Card size for the suggested list, computed once in onCreate and passed to the adapter.
     */
    public int itemWidth;
    public int itemHeight;

    /**
     * Set when the service connects and cleared on disconnect, which is why the delayed
     * notification task checks it for null.
     */
    public MusicService musicService;
    public MusicPlayer musicPlayer;
    public NotificationFactory notificationHelper;
    /**
     * Created only once, on the first connection, so a reconnect does not replace the listener
     * already set on the player.
     */
    public PlaybackListenerImpl playbackListener;

    /**
     * When true, going back also posts a seat event before the break point is saved.
     */
    public boolean isTracking = false;


    /**
     * isFirst starts the media player at once and promotes the service to the foreground with
     * notification id 101 after 250 ms; isStartBackground, after the same delay, drops foreground
     * state while keeping the notification, posts it again under id 101 and marks the service
     * inactive.
     */
    public final void startPlaybackNotification(boolean isStartBackground, boolean isFirst) {
        if (isFirst) {
            ((MusicPlayerImpl) musicPlayer).mediaPlayer.start();
            new Handler().postDelayed(() -> {
                musicService.startForeground(101, notificationHelper.build());
            }, 250);
        }
        if (isStartBackground) {
            new Handler().postDelayed(() -> {
                // The service may have disconnected or already been demoted during the 250 ms
                // wait.
                if (musicService != null && musicService.isActive()) {
                    // Passing false leaves the notification showing, so the notify call below
                    // refreshes it rather than recreating it.
                    musicService.stopForeground(false);
                    musicService.getNotificationHelper().notificationManager.notify(
                            101,
                            musicService.getNotificationHelper().builder.build()
                    );
                    musicService.setActive(false);
                }
            }, 250);
        }
    }

    public final ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // The cast assumes the bound service returns its PlaybackBinder.
            MusicService.PlaybackBinder binder = (MusicService.PlaybackBinder) iBinder;
            musicService = binder.getService();
            musicPlayer = musicService.getPlayer();
            notificationHelper = musicService.getNotificationHelper();
            if (playbackListener == null) {
                playbackListener = new PlaybackListenerImpl();
                ((MusicPlayerImpl) musicPlayer).playbackListener = playbackListener;
                // Only a player that already has a source is resumed; if it is playing, playback
                // continues and the notification is moved to background mode.
                if (musicPlayer != null && ((MusicPlayerImpl) musicPlayer).source != null) {
                    ((MusicPlayerImpl) musicPlayer).isPrepared();
                    if (musicPlayer != null && ((MusicPlayerImpl) musicPlayer).isPlaying()) {
                        ((MusicPlayerImpl) musicPlayer).play();
                        startPlaybackNotification(true, false);
                    }
                }
            }


        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            musicService = null;
        }
    };

    /**
     * Only position updates are handled; buffering and completion are ignored.
     */
    public class PlaybackListenerImpl extends PlaybackListener {

        @Override
        public void onBufferingUpdate(int percent) {

        }

        @Override
        public void onPlaybackCompleted() {

        }

        @Override
        public void onPositionChanged(int position) {
            // Every position update while the state is neither 3 nor 1 calls
            // startPlaybackNotification with isFirst set, which starts the media player and posts
            // the foreground notification again after 250 ms.
            if ((((MusicPlayerImpl) musicPlayer).state != 3)
                    && (((MusicPlayerImpl) musicPlayer).state != 1)) {
                startPlaybackNotification(false, true);
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding hands over the player; the extra startService call lets the service keep running
        // after this activity unbinds.
        Intent playerService = new Intent(this, MusicService.class);
        bindService(playerService, serviceConnection, BIND_AUTO_CREATE);
        startService(new Intent(this, MusicService.class));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        isTracking = false;
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Two cards fit across the screen after 200 px of spacing, at 16:9; for example a 1080 px
        // wide display gives (1080 - 200) / 2 = 440 wide and 440 * 9 / 16 = 247 high.
        itemWidth = (displayMetrics.widthPixels - 200) / 2;
        itemHeight = (itemWidth * 9) / 16;
        // Required extra: loadData reads the clip's content id straight away, so the intent must
        // carry it.
        clip = (ContentClipModel) getIntent().getSerializableExtra("KEY_CLIP");
        clips = new ArrayList<>();
        adapter = new ClipAdapter(this, clips, itemWidth, itemHeight);
        adapter.listener = this;
        if (mRecyclerViewDeXuat != null) {
            mRecyclerViewDeXuat.setAdapter(adapter);
            mRecyclerViewDeXuat.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL,
                    false));
            mRecyclerViewDeXuat.setNestedScrollingEnabled(false);
        }
        video_play_img.setExoPlayerCallBack(this);
        rltShare.setOnClickListener(new ClipShareClickListener(this));
        viewModel = new ViewModelProvider(this).get(ClipHomeViewModel.class);
        //bind data to view
        viewModel.getClipList().observe(this, clipList -> {
            adapter.setClips(clipList);
            adapter.notifyDataSetChanged();
        });
        viewModel.getLoading().observe(this, loading -> {
            if (loading) {
                clearCache();
            } else {
                logoutSession();
            }
        });
        // A response without a result leaves the current clip and views unchanged.
        viewModel.getTrending().observe(this, clipResponse -> {
            if (clipResponse.getResult() != null) {
                clip = clipResponse.getResult();
                try {
                    initView();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
        // Status "1" clears isDataLoaded, so later saveBreakPoint calls send nothing until
        // loadData runs again.
        viewModel.getBreakPoint().observe(this, responseBreakPoint -> {
            if (responseBreakPoint.getStatus().equals("1")) {
                isDataLoaded = false;
            }
        });
        // Runs after the observers are registered, so the responses it triggers reach them.
        loadData();
        onHideKeyboard();
    }

    @Override
    public void onBackPressed() {
        if (isTracking) {
            AppHelper.sendSeatEvent(1000, org.greenrobot.eventbus.EventBus.getDefault());
        }
        // Saved before super finishes the activity, while the player view and clip are still in
        // place.
        saveBreakPoint();
        super.onBackPressed();
    }


    /**
     * Fills the header, time, description and share button from clip, then stops any service
     * playback and hands the clip's play URL to the player view.
     */
    public final void initView() throws ParseException {
        tvTitle.setText(clip.getContent_name() != null ? clip.getContent_name() : "Chưa có thông tin");
        tvNameHeader.setText(clip.getAuthor() != null ? clip.getAuthor() : "Chưa có thông tin");
        if (clip.getAuthor_img() != null) {
            clip.getAuthor_img();
        }
        // Converts the publish time to milliseconds and picks the first matching band: a future
        // time gets a fixed label, over one day gives days, months of 30 days or years of 365
        // days, then hours, seconds or minutes.
        if (clip.getPublish_time() != null) {
            // relative time since the clip was published
            long publishTime = AppUtils.toLongSafe(clip.getPublish_time());
            long elapsed = new Date().getTime() - publishTime;
            String timeText;
            if (elapsed < 0) {
                timeText = "Mới đây";
            } else if (elapsed < 1000) {
                timeText = elapsed + " giây trước";
            } else if (elapsed > 86400000L) {
                // For example 40 days gives 40 / 30 = 1 month, and 400 days gives 400 / 365 = 1
                // year.
                long days = elapsed / 86400000L;
                if (days < 30) {
                    timeText = days + " ngày trước";
                } else if (days < 365) {
                    timeText = (days / 30) + " tháng trước";
                } else {
                    timeText = (days / 365) + " năm trước";
                }
            } else if (elapsed > 3600000L) {
                // Exactly 86,400,000 ms is not over a day, so it lands here as 24 hours; 5,400,000
                // ms gives 1 hour.
                timeText = (elapsed / 3600000L) + " giờ trước";
            } else if (elapsed < 60000L) {
                // For example 150,000 ms skips this branch and shows 150000 / 60000 = 2 minutes.
                timeText = (elapsed / 1000) + " giây trước";
            } else {
                timeText = (elapsed / 60000L) + " phút trước";
            }
            tvTime.setText(timeText);
        } else {
            tvTime.setText("Mới gần đây");
        }
        tvDesciption.setText(clip.getContent_desc() != null ? clip.getContent_desc() : "Hiện chưa có thông tin giới thiệu về clip.");
        // The share button is shown only when the clip has a share link.
        rltShare.setVisibility((clip.getShare_link() != null) ? View.VISIBLE : View.GONE);
        if (clip.getImg() != null) {
            video_play_img.setUrlImage(clip.getImg());
        }
        video_play_img.setPlaybackState(false, "");
        String videoUrl = clip.getPlay_url();
        // Stops service playback so it does not run alongside the new video.
        if (musicPlayer != null) {
            ((MusicPlayerImpl) musicPlayer).stop();
        }
        video_play_img.setSource(videoUrl);

    }


    /**
     * Marks data as loaded and clears the suggested list at once, so the old clip's suggestions
     * are not shown while new ones load.
     */
    public final void loadData() {
        isDataLoaded = true;
        clips = new ArrayList<>();
        adapter.clips = clips;
        adapter.notifyDataSetChanged();
        // Trending details are requested only with a content id; the suggested request is sent
        // either way.
        if (clip.getContent_id() != null) {
            viewModel.loadTrendingClips(new RequestGetListClipThinhHanh(clip.getContent_id()));
        }
        RequestListClipDeXuat requestListClipDeXuat = new RequestListClipDeXuat(clip.getContent_id());
        // Requests a single page of up to 100 suggested clips.
        requestListClipDeXuat.setPage("1");
        requestListClipDeXuat.setPage_size("100");
        viewModel.loadSuggestedClips(requestListClipDeXuat);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_details_clip;
    }


    @Override
    public void onClipClicked(ContentClipModel clip) {
        // Must run before the swap, since saveBreakPoint reports the position against the current
        // clip.
        saveBreakPoint();
        ClipDetailActivity.this.clip = clip;
        loadData();
    }

    @Override
    public void onPlayerPause() {
    }

    @Override
    public void onPlayerResume() {
        // Goes through onBackPressed so the tracking event and break point are sent before the
        // activity closes.
        onBackPressed();
        finish();
    }

    @Override
    public void setFullscreen(boolean fullscreen) {

    }

    @Override
    public void onReplay() {

    }

    @Override
    public void onPlayerStop() {

    }

    @Override
    public void onRelease() {
        // Saves the position when the player view releases its player.
        saveBreakPoint();
    }

    public final void saveBreakPoint(){
        Log.e("SuperAppClipActivity", "logSaveBreakPoint");
        // Skipped after a status "1" break-point response or once the views are unbound.
        if(isDataLoaded){
            if(video_play_img != null){
                // Sends an empty first field, the player's current position as text and the clip's
                // content id.
                viewModel.loadBreakPoint(new RequestBreakPoint("", String.valueOf(video_play_img.getCurrentPosition()), clip.getContent_id()));
            }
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

    @SuppressLint("NewApi")
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }


}
