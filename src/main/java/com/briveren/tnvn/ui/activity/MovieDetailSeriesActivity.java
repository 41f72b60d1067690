/*
 * Shows one series: it fetches the series record, fills the description, rating and share button,
 * then asks the view model for the episode list and for the two side tabs, and finally plays one
 * episode in the embedded video player. Each chosen episode goes through loadNextEpisode, which
 * finds its successor and requests a clip link; the getClipUrl observer then feeds that link to
 * the player. The activity also binds to MusicService so that music already playing is paused and
 * the service leaves the foreground while video plays. The shared fields currentMovie, movieInfo,
 * relatedList and canSaveBreakPoint tie these steps together, and the episode-list observer
 * depends on relatedAdapter, which only the movie-list observer creates.
 */
package com.briveren.tnvn.ui.activity;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.graphics.Typeface;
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

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.tnvn.R;
import com.briveren.tnvn.model.PhimModel;
import com.briveren.tnvn.model.request.RequestBreakPoint;
import com.briveren.tnvn.model.request.RequestListClipDeXuat;
import com.briveren.tnvn.model.response.ResponseListMovie;
import com.briveren.tnvn.music.playback.MusicService;
import com.briveren.tnvn.utils.video.CustomAndExoPlayerViewForMovieClip;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.ui.adapter.EpisodeAdapter;
import app.ui.adapter.SuggestClipAdapter;
import app.ui.base.CoreActivity;
import app.ui.callback.MoviePositionListener;
import app.event2.Placeholder;
import app.player.MusicPlayer;
import app.player.MusicPlayerImpl;
import app.player.NotificationFactory;
import app.player.PlaybackListener;
import app.ui.listener.MovieDetailRefreshClick;
import app.ui.listener.MovieDetailTabClick;
import app.ui.listener.MovieDetailTabClickListener;
import app.ui.listener.MovieSeriesItemClickListener;
import app.ui.listener.MovieShareClick2;
import app.viewmodel.MovieViewModel;
import app.dialog.AppUtils;
import app.dialog.DialogHelper;
import app.player.menu.PlayerControlListener;
import app.util.AppHelper;

/**
 * Implements MoviePositionListener for taps on episode items (relatedAdapter.listener) and
 * PlayerControlListener for the player view callbacks registered in onCreate.
 */
public class MovieDetailSeriesActivity extends CoreActivity implements MoviePositionListener, PlayerControlListener {
    public CustomAndExoPlayerViewForMovieClip video_play_img;
    public RelativeLayout rltPlay;
    public TextView tvRank, tvTitle, tvRankTime,tvDesciption, tvContentThongTin;
    public ImageView imgPhim;
    public RatingBar ratingBar;
    public RecyclerView mRecyclerViewDeXuat, mRecyclerViewReview, mRecyclerViewTrailer;
    public TextView tvTapPhim, tvReView, tvTrailer, tvClipKhac;
    public View viewTapPhim, viewReView, viewTrailer;
    /**
     * Sizes come from the screen width in onCreate; for a 1080 px screen, itemWidth = (1080 - 200)
     * / 2 = 440 and itemHeight = 440 * 9 / 16 = 247 after integer division.
     */
    public int screenWidth;
    public int itemWidth;
    public int itemHeight;
    /**
     * Read once from the player view and passed to every updateLayout call, so both orientations
     * reuse the same portrait height.
     */
    public int portraitHeight = 0;
    /**
     * Episode list from getSuggestedMovies; loadNextEpisode walks it to find the episode that
     * follows the current one.
     */
    public List<PhimModel> relatedList;
    public List<PhimModel> reviewList, trailerList;
    public EpisodeAdapter relatedAdapter;
    public SuggestClipAdapter reviewAdapter, trailerAdapter;
    public NestedScrollView scrollView;
    public RelativeLayout rltRate, rltShare;
    /**
     * movieInfo is the series-level record from getMovieList, currentMovie is the episode being
     * played (it starts as the intent extra), and nextMovie is the successor found by
     * loadNextEpisode.
     */
    public PhimModel movieInfo, currentMovie, nextMovie;
    public MusicService musicService;
    public MusicPlayer musicPlayer;
    /**
     * Set by loadNextEpisode; onRelease shows the next-video control only while this is true.
     */
    public boolean hasNextEpisode = true;
    public NotificationFactory notificationHelper;
    public PlaybackStateListener playbackListener;
    public ImageView imgPlay;
    /**
     * Index of nextMovie in relatedList, used by setFullscreen to mark and scroll to the episode
     * it starts.
     */
    public int nextIndex = 0;
    public String imageUrl = "", nextTitle = "";
    /**
     * One-shot flag: saveBreakPoint sends at most one request and then clears it, until
     * playSelectedEpisode sets it again for a new episode.
     */
    public boolean canSaveBreakPoint;
    public List<PhimModel> episodeList = new ArrayList<>();

    /**
     * onBackPressed sends the seat event only while this is true.
     */
    public boolean isBound = false;

    public MovieViewModel viewModel;

    /**
     * On connect it takes the player and notification helper from the service; the null check on
     * playbackListener makes sure the listener is created and installed only on the first
     * connection.
     */
    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            musicService = ((MusicService.PlaybackBinder) iBinder).getService();
            musicPlayer = musicService.getPlayer();
            notificationHelper = musicService.getNotificationHelper();
            if (playbackListener == null) {
                playbackListener = new PlaybackStateListener();
                ((MusicPlayerImpl) musicPlayer).playbackListener = playbackListener;
                if (musicPlayer != null) {
                    MusicPlayerImpl player = (MusicPlayerImpl) musicPlayer;
                    if (player.currentSong != null) {
                        player.isPrepared();
                        // Stop playing music in the foreground when the video screen opens
                        if (musicPlayer != null && ((MusicPlayerImpl) musicPlayer).isPlaying()) {
                            ((MusicPlayerImpl) musicPlayer).pause();
                            // Asks only for the stop branch, which demotes the service from the
                            // foreground after a 250 ms delay while keeping its notification.
                            handleForegroundPlayback(true, false);
                        }
                    }
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Only the service reference is cleared; musicPlayer and notificationHelper keep their
            // last values.
            musicService = null;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the display awake for as long as this window is shown, so video playback is not
        // cut off by the screen timeout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        int currentAPIVersion = android.os.Build.VERSION.SDK_INT;
        if (currentAPIVersion >= Build.VERSION_CODES.KITKAT) {
            Window window = this.getWindow();

            // Light navigation bar, transparent status bar, white navigation bar and the header
            // drawable as the window background.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            Drawable background = getResources().getDrawable(R.drawable.bg_ott_header_myvnpt);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(android.R.color.transparent));
            window.setNavigationBarColor(getResources().getColor(android.R.color.white));
            window.setBackgroundDrawable(background);
        }

        Intent intent = new Intent(this, MusicService.class);
        // The service is both bound and started, so under the normal Android rules it keeps
        // running after this activity unbinds.
        bindService(intent, serviceConnection, BIND_AUTO_CREATE);
        startService(intent);
        isBound = false;
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        itemWidth = (screenWidth - 200) / 2;
        itemHeight = (itemWidth * 9) / 16;

        // Must run after the views are in place, since the height comes from the player view.
        portraitHeight = video_play_img.getHeightPoitrait();

        // At this point this is the series entry passed in by the caller; its content id drives
        // the first request and the three follow-up loads, and later observers replace it with an
        // episode.
        currentMovie = (PhimModel) getIntent().getSerializableExtra("KEY_MOVIE");
        canSaveBreakPoint = true;

        video_play_img.setExoPlayerCallBack(this);

        rltShare.setOnClickListener(new MovieShareClick2(this));
        tvTapPhim.setOnClickListener(new MovieDetailRefreshClick(this));
        tvReView.setOnClickListener(new MovieDetailTabClick(this));
        tvTrailer.setOnClickListener(new MovieDetailTabClickListener(this));
        reviewList = new ArrayList<>();
        reviewAdapter = new SuggestClipAdapter(this, reviewList, itemWidth, itemHeight);
        reviewAdapter.listener = this;
        if (mRecyclerViewReview != null) {
            mRecyclerViewReview.setAdapter(reviewAdapter);
            mRecyclerViewReview.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false));
            mRecyclerViewReview.setNestedScrollingEnabled(false);
        }

        // This replaces the listener set just above, so tapping an item in the review tab opens
        // TrailerMovieDetailActivity with that item rather than playing it here.
        reviewAdapter.listener = new MoviePositionListener() {
            @Override
            public void onMoviePositionClick(PhimModel movie, int position) {
                Intent intent = new Intent(MovieDetailSeriesActivity.this, TrailerMovieDetailActivity.class);
                intent.putExtra("KEY_MOVIE", movie);
                startActivity(intent);
                animateSlideIn();
            }
        };

        trailerList = new ArrayList<>();
        trailerAdapter = new SuggestClipAdapter(this, trailerList, itemWidth, itemHeight);
        trailerAdapter.listener = this;
        if (mRecyclerViewTrailer != null) {
            mRecyclerViewTrailer.setAdapter(trailerAdapter);
            mRecyclerViewTrailer.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false));
            mRecyclerViewTrailer.setNestedScrollingEnabled(false);
        }
        // Taps in the trailer tab are handled by MovieSeriesItemClickListener with a reference to
        // this activity.
        trailerAdapter.listener = new MovieSeriesItemClickListener(this);

        viewModel = new ViewModelProvider(this).get(MovieViewModel.class);

        // The getEpisodes result fills the review tab and the getSeries result fills the trailer
        // tab, each through a one-item list.
        viewModel.getEpisodes().observe(this, this::updateReviewList);

        viewModel.getSeries().observe(this, this::updateTrailerList);

        // Chooses the episode to start with. When movieInfo has content_last and an item's
        // contentId equals it, that index is marked "1" and played. For ids [C1, C2, C3, C4] and
        // content_last C3, firstPos is 2, C3 is played and C4 becomes the next episode. If
        // content_last is set but matches no item, nothing is played and the list scrolls to 0.
        viewModel.getSuggestedMovies().observe(this, lists -> {
            relatedList = lists;
            episodeList = new ArrayList<>();
            // A new list holding the same item objects, so the selection flags set through
            // relatedList are also seen through episodeList.
            episodeList.addAll(lists);
            int firstPos = 0;
            if (lists != null && lists.size() > 0 && movieInfo != null && movieInfo.getContent_last() != null) {
                if (movieInfo != null && movieInfo.getContent_last() != null) {
                    for (int i = 0; i < lists.size(); i++) {
                        if (lists.get(i).getContentId() != null && lists.get(i).getContentId().equals(movieInfo.getContent_last())) {
                            firstPos = i;
                            if (relatedList.size() > 0) {
                                for (int j = 0; j < relatedList.size(); j++) {
                                    PhimModel movie = relatedList.get(j);
                                    if (j == firstPos) {
                                        movie.setSelected("1");
                                    } else {
                                        movie.setSelected("0");
                                    }
                                }
                            }

                            //ở đây đang chọn tập cuối cùng để phát và chỉ phát tập đó
                            currentMovie = lists.get(firstPos);

                            // initView, called just below, overwrites this title with the series
                            // name and episode number when both are present.
                            if (currentMovie.getContentName() != null && currentMovie.getContent_no() != null)
                                tvTitle.setText(lists.get(firstPos).getContentName() + " Tập " + lists.get(firstPos).getContent_no());
                            else {
                                tvTitle.setText("Chưa có thông tin");
                            }

                            try {
                                initView();
                                loadNextEpisode(currentMovie);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            break;
                        }
                    }
                }
            } else if (lists.size() > 0) {
                for (int j = 0; j < relatedList.size(); j++) {
                    if (j == 0)
                        relatedList.get(j).setSelected("1");
                    else
                        relatedList.get(j).setSelected("0");
                }
                if (lists.size() > 0 && lists.get(0) != null && lists.get(0).getContentId() != null) {
                    //ở đây đang chọn tập đầu tiên để phát và chỉ phát tập đó
                    currentMovie = lists.get(0);

                    if (currentMovie.getContentName() != null && currentMovie.getContent_no() != null)
                        tvTitle.setText(lists.get(0).getContentName() + " Tập " + lists.get(0).getContent_no());
                    else
                        tvTitle.setText("Chưa có thông tin");

                    try {
                        initView();
                        loadNextEpisode(currentMovie);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }

            // relatedAdapter must already exist here; the movie-list observer creates it before it
            // calls loadSuggested.
            relatedAdapter.setItems(lists);
            relatedAdapter.notifyDataSetChanged();

            mRecyclerViewDeXuat.scrollToPosition(firstPos);
        });

        // A true value shows a progress dialog through logoutSession; false dismisses it through
        // clearCache after a 500 ms delay.
        viewModel.getLoading().observe(this, isLoading -> {
            if (isLoading) {
                logoutSession();
            } else {
                new Handler().postDelayed(MovieDetailSeriesActivity.this::clearCache, 500);
            }
        });

        viewModel.getBreakPoint().observe(this, breakPoint -> {

        });

        // A status of "1" is treated as success; any other status shows the server message when
        // one is present.
        viewModel.getMovieList().observe(this, lists -> {
            if (lists.getStatus().equals("1")) {
                String image = "";
                if (lists.getResult() != null) {
                    if (lists.getResult().getImg() != null) {
                        image = lists.getResult().getImg();
                        imageUrl = lists.getResult().getImg();
                    } else {
                        image = "";
                    }

                    // Stored on the field for later use by initView and loadNextEpisode; the local
                    // variable below holds the same record.
                    movieInfo = lists.getResult();

                    rltPlay.setVisibility(View.GONE);
                    video_play_img.setVisibility(View.VISIBLE);

                    PhimModel movieInfo = lists.getResult();


                    String country = "";
                    String director = "";
                    String artist = "";
                    String genre = "";

                    // The director, actor and country header is added only when all three are
                    // present; otherwise the description stands alone.
                    if (movieInfo.getDirector() != null && movieInfo.getArtist() != null && movieInfo.getCountry() != null) {
                        director = movieInfo.getDirector();
                        artist = movieInfo.getArtist();
                        country = movieInfo.getCountry();
                        genre = "Đạo diễn: " + director + "\nDiễn viên: " + artist + "\nQuốc gia: " + country + "\n\n";
                    }
                    if (movieInfo.getContentDes() != null) {
                        String description = genre + movieInfo.getContentDes();
                        tvDesciption.setText(description);
                    } else {
                        tvDesciption.setText("Hiện chưa có thông tin giới thiệu về bộ phim này.");
                    }


                    if (movieInfo.getRating() != null && !movieInfo.getRating().equals("")) {
                        // The cast applies before the halving, so the division is integer
                        // division: a rating that parses to 7.5 becomes 7, then 7 / 2 = 3, and 3.0
                        // is shown. Half-star values therefore do not come from this path.
                        float currentRating = (int) AppUtils.toFloatSafe(movieInfo.getRating()) / 2;
                        ratingBar.setMax(5);
                        ratingBar.setStepSize(0.5f);
                        ratingBar.setRating(currentRating);
                        tvRank.setText(currentRating + "");
                        tvRank.setVisibility(View.VISIBLE);
                    } else {
                        ratingBar.setRating(Float.parseFloat("0"));
                        tvRank.setText("0");
                        tvRank.setVisibility(View.GONE);
                    }

                    if (movieInfo.getShare_link() != null) {
                        rltShare.setVisibility(View.VISIBLE);
                    } else {
                        rltShare.setVisibility(View.GONE);
                    }

                    // Each successful response builds a new empty list and a new adapter carrying
                    // the series image; the episode-list observer fills them later.
                    relatedList = new ArrayList<>();
                    relatedAdapter = new EpisodeAdapter(this, relatedList, itemWidth, itemHeight, image);
                    relatedAdapter.listener = this;
                    if (mRecyclerViewDeXuat != null) {
                        mRecyclerViewDeXuat.setAdapter(relatedAdapter);
                        mRecyclerViewDeXuat.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false));
                        mRecyclerViewDeXuat.setNestedScrollingEnabled(false);

                    }

                    // The three requests carry the same id (the intent movie's id), one each for
                    // the episode list, the review tab and the trailer tab.
                    RequestListClipDeXuat xuatRequest = new RequestListClipDeXuat(currentMovie.getContentId());

                    RequestListClipDeXuat xuatRequest2 = new RequestListClipDeXuat(currentMovie.getContentId());

                    RequestListClipDeXuat xuatRequest3 = new RequestListClipDeXuat(currentMovie.getContentId());

                    viewModel.loadSuggested(xuatRequest);

                    viewModel.loadEpisodes(xuatRequest2);

                    viewModel.loadSeries(xuatRequest3);
                }
            } else {
                if (lists.getMessage() != null) {
                    showMessage(lists.getMessage());
                }
            }
        });

        // Releases the music player when one is bound before starting video, stores the link on
        // the current episode, and uses an empty source when the link is null. It then lays out
        // the player in portrait mode and hides the next-video control.
        viewModel.getClipUrl().observe(this, clipUrl -> {
            if (musicPlayer != null)
                ((MusicPlayerImpl) musicPlayer).release();
            currentMovie.setPlay_url(clipUrl);
            String url = "";
            if (currentMovie.getPlay_url() != null) {
                url = currentMovie.getPlay_url();
            }

            video_play_img.setSource(url);
            video_play_img.updateLayout(false, screenWidth, portraitHeight, this, nextTitle, imageUrl);
            video_play_img.setVisibleNextVideo(false);
        });

        // Starts on the episode tab, then requests page 1 with up to 100 items for the intent
        // movie; everything else follows from this response.
        resetTabs();
        RequestListClipDeXuat request = new RequestListClipDeXuat(currentMovie.getContentId());
        request.setPage("1");
        request.setPage_size("100");

        viewModel.loadMovieList(request);
    }

    /**
     * The two flags are checked independently. Start resumes the media player at once and puts the
     * service back in the foreground with notification id 101 after 250 ms. Stop waits 250 ms and,
     * if the service is still active, leaves the foreground without removing the notification,
     * posts it again under id 101 and marks the service inactive.
     */
    public final void handleForegroundPlayback(boolean shouldStopForeground, boolean shouldStartForeground) {

        if (shouldStartForeground) {
            ((MusicPlayerImpl) musicPlayer).mediaPlayer.start();
            new Handler().postDelayed(() ->
                    musicService.startForeground(101, notificationHelper.build()), 250);
        }

        if (shouldStopForeground) {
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
    public void onBackPressed() {
        if (isBound)
            AppHelper.sendSeatEvent(1000, EventBus.getDefault());
        // Records the current position with status "-2" before leaving.
        saveBreakPoint("-2");
        super.onBackPressed();
    }

    @Override
    public void onPause() {

        super.onPause();
    }

    @SuppressLint("NewApi")
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Paired with logoutSession through the loading observer: this one dismisses the progress
     * dialog.
     */
    @Override
    public void clearCache() {
        DialogHelper.dismissProgressDialog();
    }

    @Override
    public void logoutSession() {
        // Shows a new progress dialog; clearCache dismisses it.
        DialogHelper.showProgressDialog(DialogHelper.createProgressDialog(this));
    }

    /**
     * Builds the title from the series name and the episode number. The duration is treated as
     * seconds and shown in minutes: "2700" becomes 2700 / 60 = 45, shown as 45'. A non-numeric
     * duration throws NumberFormatException, which the callers' ParseException handlers do not
     * catch.
     */
    public final void initView() throws ParseException {

        if (movieInfo != null && currentMovie != null && movieInfo.getContentName() != null && currentMovie.getContent_no() != null)
            tvTitle.setText(movieInfo.getContentName() + " - Tập " + currentMovie.getContent_no());
        else tvTitle.setText("Chưa có thông tin");
        if (currentMovie != null && currentMovie.getCateName() != null && currentMovie.getContentDuration() != null) {
            String rank = ((Integer.parseInt(currentMovie.getContentDuration()) / 60) + "") + "'";

            tvRankTime.setText(currentMovie.getCateName() + " - " + rank);
        }

        // The poster is the series image saved from the movie-list response; the logo falls back
        // to an empty string when the series has none.
        video_play_img.setUrlImage(imageUrl);
        String image = "";
        if (movieInfo != null && movieInfo.getLogo() != null) {
            image = movieInfo.getLogo();
        }
        video_play_img.showLogo(true, image);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_detail_movie_series;
    }

    /**
     * Saves the outgoing episode's position first, because playSelectedEpisode sets the flag again
     * and replaces currentMovie.
     */
    @Override
    public void onMoviePositionClick(PhimModel movie, int position) {
        saveBreakPoint("-2");
        playSelectedEpisode(movie, position);
    }

    @Override
    public void onReplay() {

    }

    @Override
    public void onPlayerPause() {
        // Switches the player to its landscape layout; onConfigurationChanged calls this for
        // landscape.
        if (video_play_img != null)
            video_play_img.updateLayout(true, screenWidth, portraitHeight, this, nextTitle, imageUrl);
    }

    @Override
    public void onPlayerResume() {
        // Goes through the back path so the "-2" breakpoint is saved, then finishes the activity.
        onBackPressed();
        finish();
    }

    @Override
    public void onPlayerStop() {
        video_play_img.updateLayout(false, screenWidth, portraitHeight, this, nextTitle, imageUrl);
    }

    @Override
    public void onRelease() {
        // Saves with status "-1"; if a save already ran for this episode, the cleared flag skips
        // it.
        saveBreakPoint("-1");

        if (hasNextEpisode) {
            if (video_play_img != null) {
                video_play_img.setVisibleNextVideo(true);
            }
        }
    }

    @Override
    public void setFullscreen(boolean isFull) {
        // Starts the successor found by loadNextEpisode at nextIndex; the isFull argument is not
        // used.
        playSelectedEpisode(nextMovie, nextIndex);
    }

    /**
     * Sets the save flag again, swaps in the episode, refreshes the header and requests its clip.
     * It then marks only the given position as selected and scrolls the episode list to it.
     */
    public final void playSelectedEpisode(PhimModel movie, int position) {
        canSaveBreakPoint = true;
        this.currentMovie = movie;
        try {
            initView();
            loadNextEpisode(currentMovie);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (episodeList.size() > 0) {
            for (int i = 0; i < episodeList.size(); i++) {
                PhimModel movieEpisode = episodeList.get(i);
                movieEpisode.setSelected(i == position ? "1" : "0");
            }
        }

        relatedAdapter.items = episodeList;
        relatedAdapter.notifyDataSetChanged();
        mRecyclerViewDeXuat.scrollToPosition(position);
    }

    /**
     * The loop stops one short of the end, so only an episode that has a successor sets
     * hasNextEpisode. With five episodes, the current one at index 1 gives nextIndex 2, while
     * index 4 leaves the flag false. The clip request sends the episode id plus the series id from
     * movieInfo, and its answer arrives in the getClipUrl observer.
     */
    public final void loadNextEpisode(PhimModel movie) {
        hasNextEpisode = false;
        if (movie.getContentId() != null && relatedList != null && relatedList.size() > 0)
            for (int i = 0; i < relatedList.size() - 1; i++) {
                if (relatedList.get(i) != null && relatedList.get(i).getContentId() != null)
                    if (movie.getContentId().equals(relatedList.get(i).getContentId())) {
                        nextMovie = relatedList.get(i + 1);
                        nextIndex = i + 1;
                        hasNextEpisode = true;
                        nextTitle = movieInfo.getContentName() + " Tập " + relatedList.get(i + 1).getContent_no();
                        break;
                    }
            }
        if (movie.getContentId() != null) {

            RequestListClipDeXuat request = new RequestListClipDeXuat(movie.getContentId());
            request.setMovie_id(movieInfo.getContentId());
            request.setPage("1");
            request.setPage_size("100");

            viewModel.loadClipLink(request);
        }
    }

    public final void saveBreakPoint(String contentStatus) {
        // Logs on every call, even when no request is sent.
        Log.e("SuperAppMovieActivity", "logSaveBreakPoint - ContentDuration - " + currentMovie.getContentDuration());
        if (canSaveBreakPoint && video_play_img != null) {
            // Sends the status, the player's current position as a string and the episode id, then
            // clears the flag so repeated calls for the same episode send nothing.
            RequestBreakPoint request = new RequestBreakPoint(contentStatus, String.valueOf(video_play_img.getCurrentPosition()), currentMovie.getContentId());
            viewModel.saveBreakPoint(request);
            canSaveBreakPoint = false;
        }
    }

    public final void updateTrailerList(ResponseListMovie listMovie) {
        // Wraps the single result in a one-item list; if the status is not "1" or the result is
        // null, the adapter keeps its previous items.
        if (listMovie.getStatus() != null && listMovie.getStatus().equals("1") && listMovie.getResult() != null) {
            List<PhimModel> list = new ArrayList<>();
            list.add(listMovie.getResult());
            trailerAdapter.items = list;
            trailerAdapter.notifyDataSetChanged();
        }
    }

    public final void updateReviewList(ResponseListMovie listMovie) {
        if (listMovie.getStatus() != null && listMovie.getStatus().equals("1") && listMovie.getResult() != null) {
            List<PhimModel> list = new ArrayList<>();
            list.add(listMovie.getResult());
            reviewAdapter.items = list;
            reviewAdapter.notifyDataSetChanged();
        }
    }

    //**********************************Xử lý Tabs*****************************************************//

    public static void refreshTabsStatic(MovieDetailSeriesActivity movieDetailSeriesTVActivity) {
        movieDetailSeriesTVActivity.resetTabs();
    }

    /**
     * Highlights the episode tab (colour, bold, indicator) and shows only the episode list, hiding
     * the review and trailer lists and their indicators.
     */
    public final void resetTabs() {
        AppHelper.setMovieSeriesTextColor(this, R.color.color_00F6FF, tvTapPhim);
        AppHelper.setMovieSeriesTextColor(this, R.color.color_C3C3C5, tvReView);
        AppHelper.setMovieSeriesTextColor(this, R.color.color_C3C3C5, tvTrailer);

        tvTapPhim.setTypeface(null, Typeface.BOLD); // Set the text style to bold
        tvReView.setTypeface(null, Typeface.NORMAL);
        tvTrailer.setTypeface(null, Typeface.NORMAL);

        viewTapPhim.setVisibility(View.VISIBLE);
        viewReView.setVisibility(View.GONE);
        viewTrailer.setVisibility(View.GONE);

        mRecyclerViewDeXuat.setVisibility(View.VISIBLE);
        mRecyclerViewTrailer.setVisibility(View.GONE);
        mRecyclerViewReview.setVisibility(View.GONE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait maps to updateLayout(false, …) through onPlayerStop, and landscape maps to
        // updateLayout(true, …) through onPlayerPause.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {// Code for portrait mode
            onPlayerStop();
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            onPlayerPause();
            // Code for landscape mode
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCreate(Placeholder placeholder) {

    }

    @Override
    public void onHideKeyboard() {
        // Acts only when some view has focus; HIDE_IMPLICIT_ONLY hides the keyboard only when it
        // was not shown explicitly.
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (this.getCurrentFocus() != null && inputManager != null)
            inputManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    @Override
    public void animateSlideIn() {
        // Slide transition applied right after the review-tab click starts the trailer screen.
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Of its callbacks, only onStateChanged acts; the other two are empty.
     */
    public class PlaybackStateListener extends PlaybackListener {
        @Override
        public void onPositionChanged(int state) {

        }

        @Override
        public void onPlaybackCompleted() {
        }

        @Override
        public void onStateChanged(int state) {
            // Bring the music service back to the foreground unless the player is in state 3 or 1
            if (((MusicPlayerImpl) musicPlayer).state != 3 && ((MusicPlayerImpl) musicPlayer).state != 1) {
                // Takes the start branch: the media player resumes and the service returns to the
                // foreground after 250 ms.
                handleForegroundPlayback(false, true);
            }
        }

    }

}
