/*
 * Shows one movie's detail screen and plays it in the embedded video view while holding a bound
 * music service on pause. onCreate binds the service, sets up three horizontal lists and registers
 * LiveData observers on a MovieViewModel, then loadData asks for the featured record of the
 * current movie. When that record arrives, the movie is replaced, the recommended, episode and
 * series lists are requested, and initView fills the header and starts the video, resuming from a
 * saved break point if there is one. Leaving the screen, releasing the player or picking another
 * movie reports the playback position once per load through saveBreakPoint.
 */
package com.briveren.tnvn.ui.activity;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.briveren.tnvn.R;
import com.briveren.tnvn.model.PhimModel;
import com.briveren.tnvn.model.request.RequestBreakPoint;
import com.briveren.tnvn.model.request.RequestListClipDeXuat;
import com.briveren.tnvn.model.response.ResponseListMovie;
import com.briveren.tnvn.music.playback.MusicService;
import com.briveren.tnvn.utils.video.CustomAndExoPlayerViewForMovieClip;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.ui.adapter.SuggestClipAdapter;
import app.ui.callback.MoviePositionListener;
import app.event2.Placeholder;
import app.player.MusicPlayer;
import app.player.MusicPlayerImpl;
import app.player.NotificationFactory;
import app.player.PlaybackListener;
import app.ui.listener.MovieDetailCallback;
import app.ui.listener.MovieDetailRecommendTab;
import app.ui.listener.MovieDetailReviewTab;
import app.ui.listener.MovieDetailTrailerTab;
import app.ui.listener.MovieListCallback;
import app.ui.listener.MovieShareClick;
import app.viewmodel.MovieViewModel;
import app.util.AppHelper;
import app.dialog.AppSession;
import app.dialog.DialogHelper;
import app.player.menu.PlayerControlListener;

public class MovieDetailActivity extends AppCompatActivity implements MoviePositionListener, PlayerControlListener {

    /* Init View*/
    public View viewPhimTuongTu, viewReView, viewTrailer;
    /**
     * Default EventBus instance, registered in onCreate and unregistered in onDestroy.
     */
    public EventBus eventBus;
    /**
     * Filled by the view binding; mRecyclerViewDeXuat, mRecyclerViewReview and
     * mRecyclerViewTrailer can be null if the layout lacks them, so setup code checks them before
     * use.
     */
    public RecyclerView mRecyclerViewDeXuat, mRecyclerViewReview, mRecyclerViewTrailer;
    public TextView tvContentThongTin, tvClipKhac;

    /*Init*/
    public MusicService musicService;
    /**
     * Set to false in onCreate; when true, onBackPressed posts event code 1000 before leaving.
     */
    public boolean isPlaybackPaused = false;
    /**
     * Playback position to resume from, as a string; an empty value means start from the
     * beginning.
     */
    public String breakPoint = "";
    public NestedScrollView scrollView;
    public RelativeLayout rltPlay;
    public ImageView imgPhim, imgPlay;
    public TextView tvTitle, tvDesciption, tvRank, tvRankTime, tvPhimTuongTu, tvReView, tvTrailer;
    /**
     * Replaced by the featured response and by list taps, so later requests and saves always use
     * the movie currently shown.
     */
    public PhimModel movie;
    public CustomAndExoPlayerViewForMovieClip video_play_img;
    public RatingBar ratingBar;
    public RelativeLayout rltShare;

    /*LOAD LIST DE XUAT*/
    public List<PhimModel> deXuatList,
            reviewList,
            trailerList;
    public SuggestClipAdapter movieDeXuatAdapter, reviewAdapter, trailerAdapter;


    /**
     * Item size shared by all three adapters, computed from the screen width in onCreate.
     */
    public int itemWidth, itemHeight;
    public MusicPlayer musicPlayer;
    public NotificationFactory notificationHelper;
    public ActivityPlaybackListener playbackListener;
    public MovieViewModel viewModel;
    /**
     * Allows one break point save per load: loadData sets it and saveBreakPoint clears it after
     * the first request.
     */
    public boolean canSaveBreakPoint;
    /**
     * Receives the bound MusicService and pauses any song still playing, so the movie video is not
     * heard over it.
     */
    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder is cast to MusicService.PlaybackBinder, so the service must return that
            // binder type.
            musicService = ((MusicService.PlaybackBinder) service).getService();
            musicPlayer = musicService.getPlayer();
            notificationHelper = musicService.getNotificationHelper();
            // The listener is created and attached only on the first connection; later connections
            // keep the existing one and skip the pause check.
            if (playbackListener == null) {
                playbackListener = new ActivityPlaybackListener();
                ((MusicPlayerImpl) musicPlayer).playbackListener = playbackListener;
                if (musicPlayer != null && ((MusicPlayerImpl) musicPlayer).currentSong != null) {
                    Boolean enablePlaybackService = ((MusicPlayerImpl) musicPlayer).isPrepared();

                    if (musicPlayer != null) {
                        // If a song is playing it is paused, and setPlaybackServiceState(true,
                        // false) takes the service out of the foreground 250 ms later while
                        // keeping its notification.
                        if (((MusicPlayerImpl) musicPlayer).isPlaying()) {
                            ((MusicPlayerImpl) musicPlayer).pause();
                            setPlaybackServiceState(true, false);
                        }
                    }
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only the service reference is cleared; musicPlayer and notificationHelper keep their
            // last values.
            musicService = null;
        }
    };

    /**
     * Playback callbacks from the music player; only state changes cause any action.
     */
    public class ActivityPlaybackListener extends PlaybackListener {

        @Override
        public void onPositionChanged(int progress) {
        }

        @Override
        public void onStateChanged(int playbackState) {
            // For any state other than 3 or 1, the media player is restarted and the service is
            // put back in the foreground.
            if (((MusicPlayerImpl) musicPlayer).state != 3
                    && ((MusicPlayerImpl) musicPlayer).state != 1) {
                setPlaybackServiceState(false, true);
            }
        }

        @Override
        public void onPlaybackCompleted() {

        }
    }

    /**
     * Shows a single-item list in the review adapter when the response status is "1" and it has a
     * result; any other status or a null result leaves the current list unchanged.
     */
    public final void updateReviewList(ResponseListMovie ResponseListMovie) {

        if (ResponseListMovie.getStatus() != null) {
            if (ResponseListMovie.getStatus().equals("1")) {
                if (ResponseListMovie.getResult() != null) {
                    List<PhimModel> updatedList = new ArrayList<>();
                    updatedList.add(ResponseListMovie.getResult());

                    // Cập nhật danh sách dữ liệu trong Adapter
                    reviewAdapter.items = updatedList;
                    reviewAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Same rule as updateReviewList, applied to the trailer adapter.
     */
    public final void updateTrailerList(ResponseListMovie ResponseListMovie) {

        if (ResponseListMovie.getStatus() != null) {
            if (ResponseListMovie.getStatus().equals("1")) {
                if (ResponseListMovie.getResult() != null) {
                    List<PhimModel> updatedList = new ArrayList<>();
                    updatedList.add(ResponseListMovie.getResult());

                    // Cập nhật danh sách dữ liệu trong Adapter
                    trailerAdapter.items = updatedList;
                    trailerAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Fills the header from movie and starts the video; it runs each time the featured observer
     * delivers a new movie.
     */
    public final void initView() {
        tvTitle.setText(movie.getContentName() != null ? movie.getContentName() : "Chưa có thông tin");
        //nội dung

        String thongTinChiTiet = "";
        // The director, artist and country block is added in front of the description only when
        // all three values are present.
        if (movie.getDirector() != null && movie.getArtist() != null && movie.getCountry() != null) {
            StringBuilder s = new StringBuilder("Đạo diễn: ").append(movie.getDirector()).append("\nDiễn viên: ").append(movie.getArtist()).append("\nQuốc gia: ").append(movie.getCountry()).append("\n\n");
            thongTinChiTiet = s.toString();
        }
        if (movie.getContentDes() != null) {
            tvDesciption.setText(new StringBuilder(thongTinChiTiet).append(movie.getContentDes()).toString());
        } else {
            tvDesciption.setText("Hiện chưa có thông tin giới thiệu về phim.");
        }

        if (movie.getRating() != null) {
            tvRank.setText(movie.getRating());
        }

        if (movie.getRating() != null && !movie.getRating().equals("")) {
            // The cast applies before the division, so this is integer halving of a 10-point
            // score: if toFloatSafe gives 7.5, the cast gives 7, dividing by 2 gives 3, and the
            // bar shows 3.0 of 5.
            float per = (int) app.dialog.AppUtils.toFloatSafe(movie.getRating()) / 2;
            ratingBar.setMax(5);
            ratingBar.setStepSize(0.5f);
            ratingBar.setRating(per);
            tvRank.setText("" + per);
        } else {
            // A missing or empty rating shows 0 on both the bar and the label.
            ratingBar.setRating(Float.parseFloat(("" + 0)));
            tvRank.setText("" + 0);
        }
        tvRank.setVisibility(View.VISIBLE);

        if (movie.getCateName() != null && movie.getContentDuration() != null) {
            // The duration is divided by 60 using integer division: "5400" becomes "90'". A value
            // that is not numeric throws here.
            String thoiLuong = Integer.parseInt(movie.getContentDuration()) / 60 + "";
            tvRankTime.setText(movie.getCateName() + " - " + thoiLuong + "'");
        }

        // The share button is shown only when a share link exists.
        if (movie.getShare_link() != null) {
            rltShare.setVisibility(View.VISIBLE);
        } else {
            rltShare.setVisibility(View.GONE);
        }

        if (movie.getImg() != null) {
            video_play_img.setUrlImage(movie.getImg());
        }


        String logo = "";
        if (movie.getLogo() != null) {
            logo = movie.getLogo();
        }
        video_play_img.showLogo(true, logo);

        // Every load starts on the suggested tab with the other two lists hidden.
        mRecyclerViewTrailer.setVisibility(View.GONE);
        mRecyclerViewReview.setVisibility(View.GONE);
        mRecyclerViewDeXuat.setVisibility(View.VISIBLE);

        if (movie.getPlay_url() != null) {

            String url = movie.getPlay_url();

            // Releases the music player before the video source is set.
            if (musicPlayer != null) {
                ((MusicPlayerImpl) musicPlayer).release();
            }
            movie.setPlay_url(url);

            String playUrl = movie.getPlay_url() != null ? movie.getPlay_url() : "";

            // A non-empty breakPoint makes the video resume from that position; otherwise it plays
            // from the start.
            if (breakPoint != null && !breakPoint.equalsIgnoreCase("")) {
                video_play_img.setSourceWithBreakPoint(playUrl, breakPoint);
            } else {
                video_play_img.setSource(playUrl);
            }
        }
    }

    /**
     * Starts a load for the current movie. It re-enables the break point save, empties the
     * suggested list, and requests the featured record; the getFeatured observer continues the
     * chain.
     */
    public final void loadData() {
        canSaveBreakPoint = true;

        deXuatList = new ArrayList<>();
        movieDeXuatAdapter.items = deXuatList;
        movieDeXuatAdapter.notifyDataSetChanged();

        RequestListClipDeXuat modelRequest = new RequestListClipDeXuat(movie.getContentId());
        modelRequest.setPage("1");
        modelRequest.setPage_size("100");
        viewModel.loadFeatured(modelRequest);
    }

    @Override
    public void onBackPressed() {
        if (isPlaybackPaused) {
            // When isPlaybackPaused is set, event code 1000 goes to the default bus before the
            // screen closes.
            AppHelper.sendSeatEvent(1000, EventBus.getDefault());
        }
        // Mode "-2" is the value sent when leaving with back or switching movies; onRelease sends
        // "-1".
        saveBreakPoint("-2");
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d("SuperAppMovieActivity", "oncreate ");
        // Binding plus startService keeps the service running as a started service, not only while
        // this activity is bound.
        bindService(new Intent(MovieDetailActivity.this, MusicService.class), serviceConnection, BIND_AUTO_CREATE);
        startService(new Intent(MovieDetailActivity.this, MusicService.class));


        setContentView(R.layout.activity_detail_movie);


        // status bar trong suot, thanh dieu huong mau sang
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window w = getWindow();
            View decorView = w.getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            decorView.setSystemUiVisibility(uiOptions);
            Drawable background = getResources().getDrawable(R.drawable.bg_ott_header_myvnpt);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                w.setStatusBarColor(getResources().getColor(android.R.color.transparent));
                w.setNavigationBarColor(getResources().getColor(android.R.color.white));
                w.setBackgroundDrawable(background);
            }


        }
        eventBus = EventBus.getDefault();
        eventBus.register(this);
        // Must follow setContentView, since the binding looks up views in the inflated layout.
        ButterKnife.bind(this);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        isPlaybackPaused = false;

        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // Two columns with 200 px of margin in total: a 1080 px wide screen gives (1080 - 200) / 2
        // = 440 px wide and 440 * 9 / 16 = 247 px high, a 16:9 item.
        itemWidth = (metrics.widthPixels - 200) / 2; //2 cot
        itemHeight = itemWidth * 9 / 16;

        // The caller must pass a PhimModel under "KEY_MOVIE"; a missing extra makes the next line
        // throw.
        movie = (PhimModel) getIntent().getSerializableExtra("KEY_MOVIE");

        // A cached position stored in AppSession.responseCache for this content id takes priority
        // over the break point carried by the model.
        if (AppSession.responseCache.get(movie.getContentId()) != null && !(Objects.requireNonNull(AppSession.responseCache.get(movie.getContentId())).equalsIgnoreCase(""))) {
            breakPoint = AppSession.responseCache.get(movie.getContentId());
        } else if (movie.getContent_breakpoint() != null && !movie.getContent_breakpoint().equalsIgnoreCase("")) {
            breakPoint = movie.getContent_breakpoint();
        } else {
            breakPoint = "";
        }
        //neu thoi luong con lai <10s thi dat breakpoint ve 5
        int contentDuration = 0;

        try {
            // If less than 10 remains, playback restarts near the start: duration 3600 with break
            // point 3595 leaves 5, so the break point becomes "5". If either value does not parse,
            // the exception is swallowed and breakPoint stays as chosen above.
            contentDuration = Integer.parseInt(movie.getContentDuration()) - Integer.parseInt(breakPoint);
            if (contentDuration < 10) {
                breakPoint = "5";
            }
        } catch (Exception e) {

        }

        //MAN HINH GHI DANH SACH DE XUAT
        deXuatList = new ArrayList<>();
        movieDeXuatAdapter = new SuggestClipAdapter(this, deXuatList, itemWidth, itemHeight);
        movieDeXuatAdapter.listener = this;

        if (mRecyclerViewDeXuat != null) {
            mRecyclerViewDeXuat.setAdapter(movieDeXuatAdapter);
            GridLayoutManager mLayoutManager = new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false);
            mRecyclerViewDeXuat.setLayoutManager(mLayoutManager);
            mRecyclerViewDeXuat.setNestedScrollingEnabled(false);
        }

        // Khởi tạo dữ liệu danh sách Review
        reviewList = new ArrayList<>();
        reviewAdapter = new SuggestClipAdapter(this, reviewList, itemWidth, itemHeight);
        reviewAdapter.listener = this;
        if (mRecyclerViewReview != null) {
            mRecyclerViewReview.setAdapter(reviewAdapter);
            GridLayoutManager mLayoutManager = new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false);
            mRecyclerViewReview.setLayoutManager(mLayoutManager);
            mRecyclerViewReview.setNestedScrollingEnabled(false);
        }
        // Replaces the activity listener set just above, so a tap on a review item opens
        // TrailerMovieDetailActivity for that item instead of reloading this screen.
        reviewAdapter.listener = (model, index) -> {
            // Xử lý sự kiện khi người dùng click vào một item
            Intent intent = new Intent(this, TrailerMovieDetailActivity.class);
            intent.putExtra("KEY_MOVIE", model);
            startActivity(intent);
            overrideSlideTransition();
        };

        // Khởi tạo dữ liệu danh sách Trailer
        trailerList = new ArrayList<>();
        trailerAdapter = new SuggestClipAdapter(this, trailerList, itemWidth, itemHeight);
        trailerAdapter.listener = this;
        if (mRecyclerViewTrailer != null) {
            mRecyclerViewTrailer.setAdapter(trailerAdapter);
            GridLayoutManager mLayoutManager = new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false);
            mRecyclerViewTrailer.setLayoutManager(mLayoutManager);
            mRecyclerViewTrailer.setNestedScrollingEnabled(false);
        }
        // Trailer taps get the same treatment as review taps.
        trailerAdapter.listener = (model, index) -> {
            // Xử lý sự kiện khi người dùng click vào một item
            Intent intent = new Intent(this, TrailerMovieDetailActivity.class);
            intent.putExtra("KEY_MOVIE", model);
            startActivity(intent);
            overrideSlideTransition();
        };


        // ************************** Set EVENT *******************************
        video_play_img.setExoPlayerCallBack(this);

        MovieShareClick movieShareClick = new MovieShareClick(this);
        rltShare.setOnClickListener(movieShareClick);

        MovieDetailRecommendTab movieDetailRecommendTab = new MovieDetailRecommendTab(this);
        tvPhimTuongTu.setOnClickListener(movieDetailRecommendTab);

        MovieDetailReviewTab movieDetailReviewTab = new MovieDetailReviewTab(this);
        tvReView.setOnClickListener(movieDetailReviewTab);

        MovieDetailTrailerTab movieDetailTrailerTab = new MovieDetailTrailerTab(this);
        tvTrailer.setOnClickListener(movieDetailTrailerTab);

        viewModel = new ViewModelProvider(this).get(MovieViewModel.class);
        // Episode results fill the review list and series results fill the trailer list.
        viewModel.getEpisodes().observe(this, responseListMovie -> {
            updateReviewList(responseListMovie);
        });

        viewModel.getSeries().observe(this, responseListMovie -> {
            updateTrailerList(responseListMovie);
        });
        viewModel.getSuggestedMovies().observe(this, new MovieListCallback(this));
        viewModel.getLoading().observe(this, new MovieDetailCallback(this));
        // The break point save result is observed but has no effect.
        viewModel.getBreakPoint().observe(this, responseBreakPoint -> {
        });

        // Registered before loadData runs at the end of onCreate, so the first featured response
        // is handled. It swaps the poster area for the video view, requests the three related
        // lists, then calls initView.
        viewModel.getFeatured().observe(this, responseFeatured -> {
            movie = responseFeatured.getResult();

            rltPlay.setVisibility(View.GONE);
            video_play_img.setVisibility(View.VISIBLE);

            RequestListClipDeXuat modelRequest = new RequestListClipDeXuat();
            modelRequest.setContent_id(movie.getContentId());
            modelRequest.setPage("1");
            modelRequest.setPage_size("100");
            viewModel.loadRecommended(modelRequest);

            /* Load danh sach review */
            RequestListClipDeXuat modelRequestSeries = new RequestListClipDeXuat(movie.getContentId());
            viewModel.loadEpisodes(modelRequestSeries);

            /* Load danh sach trailer */
            RequestListClipDeXuat modelRequestSeries2 = new RequestListClipDeXuat(movie.getContentId());
            viewModel.loadSeries(modelRequestSeries2);


            initView();
        });
        loadData();
    }

    /**
     * Each flag schedules its work 250 ms later on a new Handler. Notification id 101 is used both
     * to start the foreground state and to repost the notification, so one notification is
     * replaced rather than added.
     */
    public final void setPlaybackServiceState(boolean stopForegroundServiceVar, boolean setForegroundServiceVar) {
        if (setForegroundServiceVar) {
            ((MusicPlayerImpl) musicPlayer).mediaPlayer.start();
            new Handler().postDelayed(() -> {
                musicService.startForeground(101, notificationHelper.build());
            }, 250);
        }

        if (stopForegroundServiceVar) {
            new Handler().postDelayed(() -> {
                // Stops the foreground state only while the service reports itself active, keeps
                // the notification (stopForeground(false)), reposts it, and marks the service
                // inactive.
                if (musicService != null && musicService.isActive()) {
                    musicService.stopForeground(false);
                    musicService.getNotificationHelper().notificationManager.notify(101, musicService.getNotificationHelper().builder.build());
                    musicService.setActive(false);
                }
            }, 250);
        }
    }

    @Override
    public void onReplay() {

    }

    @Override
    public void onPlayerPause() {

    }

    @Override
    public void onPlayerResume() {
        // Resuming from the player's control closes the screen through the back path, which saves
        // the break point first.
        onBackPressed();
        finish();
    }

    @Override
    public void onPlayerStop() {

    }

    @Override
    public void onRelease() {
        // Mode "-1" marks a save caused by the player releasing.
        saveBreakPoint("-1");
    }

    @Override
    public void onMoviePositionClick(PhimModel movie, int position) {
        saveBreakPoint("-2");
        if (video_play_img != null) {
            video_play_img.releasePlayer();
        }

        this.movie = movie;
        loadData();
    }

    @Override
    public void setFullscreen(boolean fullscreen) {

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    @SuppressLint("NewApi")
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    public void overrideSlideTransition() {
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCreate(Placeholder event) {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (eventBus != null) {
            eventBus.unregister(this);
        }
    }

    /**
     * Sends the current player position for the shown movie with the given mode. Only the first
     * call after loadData sends a request; later calls do nothing until the next load. Movie must
     * be non-null, because the log line reads it before any check.
     */
    public final void saveBreakPoint(String mode) {

        /*Breakpoint*/
        Log.e("SuperAppMovieActivity", new StringBuilder("logSaveBreakPoint - ContentDuration - ").append(movie.getContentDuration()).toString());
        if (canSaveBreakPoint) {
            if (video_play_img != null) {
                // The position is taken from the player view at the moment of saving and sent as a
                // string.
                String sContentDuration = String.valueOf(video_play_img.getCurrentPosition());
                RequestBreakPoint requestBreakPoint = new RequestBreakPoint(mode, sContentDuration, movie.getContentId());
                viewModel.saveBreakPoint(requestBreakPoint);

                canSaveBreakPoint = false;
            }
        }
    }

    /**
     * Only dismisses the shared progress dialog.
     */
    public void stopMusicService() {
        DialogHelper.dismissProgressDialog();
    }

    /**
     * Only creates and shows a progress dialog.
     */
    public void startMusicService() {
        DialogHelper.showProgressDialog(DialogHelper.createProgressDialog(MovieDetailActivity.this));
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);

        // Portrait routes to onPlayerStop and landscape to onPlayerPause.
        if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
            onPlayerStop();
        } else if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            onPlayerPause();
        }
    }


}
