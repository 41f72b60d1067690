/*
 * Home screen fragment that fills several horizontal rows (news, movies, clips, music, contest
 * events, contest submissions, chat contacts) and a banner slider from HomeViewModel LiveData.
 * loadData sizes the cards from the screen width, builds each row's list and adapter with this
 * fragment as listener, registers every observer, then calls refreshData to start the loads. Most
 * handlers share one status scheme: -1 sends seat event 105, 1 fills the row with the first item
 * as a large header card and the rest in the adapter, -2 and -4 post IntHolder 103 and 108, and
 * -999 asks for login with a callback. Event taps pick a screen by comparing the server's system
 * time with the submission and voting windows, and a PlaybackListener is attached to the player
 * borrowed from MainActivity and detached in onDestroy.
 */
package com.briveren.tnvn.ui.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.tnvn.MainActivity;
import com.briveren.tnvn.R;
import com.briveren.tnvn.applications.TNVNApps;
import com.briveren.tnvn.model.BannerModel;
import com.briveren.tnvn.model.ChatHomeModel;
import com.briveren.tnvn.model.ContentClipModel;
import com.briveren.tnvn.model.ContentItemHome;
import com.briveren.tnvn.model.ContentItemNews;
import com.briveren.tnvn.model.EventModel;
import com.briveren.tnvn.model.HomeItemModel;
import com.briveren.tnvn.model.LocationModel;
import com.briveren.tnvn.model.PhimModel;
import com.briveren.tnvn.model.Song;
import com.briveren.tnvn.model.UserInfo;
import com.briveren.tnvn.model.request.RequestEvent;
import com.briveren.tnvn.model.request.RequestGetInfoUser;
import com.briveren.tnvn.model.request.RequestListClipDeXuat;
import com.briveren.tnvn.model.response.PointSettingModel;
import com.briveren.tnvn.model.response.SubmissionModel;
import com.briveren.tnvn.music.playback.MusicService;
import com.briveren.tnvn.ui.activity.EditProfileNewActivity;
import com.briveren.tnvn.ui.activity.EntertainmentActivity;
import com.briveren.tnvn.ui.activity.NewsTextDetailActivity;
import com.briveren.tnvn.ui.activity.OnlineDetailActivity;
import com.briveren.tnvn.ui.activity.event.ChiTietCuocThiDaKetThucActivity;
import com.briveren.tnvn.ui.activity.event.ChiTietCuocThiKhongNopBaiThi;
import com.briveren.tnvn.ui.activity.event.ChiTietCuocThiSapDienRa1Activity;
import com.briveren.tnvn.ui.activity.event.CuocThiDangDienRa1Activity;
import com.briveren.tnvn.ui.activity.event.CuocThiDangDienRa2Activity;
import com.briveren.tnvn.ui.activity.event.EventActivity;
import com.briveren.tnvn.ui.activity.event.SubmissionDetailActivity;
import com.briveren.tnvn.ui.activity.event.SubmissionVotingActivity;
import com.briveren.tnvn.ui.activity.music.MVMusicDetailActivity;
import com.briveren.tnvn.ui.activity.music.PlayDetailMusicActivity;
import com.briveren.tnvn.utils.widgets.RoundRectCornerImageView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.util.AppHelper;
import app.util2.AppConfig;
import app.home.adapter.BannerAdapter;
import app.home.adapter.ChatAdapter;
import app.home.adapter.ClipAdapter;
import app.home.adapter.DetailEventAdapter;
import app.home.adapter.EventAdapter;
import app.home.adapter.MovieAdapter;
import app.home.adapter.MusicAdapter;
import app.home.adapter.NewsAdapter;
import app.ui.pager.ImageLoader;
import app.ui.base.ScrollableFragment;
import app.ui.callback.HomeItemListener;
import app.ui.callback.MediaListener;
import app.player.MusicPlayer;
import app.player.MusicPlayerImpl;
import app.player.NotificationFactory;
import app.ui.handlers.HomeCallback;
import app.ui.handlers.HomeClipClickListener;
import app.ui.handlers.HomeClipClickListener2;
import app.ui.handlers.HomeContactClickListener;
import app.ui.handlers.HomeContentItemClickListener;
import app.ui.handlers.HomeEventClickListener;
import app.ui.handlers.HomeLayoutManager;
import app.ui.handlers.HomeMainActivityClickListener;
import app.ui.handlers.HomeMovieClickListener;
import app.ui.handlers.HomeMusicClickListener;
import app.ui.handlers.HomeLoadCallback;
import app.ui.handlers.HomeOngoingClickListener;
import app.ui.handlers.HomePhimClickListener;
import app.ui.handlers.HomeRefreshCallback;
import app.ui.handlers.HomeRefreshCallback2;
import app.ui.handlers.HomeSongClick;
import app.ui.handlers.HomeSubmissionClickListener;
import app.ui.handlers.HomeTabClick;
import app.ui.handlers.HomeUpdateCallback;
import app.ui.handlers.HomeUserCallback;
import app.ui.handlers.HomeVideoReload;
import app.ui.handlers.HomeVideoStart;
import app.ui.handlers.HomeVideoStop;
import app.ui.handlers.ShareContestDialogFragment;
import app.ui.handlers.SubmissionVoteClickListener;
import app.viewmodel.HomeViewModel;
import app.dialog.AppSession;
import app.dialog.AppUtils;
import app.dialog.IntHolder;
import app.submission.dialog.VoteSuccessFragment;
import app.data.local.prefs.JsonUtils;

import ss.com.bannerslider.Slider;

import vn.briveren.ott.OttApi;
import vn.briveren.ott.model.Contact;
import vn.briveren.ott.pubsub.event.OttCheckSyncContactEvent;
import vn.briveren.ott.pubsub.event.OttContactEvent;

/**
 * Adapters built in loadData get this fragment as their listener, so item taps from every row come
 * back through the HomeItemListener and MediaListener methods below. The view fields are
 * dereferenced in loadData and refreshData, most without null checks, so they must already point
 * at views when those run.
 */
public class HomeFragment extends ScrollableFragment implements HomeItemListener, MediaListener {

    /**
     * Header-card views of the news row; the first news item fills them and the remaining items go
     * to mRecyclerview1.
     */
    public TextView tvTitleList1, tvTitleHeader1, tvTime1, tvNumberView1;
    public RoundRectCornerImageView imgHeader1;
    public HomeViewModel homeViewModel;
    /**
     * Points at the data list of the latest successful main response; only element 0 is read, as
     * the news section.
     */
    public List<HomeItemModel> homeItems;
    public ConstraintLayout rltBanner, updateContact;
    public Slider sliderImage;
    /**
     * Row containers switched between VISIBLE and GONE by the observers; lnLayoutNews, lnLayout2,
     * lnLayoutMusic and lnLayout4 start hidden in loadData and show only when their response has
     * items.
     */
    public LinearLayout lnLayout2, lnXemTatCa1, lnLayout4, lnLayoutEvent, lnShare, lnBinhChon,
            lnLayoutMusic, lnInfoSubmit, lnChat, lnLayoutNews, lnXemTatCa2, lnXemTatCa4, lnXemTatCaEvent,
            lnLayoutEventDetail, lnXemTatCaMusic, lnXemTatCaDetailEvent;
    public ImageView imgHeaderDetailEvent, imgEventDetail, imgHeartDetailEvent;
    public TextView tvNameDetailEvent, tvPoint, tvDesciptionDetailEvent, tvTitleDetailEvent,
            tvNumberBinhChon, tvNumberShare;
    public RelativeLayout rltBangXepHang, rltHeaderDetailEvent, rltNumberBinhChon;
    public RoundRectCornerImageView imgHeader2, imgHeader4, imgHeaderMusic;
    /**
     * Pixel sizes derived from the screen width in loadData; bannerWidth and bannerHeight size
     * every header image, and eventItemHeight is passed to EventAdapter.
     */
    public int bannerWidth, bannerHeight, eventItemWidth, eventItemHeight;
    public RecyclerView mRecyclerview1, mRecyclerview2, mRecyclerview4, mRecyclerviewEvent,
            mRecyclerviewDetailEvent, rvChat, mRecyclerviewMusic;
    /**
     * Row items after the header item has been taken off; each list object is handed to its
     * adapter once, then cleared and refilled on every response.
     */
    public List<ContentItemHome> newsList;
    public List<EventModel> eventList;
    public List<SubmissionModel> submissionList;
    public List<Song> musicList;
    public NewsAdapter newsAdapter;
    public ClipAdapter clipAdapter;
    public MovieAdapter movieAdapter;
    public EventAdapter eventAdapter;
    /**
     * Its showActions flag is turned off once voting has ended, and onSubmissionMenuClick reads it
     * to choose the screen.
     */
    public DetailEventAdapter detailEventAdapter;
    public MusicAdapter musicAdapter;
    public List<ContentClipModel> clipList;
    public List<PhimModel> movieList;
    public TextView tvTitleList2, tvTitleList4, tvTime2, tvNumberView2, tvTitleHeader2,
            tvTime4, tvNumberView4, tvTitleHeader4, tvTitleListMusic,
            tvTimeMusic, tvNumberViewMusic, tvTitleHeaderMusic;
    /**
     * eventCardWidth scaled by 118/208, passed as the second size to the detail-event, news,
     * movie, clip and music adapters.
     */
    public int detailEventWidth;
    public Button btnSynContact;
    /**
     * Backs ChatAdapter; onChatEvent rebuilds it with myChatModel at index 0, and the chat click
     * handler treats position 0 as the add-friend entry.
     */
    public ArrayList<ChatHomeModel> chatList = new ArrayList<>();
    public ChatHomeModel myChatModel;
    public ChatAdapter chatAdapter;
    /**
     * halfItemWidth feeds the eventCardWidth calculation; newsItemWidth is the screen width minus
     * 250, halved.
     */
    public int halfItemWidth, newsItemWidth, eventCardWidth;
    /**
     * Points shown as +N on the vote and share buttons, taken from the care event's point
     * settings. myVotePoints is later parsed with Integer.parseInt, so it must stay a whole-number
     * string.
     */
    public String myVotePoints = "0";
    public String mySharePoints = "0";
    /**
     * Rebuilt on every successful user-info response from the activities whose mother id matches
     * AppSession.typeCodeZeroOne; its size decides onlineStudyEnabled.
     */
    public ArrayList<LocationModel> locationList;
    /**
     * Event whose submission profile was requested in openEventDetail; the profile-submission
     * observer reads and updates it, so it must be set before loadProfileSubmission is called.
     */
    public EventModel currentEvent;
    public UserInfo userInfo;
    /**
     * Boxed flag persisted as boolean_permission_online_study; banner type 6 reads the stored
     * value, not this field.
     */
    public Boolean onlineStudyEnabled = false;
    /**
     * Submission being voted on; set in onSubmissionClick just before voteSubmission so the
     * vote-result observer can show it in VoteSuccessFragment.
     */
    public SubmissionModel selectedSubmission;
    /**
     * Event from the care-event response; the submission row, vote requests and the reload after
     * IntHolder 201 all use it, so those paths need a care-event response first.
     */
    public EventModel selectedEvent;
    /**
     * Player, listener, notification builder and service are borrowed from the host MainActivity
     * in loadData; every use casts the player to MusicPlayerImpl.
     */
    public MusicPlayer musicPlayer;
    public HomeFragment.PlaybackListener playbackListener;
    public NotificationFactory notificationHelper;
    public MusicService musicService;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }


    /**
     * Runs setup in a fixed order: measure the display and derive card sizes, create each row's
     * list and adapter, register every ViewModel observer, install the "see all" click listeners,
     * then call refreshData so the loads it starts report to observers that already exist. Last it
     * attaches a PlaybackListener to the shared player.
     */
    @Override
    public void loadData() {
        // Worked example for a 1080-pixel-wide screen: bannerWidth 1050, bannerHeight 1050*9/16 =
        // 590 with integer division, halfItemWidth 500, newsItemWidth 415.
        DisplayMetrics metrics = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int widthPixels = metrics.widthPixels;
        bannerWidth = widthPixels - 30;
        bannerWidth = widthPixels - 30;
        // eventItemHeight gets 2/5 of the width here, but it is overwritten below before any
        // adapter reads it.
        eventItemWidth = bannerWidth;
        eventItemHeight = eventItemWidth * 2 / 5;
        bannerHeight = eventItemWidth * 9 / 16;

        halfItemWidth = widthPixels / 2 - 40;

        // eventCardWidth drives every horizontal card; with eventCardWidth 416, detailEventWidth
        // is 416*118/208 = 236 and eventItemHeight 416*9/16 = 234.
        eventCardWidth = AppHelper.computeRatioSum(halfItemWidth, 2, 3, widthPixels, 200, 2);
        detailEventWidth = eventCardWidth * 118 / 208;
        eventItemHeight = eventCardWidth * 9 / 16;

        newsItemWidth = ((widthPixels - 250) / 2);
        int newsItemHeight = newsItemWidth * 9 / 16;


        // The backing lists are created even when a RecyclerView is absent, so the observers can
        // always clear and refill them; the adapter stays null in that case.
        homeItems = new ArrayList<>();
        eventList = new ArrayList<>();
        if (mRecyclerviewEvent != null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            mRecyclerviewEvent.setLayoutManager(layoutManager);
            // EventAdapter gets the card width and the 16:9 height computed above.
            eventAdapter = new EventAdapter(getContext(), eventList, eventCardWidth, eventItemHeight);
            eventAdapter.listener = this;
            mRecyclerviewEvent.setAdapter(eventAdapter);
            mRecyclerviewEvent.setNestedScrollingEnabled(false);
        }

        submissionList = new ArrayList<>();
        if (mRecyclerviewDetailEvent != null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            mRecyclerviewDetailEvent.setLayoutManager(layoutManager);
            detailEventAdapter = new DetailEventAdapter(getContext(), submissionList, eventCardWidth, detailEventWidth);
            detailEventAdapter.listener = this;
            mRecyclerviewDetailEvent.setAdapter(detailEventAdapter);
            mRecyclerviewDetailEvent.setNestedScrollingEnabled(false);
        }

        newsList = new ArrayList<>();
        if (mRecyclerview1 != null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            mRecyclerview1.setLayoutManager(layoutManager);
            newsAdapter = new NewsAdapter(getContext(), newsList, eventCardWidth, detailEventWidth);
            newsAdapter.listener = this;
            mRecyclerview1.setAdapter(newsAdapter);
            mRecyclerview1.setNestedScrollingEnabled(false);
        }

        movieList = new ArrayList<>();
        if (mRecyclerview2 != null) {
            movieAdapter = new MovieAdapter(getContext(), movieList, eventCardWidth, detailEventWidth);
            movieAdapter.listener = this;
            mRecyclerview2.setAdapter(movieAdapter);
            // A one-span horizontal grid lays the items out as a single scrolling row, like the
            // linear managers of the news and event rows.
            final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1, RecyclerView.HORIZONTAL, false);
            mRecyclerview2.setLayoutManager(layoutManager);
            mRecyclerview2.setNestedScrollingEnabled(false);
        }

        clipList = new ArrayList<>();
        if (mRecyclerview4 != null) {
            clipAdapter = new ClipAdapter(getContext(), clipList, eventCardWidth, detailEventWidth);
            clipAdapter.listener = this;
            mRecyclerview4.setAdapter(clipAdapter);
            final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1, RecyclerView.HORIZONTAL, false);
            mRecyclerview4.setLayoutManager(layoutManager);
            mRecyclerview4.setNestedScrollingEnabled(false);
        }

        musicList = new ArrayList<>();
        if (mRecyclerviewMusic != null) {
            musicAdapter = new MusicAdapter(getContext(), musicList, eventCardWidth, detailEventWidth);
            musicAdapter.listener = this;
            mRecyclerviewMusic.setAdapter(musicAdapter);
            final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1, RecyclerView.HORIZONTAL, false);
            mRecyclerviewMusic.setLayoutManager(layoutManager);
            mRecyclerviewMusic.setNestedScrollingEnabled(false);
        }

        // rvChat is used without a null check. Turning off motion-event splitting keeps two
        // fingers from dispatching to two chat items at once, and fixed size tells the
        // RecyclerView that adapter changes do not change its own size.
        rvChat.setMotionEventSplittingEnabled(false);
        rvChat.setHasFixedSize(true);
        rvChat.setNestedScrollingEnabled(false);

        // HomeLayoutManager is given the fragment as well as the activity, and is set to scroll
        // horizontally.
        LinearLayoutManager layoutManager = new HomeLayoutManager(this, getActivity());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvChat.setLayoutManager(layoutManager);

        // Taps are refused with an error toast while AppSession.sessionActive is false; the toast
        // is shown only when the fragment is attached, so requireActivity is not reached on a
        // detached fragment.
        chatAdapter = new ChatAdapter(getActivity(), chatList, (position, itemType) -> {
            if (!AppSession.sessionActive) {
                if (getActivity() != null && isAdded()) {
                    es.dmoral.toasty.Toasty.error(getActivity(), requireActivity().getString(R.string.sErrorConnectServer)).show();
                }
                return;
            }
            // Position 0 is the entry onChatEvent puts first (myChatModel), so it opens
            // add-friend; any other position opens the chat for that contact, which needs the host
            // to be MainActivity.
            if (position == 0) {
                OttApi.getInstance().showAddFriend();
                return;
            }
            OttApi.showChat((MainActivity) getActivity(), chatList.get(position).getContact());
        });
        rvChat.setAdapter(chatAdapter);

        // The four media rows start hidden and are made visible only by an observer that receives
        // items.
        lnLayoutNews.setVisibility(View.GONE);
        lnLayout2.setVisibility(View.GONE);
        lnLayoutMusic.setVisibility(View.GONE);
        lnLayout4.setVisibility(View.GONE);

        // Scoped to this fragment. Every observer uses the fragment as lifecycle owner.
        homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        // The loading flag shows or hides the progress dialog from the base fragment.
        homeViewModel.getLoading().observe(this, (rs) -> {
            if (rs) {
                showProgressDialog();
            } else {
                hideProgressDialog();
            }
        });
        // Main-list handler, where status is a string. The first HomeItemModel is the news
        // section: its first content item becomes the header card and the rest fill the news row.
        homeViewModel.getListMain().observe(this, (d) -> {
            // ames_status is stored whenever present, before any status check, so error responses
            // update it too.
            if (d.ames_status != null) {
                JsonUtils.saveValue("key_ames_lympic", d.ames_status);
            }
            // Status "-1" sends seat event 105 and leaves every row as it is.
            if (d.status != null && d.status.equals("-1")) {
                AppHelper.sendSeatEvent(105, EventBus.getDefault());
                return;
            }
            if (d.status != null && d.status.equals("1")) {
                if (d.data != null && d.data.size() > 0) {
                    AppHelper.newBuilderFromString("listHome: ").append(d.data.size()).toString();
                    AppUtils.onHomeDataLoaded();
                    // The previous list object is cleared before homeItems is pointed at the new
                    // response data.
                    homeItems.clear();
                    homeItems = d.data;

                    lnLayoutNews.setVisibility(View.VISIBLE);
                    HomeItemModel tempHomeModel = homeItems.get(0);
                    // The row list is emptied and the adapter told before the new header is
                    // filled, so stale cards vanish even if the section turns out empty.
                    newsList.clear();
                    if (newsAdapter != null) newsAdapter.notifyDataSetChanged();
                    tvTitleList1.setText(getString(R.string.news));
                    // getContentList() is dereferenced without a null check.
                    if (tempHomeModel.getContentList().size() > 0) {
                        lnLayoutNews.setVisibility(View.VISIBLE);
                        ContentItemHome temp = tempHomeModel.getContentList().get(0);
                        if (temp.getTitle() != null) {
                            tvTitleHeader1.setText(temp.getTitle());
                        } else {
                            tvTitleHeader1.setText(R.string.no_info);
                        }
                        // Missing values fall back: title and time to no_info, view count to "0".
                        if (temp.getUpdateTimeVal() != null) {
                            tvTime1.setText(AppUtils.formatRelativeTime(temp.getUpdateTimeVal()));
                        } else {
                            tvTime1.setText(getString(R.string.no_info));
                        }

                        if (temp.getViewCount() != null) {
                            tvNumberView1.setText(temp.getViewCount());
                        } else {
                            tvNumberView1.setText("0");
                        }

                        String urlImage = "";
                        if (temp.getImage() != null) {
                            urlImage = temp.getImage();
                        }

                        // The header image is forced to bannerWidth by bannerHeight, a 16:9 box;
                        // the listener on the whole row opens the header item.
                        imgHeader1.getLayoutParams().height = bannerHeight;
                        imgHeader1.getLayoutParams().width = bannerWidth;

                        if (imgHeader1 != null) {
                            ((com.bumptech.glide.RequestBuilder) AppHelper.loadImageWithPlaceholder(imgHeader1, urlImage, R.drawable.default_image)).into(imgHeader1);
                        }
                        lnLayoutNews.setOnClickListener(new HomeContentItemClickListener(this, temp));

                        // The header is removed from the response's own content list, so with five
                        // items the card shows item 1 and the row items 2 to 5; with one item the
                        // row list stays empty.
                        if (tempHomeModel.getContentList().size() > 1) {
                            tempHomeModel.getContentList().remove(0);
                            newsList.addAll(tempHomeModel.getContentList());
                            newsAdapter.items = newsList;
                            newsAdapter.notifyDataSetChanged();
                        }
                        // Returning here skips the fallback at the end that hides the row.
                        return;
                    }
                    lnLayoutNews.setVisibility(View.GONE);
                    return;
                }
            }
            // Reached for any status other than "1" and "-1", and for status "1" with no data: -2
            // posts IntHolder 103, -4 posts 108, -999 asks for login with HomeVideoReload, and the
            // news row is hidden in every case.
            if (d.status != null && d.status.equals("-2")) {
                EventBus.getDefault().post(new IntHolder(103));
            } else if (d.status != null && d.status.equals("-4")) {
                EventBus.getDefault().post(new IntHolder(108));
            } else if (d.status != null && d.status.equals("-999")) {
                AppUtils.requestLogin(new HomeVideoReload(this));
            }
            lnLayoutNews.setVisibility(View.GONE);
        });


        // Movies and clips come in one response. Both rows are hidden first, and each is shown
        // again only if its list is non-empty.
        homeViewModel.getListHome().observe(this, (d) -> {

            // Here status is an int; -1 sends seat event 105 without touching either row.
            if (d.getStatus() == -1) {
                AppHelper.sendSeatEvent(105, EventBus.getDefault());
                return;
            }
            if (d.getStatus() == 1 && d.data != null) {
                hideMovieAndClipSections();

                if (d.getData().getDataMovie() != null) {
                    // This is the response's own ArrayList, so removing its first element below
                    // changes the response object.
                    ArrayList<PhimModel> list = d.getData().getDataMovie();
                    movieList.clear();
                    if (movieAdapter != null) movieAdapter.notifyDataSetChanged();
                    tvTitleList2.setText(getString(R.string.home_title_digimove));
                    if (list.size() > 0) {
                        lnLayout2.setVisibility(View.VISIBLE);
                        PhimModel sel = list.get(0);
                        if (sel.getContentName() != null) {
                            tvTitleHeader2.setText(sel.getContentName());
                        } else {
                            tvTitleHeader2.setText(getString(R.string.no_info));
                        }
                        // SERIES items show the episode count formatted with string_double and the
                        // ep label, SINGLE items show their duration; any other type, or a missing
                        // value, leaves tvTime2 with its earlier text.
                        if (sel.getTotalEp() != null && "SERIES".equals(sel.getContentType())) {
                            tvTime2.setText(String.format(getString(R.string.string_double), sel.getTotalEp(), getString(R.string.ep)));
                        } else if (sel.getContentDuration() != null && "SINGLE".equals(sel.getContentType())) {
                            tvTime2.setText(sel.getContentDuration());
                        }

                        if (sel.getViewCount() != null) {
                            tvNumberView2.setText(sel.getViewCount());
                        } else {
                            tvNumberView2.setText("0");
                        }
                        String urlImage = "";
                        if (sel.getImg() != null) {
                            urlImage = sel.getImg();
                        }

                        imgHeader2.getLayoutParams().height = bannerHeight;
                        imgHeader2.getLayoutParams().width = bannerWidth;

                        if (imgHeader2 != null) {
                            ((com.bumptech.glide.RequestBuilder) AppHelper.loadImageWithPlaceholder(imgHeader2, urlImage, R.drawable.default_image)).into(imgHeader2);
                        }
                        lnLayout2.setOnClickListener(new HomePhimClickListener(this, sel));
                        // Same split as the news row: item 0 is the header card, items from index
                        // 1 go to movieAdapter.
                        if (list.size() > 1) {
                            list.remove(0);
                            movieList.addAll(list);
                            movieAdapter.movies = movieList;
                            movieAdapter.notifyDataSetChanged();
                        }


                    } else {
                        lnLayout2.setVisibility(View.GONE);
                    }


                }

                // The clip block runs apart from the movie block, so one row can appear without
                // the other; the author name takes the place of the time line.
                if (d.getData().getDataClip() != null) {
                    ArrayList<ContentClipModel> list = d.getData().getDataClip();
                    clipList.clear();
                    if (clipAdapter != null) clipAdapter.notifyDataSetChanged();
                    tvTitleList4.setText(getString(R.string.home_title_digiclip));
                    if (list.size() > 0) {
                        lnLayout4.setVisibility(View.VISIBLE);
                        ContentClipModel sel = list.get(0);
                        if (sel.getContent_name() != null) {
                            tvTitleHeader4.setText(sel.getContent_name());
                        } else {
                            tvTitleHeader4.setText(getString(R.string.no_info));
                        }
                        if (sel.getAuthor() != null) {
                            tvTime4.setText(sel.getAuthor());
                        } else {
                            tvTime4.setText(getString(R.string.no_info));
                        }

                        if (sel.getView_count() != null) {
                            tvNumberView4.setText(sel.getView_count());
                        } else {
                            tvNumberView4.setText("0");
                        }
                        String urlImage = "";
                        if (sel.getImg() != null) {
                            urlImage = sel.getImg();
                        }

                        imgHeader4.getLayoutParams().height = bannerHeight;
                        imgHeader4.getLayoutParams().width = bannerWidth;

                        if (imgHeader4 != null) {
                            ((com.bumptech.glide.RequestBuilder) AppHelper.loadImageWithPlaceholder(imgHeader4, urlImage, R.drawable.default_image)).into(imgHeader4);
                        }
                        lnLayout4.setOnClickListener(new HomeClipClickListener(this, sel));
                        if (list.size() > 1) {
                            list.remove(0);
                            clipList.addAll(list);
                            clipAdapter.items = clipList;
                            clipAdapter.notifyDataSetChanged();
                        }


                    } else {
                        lnLayout4.setVisibility(View.GONE);
                    }


                }


            } else {
                if (d.getStatus() == -2) {
                    EventBus.getDefault().post(new IntHolder(103));
                } else if (d.getStatus() == -4) {
                    EventBus.getDefault().post(new IntHolder(108));
                } else if (d.getStatus() == -999) {
                    AppUtils.requestLogin(new HomeVideoStop(this));
                }
                hideMovieAndClipSections();
            }

        });

        // Event-row handler: a non-empty list goes through updateEventList, which shows the row;
        // an empty list hides it. Error statuses post events or ask for login but leave the row's
        // visibility unchanged.
        homeViewModel.getHomeEvent().observe(this, (d) -> {
            if (d.getStatus() == -1) {
                AppHelper.sendSeatEvent(105, EventBus.getDefault());
                return;
            }
            if (d.getStatus() == 1) {
                if (d.data != null && d.getData().size() > 0) {
                    try {
                        // updateEventList declares ParseException; it is only logged, leaving the
                        // row as it was.
                        updateEventList(d.data);

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } else {
                    lnLayoutEvent.setVisibility(View.GONE);
                }
            } else if (d.getStatus() == -2) {
                EventBus.getDefault().post(new IntHolder(103));
            } else if (d.getStatus() == -4) {
                EventBus.getDefault().post(new IntHolder(108));
            } else if (d.getStatus() == -999) {
                AppUtils.requestLogin(new HomeVideoStart(this));
            }

        });

        // The first song becomes the header card and the rest go to musicAdapter. Non-1 statuses
        // run the shared error handling and hide the music row.
        homeViewModel.getListHomeMusic().observe(this, (d) -> {
            if (d.getStatus() == -1) {
                AppHelper.sendSeatEvent(105, EventBus.getDefault());
                return;
            }
            if (d.getStatus() == 1 && d.getData() != null && d.getData().size() > 0) {
                // Copying into a new ArrayList means removing the header below leaves the
                // response's own list intact, unlike the movie and clip handlers.
                ArrayList<Song> list = new ArrayList<>(d.getData());
                musicList.clear();
                if (musicAdapter != null) musicAdapter.notifyDataSetChanged();
                tvTitleList2.setText(getString(R.string.home_title_digimove));
                if (list.size() > 0) {
                    lnLayoutMusic.setVisibility(View.VISIBLE);
                    Song sel = list.get(0);
                    if (sel.getName() != null) {
                        tvTitleHeaderMusic.setText(sel.getName());
                    } else {
                        tvTitleHeaderMusic.setText(getString(R.string.no_info));
                    }
                    // Only the first artist is shown, and only when it has a name; otherwise the
                    // line is blanked.
                    if (sel.getArtists() != null && sel.getArtists().size() > 0 && sel.getArtists().get(0).getName() != null) {
                        tvTimeMusic.setText(sel.getArtists().get(0).getName());
                    } else {
                        tvTimeMusic.setText("");
                    }

                    if (sel.getView_count() != null) {
                        tvNumberViewMusic.setText(sel.getView_count());
                    } else {
                        tvNumberViewMusic.setText("0");
                    }
                    String urlImage = "";
                    if (sel.getImage_link() != null) {
                        urlImage = sel.getImage_link();
                    }

                    imgHeaderMusic.getLayoutParams().height = bannerHeight;
                    imgHeaderMusic.getLayoutParams().width = bannerWidth;
                    if (imgHeaderMusic != null) {
                        ((com.bumptech.glide.RequestBuilder) AppHelper.loadImageWithPlaceholder(imgHeaderMusic, urlImage, R.drawable.default_image)).into(imgHeaderMusic);
                    }
                    lnLayoutMusic.setOnClickListener(new HomeSongClick(this, sel));
                    if (list.size() > 1) {
                        list.remove(0);
                        musicList.addAll(list);
                        musicAdapter.songs = musicList;
                        musicAdapter.notifyDataSetChanged();
                    }


                } else {
                    lnLayoutMusic.setVisibility(View.GONE);
                }
            } else {
                if (d.getStatus() == -2) {
                    EventBus.getDefault().post(new IntHolder(103));
                } else if (d.getStatus() == -4) {
                    EventBus.getDefault().post(new IntHolder(108));
                } else if (d.getStatus() == -999) {
                    AppUtils.requestLogin(new HomeRefreshCallback(this));
                }
                lnLayoutMusic.setVisibility(View.GONE);
            }

        });


        // Banner handler: only banners whose own status is 1 go to the slider, so an inactive
        // banner is neither shown nor clickable.
        homeViewModel.getListBanner().observe(this, (d) -> {
            if (d.getStatus() == -1) {
                AppHelper.sendSeatEvent(105, EventBus.getDefault());
                return;
            }
            if (d.getStatus() == 1) {
                if (d.data != null && d.data.size() > 0) {
                    ArrayList<BannerModel> listBanner = d.data;
                    rltBanner.setVisibility(View.VISIBLE);

                    ArrayList<BannerModel> listBannerSliderAdapter = new ArrayList<>();

                    for (BannerModel banner : listBanner) {
                        if (banner.getStatus() == 1) {
                            listBannerSliderAdapter.add(banner);
                        }
                    }

                    BannerAdapter bannerAdapter = new BannerAdapter(listBannerSliderAdapter);
                    // The slider advances on its own every 3000 ms.
                    sliderImage.setInterval(3000);

                    sliderImage.setAdapter(bannerAdapter);
                    // slide positions follow the adapter's list of active banners
                    sliderImage.setOnSlideClickListener((position) -> onBannerClick(
                            listBannerSliderAdapter.get(listBannerSliderAdapter.size() <= 1 ? 0 : position)));
                    return;
                }
            }
            if (d.getStatus() == -2) {
                EventBus.getDefault().post(new IntHolder(103));
            } else if (d.getStatus() == -4) {
                EventBus.getDefault().post(new IntHolder(108));
            } else if (d.getStatus() == -999) {
                AppUtils.requestLogin(new HomeCallback(this));
            }
            // Status 1 with no banners falls through to here and hides the banner area, as do all
            // error statuses.
            rltBanner.setVisibility(View.GONE);

        });
        // A null response or null result shows a connection-error toast instead of opening the
        // movie.
        homeViewModel.getListMovie().observe(this, (movie) -> {
            if (movie != null && movie.getResult() != null) {
                openMovieDetail(movie.getResult());
            } else {
                es.dmoral.toasty.Toasty.error(getContext(), getString(R.string.sErrorConnectServer)).show();
            }
        });
        // Unlike the other observers, statuses "-1", "-2" and "-4" are dropped here with no event.
        homeViewModel.getUserInfo().observe(this, (response) -> {
            // Only "-999" and "1" act; status is compared as a string, and a null status is
            // ignored entirely.
            if (response.getStatus() != null && response.getStatus().equals("-1")) {
                return;
            }
            if (response.getStatus() != null && response.getStatus().equals("-2")) {
                return;
            }
            if (response.getStatus() != null && response.getStatus().equals("-4")) {
                return;
            }
            if (response.getStatus() != null && response.getStatus().equals("-999")) {
                AppUtils.requestLogin(new HomeUserCallback(this));
                return;
            }

            if (response.getStatus() != null && response.getStatus().equals("1")) {
                if (response.getData() != null && response.getData().size() > 0) {
                    // The previous user is dropped before the first element of the response is
                    // taken.
                    if (userInfo != null) {
                        userInfo = null;
                    }
                    locationList = new ArrayList<>();
                    userInfo = response.getData().get(0);
                    // Returning here also skips saving the permission flag, so the stored value
                    // stays as it was.
                    if (userInfo == null) return;
                    Activity activity = hostActivity;
                    if (activity == null || activity.isFinishing()) return;

                    // Worked example: three activities of which one has the matching mother id
                    // give locationList size 1 and onlineStudyEnabled true; none matching gives
                    // false.
                    if (userInfo.getActivities() != null) {
                        for (int i = 0; i < userInfo.getActivities().size(); i++) {
                            if (userInfo.getActivities().get(i).getMotherId() != null && userInfo.getActivities().get(i).getMotherId().equals(AppSession.typeCodeZeroOne)) {
                                AppHelper.addActivityItem(userInfo, i, locationList);
                            }
                        }
                    }

                    onlineStudyEnabled = (locationList.size() > 0) ? true : false;
                }
                // The flag is saved on every status "1" response; with empty data it saves the
                // field's current value, which loadData resets to false.
                if (onlineStudyEnabled) {
                    JsonUtils.saveBoolean("boolean_permission_online_study", true);
                } else {
                    JsonUtils.saveBoolean("boolean_permission_online_study", false);
                }
            }

        });

        // Care-event handler: stores the event in selectedEvent, reads the vote and share points,
        // maps type to statusEvent, then uses the server's system time to decide whether the
        // submission row is loaded.
        homeViewModel.getCareEvent().observe(this, (d) -> {
            if (d.getStatus() == -1) {
                AppHelper.sendSeatEvent(105, EventBus.getDefault());
                return;
            }
            if (d.getStatus() == 1) {
                if (d.data != null) {
                    selectedEvent = d.data;
                    // Points are read only when there are at least two settings; action type "1"
                    // sets the vote points and "2" the share points, an empty point becoming "0".
                    // With a single setting the previous values stay.
                    if (selectedEvent.getPointSettings() != null && selectedEvent.getPointSettings().size() > 1) {

                        for (PointSettingModel p :
                                selectedEvent.getPointSettings()) {
                            if ("1".equals(p.getActionType())) {
                                myVotePoints = org.apache.commons.lang3.StringUtils.defaultIfEmpty(p.getPoint(), "0");
                            }
                            if ("2".equals(p.getActionType())) {
                                mySharePoints = org.apache.commons.lang3.StringUtils.defaultIfEmpty(p.getPoint(), "0");
                            }
                        }
                    }

                    // Times that are missing or fail to parse stay 0, so a missing start counts as
                    // already started and a missing end as already ended once the system time is
                    // positive.
                    long endDateVoteEvent = 0L;
                    long startDateVoteEvent = 0L;
                    long milliSecondsCurrent = 0L;
                    if (selectedEvent.getVotingEndTime() != null) {
                        try {
                            endDateVoteEvent = AppUtils.parseDateToMillis(selectedEvent.getVotingEndTime());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                    if (selectedEvent.getVotingStartTime() != null) {
                        try {
                            startDateVoteEvent = AppUtils.parseDateToMillis(selectedEvent.getVotingStartTime());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                    if (selectedEvent.getSystemTime() != null) {
                        try {
                            milliSecondsCurrent = AppUtils.parseDateToMillis(selectedEvent.getSystemTime());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }

                    // Same type-to-statusEvent mapping as updateEventList: "0" gives "1", "1"
                    // gives "2", "2" gives "3", anything else "0".
                    if (selectedEvent.getType() != null
                            && selectedEvent.getType().equals("0")) {
                        selectedEvent.setStatusEvent("1");
                    } else if (selectedEvent.getType() != null
                            && selectedEvent.getType().equals("1")) {
                        selectedEvent.setStatusEvent("2");
                    } else if (selectedEvent.getType() != null
                            && selectedEvent.getType().equals("2")) {
                        selectedEvent.setStatusEvent("3");
                    } else {
                        selectedEvent.setStatusEvent("0");
                    }

                    // Example: start 1000, end 2000, system time 1500 loads submissions with
                    // voting open; 2500 loads them but hides vote and share and turns off the
                    // adapter's actions; 500 hides the submission row.
                    if (milliSecondsCurrent > startDateVoteEvent) {
                        homeViewModel.loadAllSubmissions(d.data);
                        if (milliSecondsCurrent > endDateVoteEvent) {
                            lnShare.setVisibility(View.GONE);
                            lnBinhChon.setVisibility(View.GONE);
                            // detailEventAdapter must exist on this path, which needs
                            // mRecyclerviewDetailEvent in the layout.
                            detailEventAdapter.showActions = false;
                        }
                    } else {
                        lnLayoutEventDetail.setVisibility(View.GONE);
                    }


                }
            } else if (d.getStatus() == -2) {
                EventBus.getDefault().post(new IntHolder(103));
            } else if (d.getStatus() == -4) {
                EventBus.getDefault().post(new IntHolder(108));
            } else if (d.getStatus() == -999) {
                AppUtils.requestLogin(new HomeRefreshCallback(this));
            }

        });

        // Submission handler: the first submission becomes the large card with the event title and
        // icon, the rest go to detailEventAdapter. It reads selectedEvent, so it relies on the
        // care-event response having arrived first.
        homeViewModel.getAllSubmissions().observe(this, (d) -> {
            if (d.getStatus() == -1) {
                AppHelper.sendSeatEvent(105, EventBus.getDefault());
                return;
            }
            if (d.getStatus() == 1) {
                if (d.data != null && d.data.size() > 0) {
                    List<SubmissionModel> data = d.data;
                    lnLayoutEventDetail.setVisibility(View.VISIBLE);
                    if (data.size() > 0) {
                        final SubmissionModel submission = data.get(0);
                        if (selectedEvent.getTitle() != null) {
                            tvTitleDetailEvent.setText(selectedEvent.getTitle());
                        }
                        String urlImageIcon = "";
                        if (selectedEvent.getImageIcon() != null) {
                            urlImageIcon = selectedEvent.getImageIcon();
                        }
                        if (imgEventDetail != null) {
                            ((com.bumptech.glide.RequestBuilder) AppHelper.loadImageWithPlaceholder(imgEventDetail, urlImageIcon, R.drawable.default_image)).into(imgEventDetail);
                        }

                        String urlImage = "";
                        if (submission.getLinkAvatar() != null) {
                            urlImage = submission.getLinkAvatar();
                        }

                        // The submission image and its container are square, bannerWidth on each
                        // side.
                        imgHeaderDetailEvent.getLayoutParams().height = bannerWidth;
                        imgHeaderDetailEvent.getLayoutParams().width = bannerWidth;
                        rltHeaderDetailEvent.getLayoutParams().height = bannerWidth;
                        rltHeaderDetailEvent.getLayoutParams().width = bannerWidth;
                        if (imgHeaderDetailEvent != null) {
                            ((com.bumptech.glide.RequestBuilder) AppHelper.loadImageWithPlaceholder(imgHeaderDetailEvent, urlImage, R.drawable.default_image)).into(imgHeaderDetailEvent);
                        }
                        if (submission.getSubmitInfo() != null && submission.getSubmitInfo().getFullName() != null) {
                            tvNameDetailEvent.setText(submission.getSubmitInfo().getFullName());
                        }
                        // The description is the submission code with the SBD prefix and a
                        // trailing separator, then the province name; either part is left out when
                        // missing.
                        String des = "";

                        if (submission.getSubmissionCode() != null) {
                            des = AppHelper.newBuilderFromString("SBD: ").append(submission.getSubmissionCode()).append(" . ").toString();
                        }
                        if (submission.getSubmitInfo() != null && submission.getSubmitInfo().getLocationTinh() != null && submission.getSubmitInfo().getLocationTinh().getName() != null) {
                            des = AppHelper.newBuilderFromString(des).append(submission.getSubmitInfo().getLocationTinh().getName()).toString();
                        }
                        tvDesciptionDetailEvent.setText(des);
                        // The score text runs the point value through AppUtils.normalizeNumber; a
                        // missing point shows zero.
                        String point = "0 điểm";
                        if (submission.getPoint() != null) {
                            point = AppUtils.normalizeNumber(submission.getPoint()) + " điểm";
                        }
                        tvPoint.setText(point);
                        AppHelper.setTextViewWithString(AppHelper.newBuilderFromString("+"), myVotePoints, tvNumberBinhChon);
                        AppHelper.setTextViewWithString(AppHelper.newBuilderFromString("+"), mySharePoints, tvNumberShare);

                        // The vote button is enabled when no login token is held; for a logged-in
                        // user it is enabled only while the submission's voting status is "1",
                        // otherwise it is dimmed to 55% and disabled.
                        if (AppSession.loginToken.length() < 1 || (submission.getVottingStatus() != null && submission.getVottingStatus().equals("1"))) {
                            lnBinhChon.setEnabled(true);
                            lnBinhChon.setAlpha((float) 1);
                        } else {
                            lnBinhChon.setEnabled(false);
                            lnBinhChon.setAlpha((float) 0.55);
                        }

                        // Vote, share, header and info taps all act on this header submission; the
                        // info area simply replays the header click.
                        lnBinhChon.setOnClickListener(new SubmissionVoteClickListener(this, submission));
                        lnShare.setOnClickListener(v -> onSubmissionLongClick(submission));
                        rltHeaderDetailEvent.setOnClickListener(new HomeSubmissionClickListener(this, submission));
                        lnInfoSubmit.setOnClickListener((v) -> {
                            rltHeaderDetailEvent.callOnClick();
                        });

                        lnXemTatCaDetailEvent.setOnClickListener(new HomeEventClickListener(this));
                    }
                    // Each remaining submission gets the current vote and share points before the
                    // adapter receives the list, so every card carries the same values as the
                    // header.
                    if (data.size() > 1) {
                        data.remove(0);
                        for (int i = 0; i < data.size(); i++) {
                            data.get(i).setPointVote(myVotePoints);
                            data.get(i).setPointShare(mySharePoints);

                        }
                        detailEventAdapter.setSubmissions(data);
                        detailEventAdapter.notifyDataSetChanged();
                    }

                }
            } else if (d.getStatus() == -2) {
                EventBus.getDefault().post(new IntHolder(103));
            } else if (d.getStatus() == -4) {
                EventBus.getDefault().post(new IntHolder(108));
            } else if (d.getStatus() == -999) {
                AppUtils.requestLogin(new HomeRefreshCallback2(this));
            }

        });

        // Profile-submission handler, reached after openEventDetail set currentEvent and called
        // loadProfileSubmission. Every path that navigates opens CuocThiDangDienRa1Activity; what
        // differs is statusSubmit and whether openFromHome is set.
        homeViewModel.getProfileSubmission().observe(this, (d) -> {
            if (d.getStatus() == -1) {
                AppHelper.sendSeatEvent(105, EventBus.getDefault());
                return;
            }
            Intent intent;
            if (d.getStatus() != 1) {
                if (d.getStatus() == -2) {
                    EventBus.getDefault().post(new IntHolder(103));
                    return;
                }
                // Among statuses other than 1 only 309 navigates, with statusSubmit "0" and
                // openFromHome left as it was; -4 and -999 act and return, the rest just return.
                if (d.getStatus() != 309) {
                    if (d.getStatus() == -4) {
                        EventBus.getDefault().post(new IntHolder(108));
                    } else if (d.getStatus() == -999) {
                        AppUtils.requestLogin(new HomeUpdateCallback(this));
                    }
                    return;
                }
                intent = new Intent(getContext(), CuocThiDangDienRa1Activity.class);
                currentEvent.setStatusSubmit("0");
            } else {
                // Model status -1 or 2, or no model, gives statusSubmit "0"; 0 or 1 gives "2"; any
                // other model status opens nothing.
                if (d.getModel() != null) {

                    if (d.getModel().getStatus() == -1) {
                        intent = new Intent(getContext(), CuocThiDangDienRa1Activity.class);
                        currentEvent.setStatusSubmit("0");
                    } else if (d.getModel().getStatus() == 0) {
                        intent = new Intent(getContext(), CuocThiDangDienRa1Activity.class);
                        currentEvent.setStatusSubmit("2");
                    } else if (d.getModel().getStatus() == 2) {
                        intent = new Intent(getContext(), CuocThiDangDienRa1Activity.class);
                        currentEvent.setStatusSubmit("0");
                    } else if (d.getModel().getStatus() == 1) {
                        intent = new Intent(getContext(), CuocThiDangDienRa1Activity.class);
                        currentEvent.setStatusSubmit("2");
                    } else {
                        return;
                    }
                } else {
                    intent = new Intent(getContext(), CuocThiDangDienRa1Activity.class);
                    currentEvent.setStatusSubmit("0");
                }
                currentEvent.setOpenFromHome("1");
            }
            intent.putExtra("KEY_EVENT_MODEL", currentEvent);
            startActivity(intent);

        });


        // Vote-result handler: on success shows VoteSuccessFragment for selectedSubmission with
        // the vote points, plus a long toast; the dialog is skipped when detached but the toast is
        // not.
        homeViewModel.getVoteResult().observe(this, (d) -> {
            if (d.getStatus() == -1) {
                AppHelper.sendSeatEvent(105, EventBus.getDefault());
                return;
            }
            if (d.getStatus() == 1) {
                SubmissionModel model = selectedSubmission;
                // Integer.parseInt throws NumberFormatException if myVotePoints is not a whole
                // number; defaultIfEmpty in the care-event handler only covers empty values.
                int votePoint = Integer.parseInt(myVotePoints);
                if (getActivity() != null) {
                    new VoteSuccessFragment(model, selectedEvent, votePoint).show(getActivity().getSupportFragmentManager(), "");
                }
                Toast.makeText(getContext(), "Bình chọn thành công", Toast.LENGTH_LONG).show();
            } else if (d.getStatus() == -2) {
                EventBus.getDefault().post(new IntHolder(103));
            } else if (d.getStatus() == -4) {
                EventBus.getDefault().post(new IntHolder(108));
            } else if (d.getStatus() == -999) {
                AppUtils.requestLogin(new HomeLoadCallback(this));
            }

        });

        // User info is requested here and again inside refreshData, so it is loaded twice during
        // setup.
        requestUserInfo();
        lnXemTatCaEvent.setOnClickListener(new HomeOngoingClickListener(this));
        btnSynContact.setOnClickListener(new HomeContactClickListener(this));
        lnXemTatCa1.setOnClickListener(new HomeMainActivityClickListener(this));
        lnXemTatCa2.setOnClickListener(new HomeMovieClickListener(this));
        lnXemTatCaMusic.setOnClickListener(new HomeMusicClickListener(this));
        lnXemTatCa4.setOnClickListener(new HomeClipClickListener2(this));
        rltBangXepHang.setOnClickListener(new HomeTabClick(this));
        // Starts every load now that all observers are registered.
        refreshData();

        // Reset after the loads are requested; a user-info response handled after this point can
        // set it again.
        onlineStudyEnabled = false;
        // These casts require the host to be MainActivity; when detached the player stays null and
        // no listener is installed.
        if (getActivity() != null) {
            musicPlayer = ((MainActivity) getActivity()).musicPlayer;
            musicService = ((MainActivity) getActivity()).musicService;
            notificationHelper = ((MainActivity) getActivity()).notificationHelper;
        }

        // The listener is installed once per fragment instance; if a song is already loaded,
        // onPlaybackStarted is called right away.
        if (playbackListener == null && musicPlayer != null) {
            playbackListener = new HomeFragment.PlaybackListener();
            MusicPlayer player = musicPlayer;
            HomeFragment.PlaybackListener listener = playbackListener;
            ((MusicPlayerImpl) player).playbackListener = listener;
            if (player != null && ((MusicPlayerImpl) player).currentSong != null) {
                Song media = ((MusicPlayerImpl) player).currentSong;
                Boolean isPlaying = ((MusicPlayerImpl) player).isPlaying();
                listener.onPlaybackStarted();
            }
        }
    }


    /**
     * Maps each event's type to statusEvent in place, skipping null entries, then gives the same
     * list object to eventAdapter and shows the event row. Example: types "0", "2" and a null type
     * give statusEvent "1", "3" and "0".
     */
    public final void updateEventList(List<EventModel> listEvent) throws ParseException {
        Log.d("abcde", AppHelper.newBuilderFromString("notifyDataEvent --listEvent: ").append(listEvent.size()).toString());
        for (int i = 0; i < listEvent.size(); i++) {

            if (listEvent.get(i) == null) continue;

            if (listEvent.get(i).getType() != null
                    && listEvent.get(i).getType().equals("0")) {
                listEvent.get(i).setStatusEvent("1");
            } else if (listEvent.get(i).getType() != null
                    && listEvent.get(i).getType().equals("1")) {
                listEvent.get(i).setStatusEvent("2");
            } else if (listEvent.get(i).getType() != null
                    && listEvent.get(i).getType().equals("2")) {
                listEvent.get(i).setStatusEvent("3");
            } else {
                listEvent.get(i).setStatusEvent("0");
            }
        }
        Log.d("abcde", AppHelper.newBuilderFromString("notifyDataEvent --listEvent end: ").append(listEvent.size()).toString());
        lnLayoutEvent.setVisibility(View.VISIBLE);
        eventAdapter.items = listEvent;
        eventAdapter.notifyDataSetChanged();

    }

    @Override
    public void onRefresh() {
        super.onRefresh();
    }

    @Override
    public void onHidden() {
    }

    @Override
    public void onVisible() {
        super.onVisible();
    }

    /**
     * Relies on the base class to inflate rootView; scrollView2 is the base-class field pointed at
     * the scroll container.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        scrollView2 = rootView.findViewById(R.id.scroll);
        // Slider.imageLoadingService is static, so this loader serves every Slider; it is set before any banner
        // adapter attaches.
        Slider.imageLoadingService = new ImageLoader(getContext());
        return rootView;
    }

    /**
     * The player's listener is cleared only if it is still this fragment's own, so a listener set
     * by another screen survives; the field is nulled either way.
     */
    @Override
    public void onDestroy() {
        if (musicPlayer != null && ((MusicPlayerImpl) musicPlayer).playbackListener == playbackListener) {
            ((MusicPlayerImpl) musicPlayer).playbackListener = null;
        }
        playbackListener = null;
        super.onDestroy();
    }


    @Override
    public void onHomeItemClick(ContentItemHome item) {
        openNewsDetail(item);
    }

    /**
     * Taps from the event row use screen mode 0, so the voting screen gets openScreenBXH "0".
     */
    @Override
    public void onEventClick(EventModel item) {
        openEventDetail(item, 0);
    }

    /**
     * Chooses the event screen from statusEvent and eventType. For statusEvent "1" with eventType
     * "0" it compares the server system time with the submission and voting windows; for "2" and
     * "3" the screen depends only on eventType; any other status opens nothing. screenMode 1 makes
     * the voting screen open with openScreenBXH "1".
     */
    public final void openEventDetail(EventModel item, int screenMode) {
        EventModel target = item;
        Intent intent;
        if (item.getStatusEvent() != null && item.getStatusEvent().equals("1")) {
            if (item.getEventType() != null && item.getEventType().equals("0")) {
                // Missing or unparsable times stay 0, which makes the comparisons below treat them
                // as already passed.
                long milliSecondsStartSubmit = 0L;
                long milliSecondsCurrent = 0L;
                long milliSecondsEndSubmit = 0L;
                long milliSecondsStartVote = 0L;
                long milliSecondsEndVote = 0L;

                if (item.getSubmitStartTime() != null) {
                    try {
                        milliSecondsStartSubmit = AppUtils.parseDateToMillis(item.getSubmitStartTime());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                if (item.getSystemTime() != null) {
                    try {
                        milliSecondsCurrent = AppUtils.parseDateToMillis(item.getSystemTime());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                if (item.getSubmitEndTime() != null) {
                    try {
                        milliSecondsEndSubmit = AppUtils.parseDateToMillis(item.getSubmitEndTime());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                if (item.getVotingStartTime() != null) {
                    try {
                        milliSecondsStartVote = AppUtils.parseDateToMillis(item.getVotingStartTime());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                if (item.getVotingEndTime() != null) {
                    try {
                        milliSecondsEndVote = AppUtils.parseDateToMillis(item.getVotingEndTime());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                Log.d("abcde", AppHelper.newBuilderFromStringLongString("milliSecondsCurrent: ", milliSecondsCurrent, " --milliSecondsEndSubmit: ").append(milliSecondsEndSubmit).append(" --milliSecondsStartVote: ").append(milliSecondsStartVote).toString());
                Intent eventIntent;
                // between the end of submissions and the start of voting
                if (milliSecondsCurrent > milliSecondsEndSubmit && milliSecondsCurrent < milliSecondsStartVote) {
                    // Example window: submit 100 to 200, vote 300 to 400. System time 250 opens
                    // this screen with statusSubmit "1"; 350 opens the voting screen; 450 the
                    // ended screen; 50 the upcoming screen; 150 falls through to the
                    // submission-open path.
                    eventIntent = new Intent(getContext(), CuocThiDangDienRa1Activity.class);
                    item.setStatusSubmit("1");
                    item.setOpenFromHome("1");
                    eventIntent.putExtra("KEY_EVENT_MODEL", item);
                    startActivity(eventIntent);
                    return;
                }
                // Once voting has started: inside the voting window open
                // CuocThiDangDienRa2Activity, after it the ended screen.
                if (milliSecondsCurrent > milliSecondsStartVote) {
                    if (milliSecondsCurrent <= milliSecondsEndVote) {//in voting time
                        Intent votingIntent = new Intent(getContext(), CuocThiDangDienRa2Activity.class);
                        votingIntent.putExtra("KEY_EVENT_MODEL", item);
                        if (screenMode == 1)
                            item.setOpenScreenBXH("1");
                        else item.setOpenScreenBXH("0");
                        startActivity(votingIntent);
                        return;
                    }
                    if (item.getEventType() != null && item.getEventType().equals("0")) {
                        eventIntent = new Intent(getContext(), ChiTietCuocThiDaKetThucActivity.class);
                    } else {
                        eventIntent = new Intent(getContext(), ChiTietCuocThiKhongNopBaiThi.class);
                    }
                    eventIntent.putExtra("KEY_EVENT_MODEL", item);
                    startActivity(eventIntent);
                    return;
                }
                if (milliSecondsCurrent < milliSecondsStartSubmit) {
                    eventIntent = new Intent(getContext(), ChiTietCuocThiSapDienRa1Activity.class);
                    // The upcoming screen opens here with openFromHome "0", while statusEvent "2"
                    // opens it with "1".
                    item.setOpenFromHome("0");
                    eventIntent.putExtra("KEY_EVENT_MODEL", item);
                    startActivity(eventIntent);
                    return;
                }
                // Submission-open path: a logged-in user triggers loadProfileSubmission and the
                // profile-submission observer opens the screen, which needs AppSession.currentUser
                // set; without a token the screen opens directly with statusSubmit "0".
                int tokenLength = AppSession.loginToken.length();
                currentEvent = item;
                if (tokenLength > 0) {
                    homeViewModel.loadProfileSubmission(currentEvent.getId(), AppSession.currentUser.getUserName());
                    return;
                }
                intent = new Intent(getContext(), CuocThiDangDienRa1Activity.class);
                currentEvent.setStatusSubmit("0");
                currentEvent.setOpenFromHome("1");
                target = currentEvent;
            } else {
                // An active event whose eventType is not "0" goes straight to
                // ChiTietCuocThiKhongNopBaiThi.
                intent = new Intent(getContext(), ChiTietCuocThiKhongNopBaiThi.class);
            }
        } else if (item.getStatusEvent() != null && item.getStatusEvent().equals("2")) {
            if (item.getEventType() != null && item.getEventType().equals("0")) {
                intent = new Intent(getContext(), ChiTietCuocThiSapDienRa1Activity.class);
                item.setOpenFromHome("1");
            } else {
                intent = new Intent(getContext(), ChiTietCuocThiKhongNopBaiThi.class);

            }

        } else if (item.getStatusEvent() != null && item.getStatusEvent().equals("3")) {
            if (item.getEventType() != null && item.getEventType().equals("0")) {
                intent = new Intent(getContext(), ChiTietCuocThiDaKetThucActivity.class);

            } else {
                intent = new Intent(getContext(), ChiTietCuocThiKhongNopBaiThi.class);
            }

        } else {
            return;
        }
        // target is the tapped item itself; the submission-open path sets it to currentEvent,
        // which is the same object.
        intent.putExtra("KEY_EVENT_MODEL", target);
        startActivity(intent);
    }

    @Override
    public void onSongClick(Song item) {
        playSong(item);
    }

    @Override
    public void onSubmissionClick(SubmissionModel item) {
        // Votes only for a logged-in user whose voting status on this submission is "1"; otherwise
        // a long toast, and with no token seat event 103 is sent instead.
        if (AppSession.loginToken.length() > 0) {

            if (item.getVottingStatus() != null && item.getVottingStatus().equals("1")) {
                RequestEvent requestVote = new RequestEvent();
                requestVote.setUsername(AppSession.currentUser.getUserName());
                requestVote.setEventId(selectedEvent.getId());
                requestVote.setSubmissionId(item.getId());
                requestVote.setActionType("1");
                // If the current time cannot be formatted, the exception is only logged and the
                // vote is still sent without an action time.
                try {
                    requestVote.setActionTime(AppUtils.getCurrentDateTime());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                selectedSubmission = item;
                homeViewModel.voteSubmission(requestVote);
            } else {
                Toast.makeText(getContext(), "Bạn đã hết lượt vote bài thi này!", Toast.LENGTH_LONG).show();
            }
        } else {
            AppHelper.sendSeatEvent(103, EventBus.getDefault());
        }
    }

    @Override
    public void onSubmissionMenuClick(SubmissionModel item) {
        Intent intent;
        // While votes are allowed (showActions true, or no adapter) the menu opens the voting
        // screen; once voting has ended it opens the submission detail screen.
        if (detailEventAdapter == null || detailEventAdapter.showActions) {
            intent = new Intent(getActivity(), SubmissionVotingActivity.class);
        } else {
            intent = new Intent(getActivity(), SubmissionDetailActivity.class);
        }
        intent.putExtra("key_submission_model", item);
        intent.putExtra("key_event_model", selectedEvent);
        startActivity(intent);

    }

    /**
     * Builds a ContentItemNews carrying only the id and, when present, the title and the update
     * time as create time, then opens the news detail with a slide transition.
     */
    public final void openNewsDetail(ContentItemHome item) {
        ContentItemNews model = new ContentItemNews();
        model.setId(item.getId());
        if (item.getTitle() != null) {
            model.setTitle(item.getTitle());
        }
        if (item.getUpdateTimeVal() != null) {
            model.setCreateTimeVal(item.getUpdateTimeVal());
        }
        Intent intent = new Intent(getContext(), NewsTextDetailActivity.class);
        intent.putExtra("KEY_NEWS_DETAIL", model);
        startActivity(intent);
        overrideSlideTransition();
    }


    @Override
    public void onMovieClick(PhimModel item) {
        openMovieDetail(item);
    }

    @Override
    public void onClipClick(ContentClipModel item) {
        openClipDetail(item);
    }

    /**
     * Routes a banner tap: types 11 and 15 switch MainActivity to the entertainment tab; a banner
     * with a link but no content id opens the link with ACTION_VIEW unless its type is 17;
     * everything else is dispatched by type, and unknown types do nothing.
     */
    public final void onBannerClick(BannerModel item) {
        if (item != null) {
            if (item.getType() == 11 || item.getType() == 15) {
                ((MainActivity) getActivity()).selectEntertainmentTab();
            } else if (item.getContentId() == null && item.getLink() != null && item.getType() != 17) {
                Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getLink()));
                try {
                    // Any failure to start the viewer, such as no app handling the link, is
                    // swallowed.
                    startActivity(browse);
                } catch (Exception ignored) {
                }
            } else {
                switch (item.getType()) {
                    case 1:
                        // Type 1 builds a news item from the banner's numeric content id and its
                        // content.
                        ContentItemHome news = new ContentItemHome(item.getContentIdInt(), item.getContent(), "");
                        openNewsDetail(news);
                        break;
                    case 2:
                    case 3:
                        if (item.getContent() != null) {
                            // Types 2 and 3 carry a JSON Song in content, which is parsed and
                            // played through playSong.
                            Object objFromBanner = AppHelper.fromJsonUntyped(item.getContent(), Song.class);
                            Song audioFromBanner = JsonUtils.typeOf(Song.class).cast(objFromBanner);
                            playSong(audioFromBanner);
                        }
                        break;
                    case 4:
                        // Type 4 asks the ViewModel for suggested clips for this content id; the
                        // banner itself opens nothing.
                        homeViewModel.loadSuggestedClips(new RequestListClipDeXuat(String.valueOf(item.getContentId())));
                        break;
                    case 5:
                        ContentClipModel clip = new ContentClipModel(item.getContentId());
                        openClipDetail(clip);
                        break;
                    case 6:
                        // Type 6 needs a login token. It reads the flag stored by the user-info
                        // handler: with it, it switches to the entertainment tab and requests an
                        // online-study token that LoginCallback handles; without it a dialog
                        // offers to open profile editing.
                        if (AppSession.loginToken.equalsIgnoreCase("")) {
                            AppHelper.sendSeatEvent(103, EventBus.getDefault());
                            return;
                        }
                        if (JsonUtils.getBoolean("boolean_permission_online_study", false) == true) {
                            ((MainActivity) getActivity()).selectEntertainmentTab();
                            TNVNApps.apiService.getTokenForVivas().enqueue(new LoginCallback(this));
                        } else {
                            AlertDialog.Builder unsavedChange = new AlertDialog.Builder(getContext());
                            unsavedChange.setTitle("Thông báo!");
                            unsavedChange.setMessage(R.string.str_update_doan);
                            unsavedChange.setPositiveButton("Đồng ý ", (dialogInterface, which) -> {
                                Intent intent = new Intent(getContext(), EditProfileNewActivity.class);
                                startActivity(intent);
                                overrideSlideTransition();
                            });
                            unsavedChange.setNegativeButton("Từ chối", (dialogInterface, which) -> dialogInterface.cancel());
                            AlertDialog alertDialogEvent = unsavedChange.create();
                            alertDialogEvent.show();

                        }
                        break;
                    case 16:
                        // Type 16 opens MainActivity through AppConfig with the current account
                        // name, or an empty name when there is no user or account name.
                        AppConfig config = AppConfig.instance;
                        getContext();
                        UserInfo user = AppSession.currentUser;
                        String accountName = user != null && user.getAccountName() != null
                                ? AppSession.currentUser.getAccountName()
                                : "";
                        config.openActivity(MainActivity.class, accountName);
                        break;
                    default:
                        break;
                }

            }

        }

    }

    /**
     * Puts the current vote and share points on the submission before the share dialog shows it;
     * ignored for a null model or when detached.
     */
    @Override
    public void onSubmissionLongClick(SubmissionModel model) {
        if (model != null && getActivity() != null) {
            model.setPointVote(myVotePoints);
            model.setPointShare(mySharePoints);
            ShareContestDialogFragment.newSubmissionInstance(model).show(getActivity().getSupportFragmentManager(), "");
        }
    }

    public final void openEntertainment(String type) {
        Intent intent = new Intent(getActivity(), EntertainmentActivity.class);
        intent.putExtra("ENTERTAINMENT_TYPE", type);
        startActivity(intent);
        overrideSlideTransition();
    }

    public final void openEventActivity(String type) {
        Intent intent = new Intent(getActivity(), EventActivity.class);
        intent.putExtra("EVENT_TYPE", type);
        startActivity(intent);
        overrideSlideTransition();
    }

    /**
     * Songs of type 0 play in the app's player: with the progress dialog up and after a 100 ms
     * delay, the song becomes a one-item playlist, playback starts, repeat mode is reset to 0 and
     * the player screen opens. Other types pause the player and open the MV screen.
     */
    public final void playSong(Song song) {
        if (song.getType() == 0) {
            showProgressDialog();
            new Handler().postDelayed(() -> {
                if (musicPlayer != null) {
                    List<Song> arr = new ArrayList<>();
                    arr.add(song);
                    ((MusicPlayerImpl) musicPlayer).setPlaylist(song, arr);
                    ((MusicPlayerImpl) musicPlayer).play();
                    JsonUtils.putValue("key_status_repeat", 0);
                    Intent intent = new Intent(getContext(), PlayDetailMusicActivity.class);
                    intent.putExtra("KEY_DETAIL_MUSIC", song);
                    startActivity(intent);
                    overrideSlideTransition();
                }
                // The dialog is hidden even when no player was available, in which case nothing
                // plays.
                hideProgressDialog();
            }, 100L);
        } else {
            if (musicPlayer != null) {
                ((MusicPlayerImpl) musicPlayer).pause();
            }
            Intent intent = new Intent(getContext(), MVMusicDetailActivity.class);
            intent.putExtra("KEY_MV", song);
            startActivity(intent);
            overrideSlideTransition();
        }

    }


    @Override
    public void showMainView() {
        super.showMainView();

    }

    /**
     * Rebuilds the chat row from a contact event on the main thread; events arriving while the
     * session is inactive are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatEvent(OttContactEvent event) {
        if (!AppSession.sessionActive) {
            return;
        }
        ArrayList<ChatHomeModel> listContact = new ArrayList<>();
        ArrayList<Contact> contacts = event.listContact;
        if (contacts != null && contacts.size() > 0)
            for (int i = 0; i < event.listContact.size(); i++) {
                ChatHomeModel chatHomeModel = new ChatHomeModel();
                chatHomeModel.setName(event.listContact.get(i).getName());
                chatHomeModel.setAvatar(event.listContact.get(i).getAvatar());
                chatHomeModel.setState(event.listContact.get(i).isOnline());
                chatHomeModel.setContact(event.listContact.get(i));

                try {
                    // An avatar that fails to load is only logged; the contact is still added.
                    chatHomeModel.setAvartarBitMap(OttApi.getInstance().getAvatarDrawable(getActivity(), null, event.listContact.get(i)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                listContact.add(chatHomeModel);
            }

        // Example: three contacts give a chatList of four entries, myChatModel at 0 and the
        // contacts at 1 to 3, which the click handler in loadData depends on. The same entries are
        // copied into AppSession.chatHomeList.
        if (chatList != null && chatAdapter != null) {
            chatList.clear();
            if (listContact.size() > 0) {
                chatList.addAll(listContact);
            }
            chatList.add(0, myChatModel);
            AppSession.chatHomeList.clear();
            AppSession.chatHomeList.addAll(chatList);
            chatAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows either the contact-sync prompt or the chat row, never both.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckSyncContactEvent(OttCheckSyncContactEvent event) {
        if (event.isNotSyncContact) {
            updateContact.setVisibility(View.VISIBLE);
            lnChat.setVisibility(View.GONE);
            rvChat.setVisibility(View.GONE);
        } else {
            updateContact.setVisibility(View.GONE);
            lnChat.setVisibility(View.VISIBLE);
            rvChat.setVisibility(View.VISIBLE);
        }
    }

    /**
     * IntHolder 201 reloads the submission row: after 3000 ms the row is hidden and emptied, then
     * loadAllSubmissions runs for selectedEvent and the submission handler shows it again. The
     * Handler is created on the main thread, where this subscriber runs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IntHolder event) {
        if (event.value == 201) {
            showProgressDialog();
            new Handler().postDelayed(() -> {
                lnLayoutEventDetail.setVisibility(View.GONE);
                detailEventAdapter.setSubmissions(new ArrayList<>());
                detailEventAdapter.notifyDataSetChanged();
                homeViewModel.loadAllSubmissions(selectedEvent);
                hideProgressDialog();
            }, 3000L);
        }
    }

    public final void hideMovieAndClipSections() {
        lnLayout2.setVisibility(View.GONE);
        lnLayout4.setVisibility(View.GONE);
    }

    /**
     * Starts the online-study token request; LoginCallback hides the progress dialog and opens
     * OnlineDetailActivity on success.
     */
    public final void requestOnlineLogin() {
        TNVNApps.apiService.getTokenForVivas().enqueue(new LoginCallback(this));
    }

    /**
     * Does nothing until loadData has created homeViewModel; the request is keyed by
     * AppSession.deviceId.
     */
    public void requestUserInfo() {
        if (homeViewModel != null) {
            homeViewModel.loadUserInfo(new RequestGetInfoUser(AppSession.deviceId));
        }
    }

    public void startMusicForeground() {
        // Requires musicService and notificationHelper from MainActivity.
        musicService.startForeground(101, notificationHelper.build());
    }

    /**
     * Attached to the shared MusicPlayerImpl in loadData and detached in onDestroy. onStateChanged
     * reads the player's state field, not its argument: unless it is 3 or 1 it starts the
     * MediaPlayer and, 250 ms later, puts the music service in the foreground. The other callbacks
     * do nothing apart from a log line.
     */
    public class PlaybackListener extends app.player.PlaybackListener {
        @Override
        public void onStateChanged(int state) {
            HomeFragment fragment = HomeFragment.this;
            MusicPlayer player = fragment.musicPlayer;
            if (((MusicPlayerImpl) player).state != 3 && ((MusicPlayerImpl) player).state != 1) {
                ((MusicPlayerImpl) player).mediaPlayer.start();
                new Handler().postDelayed(() -> fragment.startMusicForeground(), 250L);
                Song media = ((MusicPlayerImpl) fragment.musicPlayer).currentSong;
            }
        }

        @Override
        public void onPlaybackCompleted() {
            Log.d("abcder", "onPlaybackCompleted ");

        }

        @Override
        public void onPositionChanged(int milliseconds) {

        }

        public void onPlaybackStopped() {
        }

        @SuppressLint("SetTextI18n")
        public void onPlaybackStarted() {
        }
    }

    /**
     * When no login token is held, the event, submission and chat rows are hidden and the chat
     * list cleared. The six loads and the user-info request then run either way; each result
     * reaches the matching observer registered in loadData, and before loadData nothing loads.
     */
    public void refreshData() {
        showMainView();
        if (AppSession.loginToken.length() <= 0) {
            lnLayoutEvent.setVisibility(View.GONE);
            lnLayoutEventDetail.setVisibility(View.GONE);
            lnChat.setVisibility(View.GONE);
            rvChat.setVisibility(View.GONE);
            updateContact.setVisibility(View.GONE);
            if (chatList != null) {
                chatList.clear();
            }
            if (chatAdapter != null) {
                chatAdapter.notifyDataSetChanged();
            }

        }

        if (homeViewModel != null) {
            homeViewModel.loadMain();
            homeViewModel.loadHomeEvents();
            homeViewModel.loadBanners();
            homeViewModel.requestCareEvent();
            homeViewModel.loadHome();
            homeViewModel.loadHomeMusic();
        }
        requestUserInfo();
    }

    /**
     * Opens OnlineDetailActivity with the token from LoginCallback; does nothing when hostActivity
     * is null.
     */
    public static void openOnlineDetail(HomeFragment fragment, String tokenVivas) {
        Activity activity = fragment.hostActivity;
        if (activity != null) {
            Intent intent = new Intent(activity, OnlineDetailActivity.class);
            intent.putExtra("TYPE_DATA", 2);
            intent.putExtra("TOKEN_VIVAS", tokenVivas);
            fragment.startActivity(intent);
            fragment.overrideSlideTransition();
        }
    }

    /**
     * Static entry points let callback classes such as LoginCallback and PermissionCallback reach
     * the fragment's instance methods.
     */
    public static void launchOnlineStudy(HomeFragment fragment) {
        fragment.requestOnlineLogin();
    }

    public static void openNewsFromCallback(HomeFragment fragment, ContentItemHome item) {
        fragment.openNewsDetail(item);
    }

    public static void playSongFromCallback(HomeFragment fragment, Song song) {
        fragment.playSong(song);
    }

    public static void openEventFromCallback(HomeFragment fragment, String type) {
        fragment.openEventActivity(type);
    }

    public static void openEntertainmentFromCallback(HomeFragment fragment, String type) {
        fragment.openEntertainment(type);
    }

}
