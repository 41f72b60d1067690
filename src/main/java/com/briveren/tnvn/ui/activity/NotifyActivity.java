/*
 * Shows the notification list and routes taps to the matching detail screens. onCreate binds and
 * starts the music service, wires three view models whose observers drive the screen, and builds
 * the list before asking for the first page. Pages are requested by device id, page index and page
 * size, and the edit button can mark the loaded notifications read. Event taps are sorted by
 * status, type and timing. Some cases first ask the server about the user's submission, and
 * openEventDetail stores the event in a field that the submission observer later reads.
 */
package com.briveren.tnvn.ui.activity;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.tnvn.R;
import com.briveren.tnvn.applications.TNVNApps;
import com.briveren.tnvn.model.ContentClipModel;
import com.briveren.tnvn.model.EventModel;
import com.briveren.tnvn.model.LibraryModel;
import com.briveren.tnvn.model.NotifyModel;
import com.briveren.tnvn.model.PhimModel;
import com.briveren.tnvn.model.Song;
import com.briveren.tnvn.model.request.RequestListNotifyModel;
import com.briveren.tnvn.model.request.RequestReadNotifyByIdsModel;
import com.briveren.tnvn.model.response.LoginResponseModel;
import com.briveren.tnvn.model.response.ResponseListMovie;
import com.briveren.tnvn.model.response.ResponseProfileSubmission;
import com.briveren.tnvn.music.playback.MusicService;
import com.briveren.tnvn.ui.activity.event.ChiTietCuocThiDaKetThucActivity;
import com.briveren.tnvn.ui.activity.event.ChiTietCuocThiKhongNopBaiThi;
import com.briveren.tnvn.ui.activity.event.ChiTietCuocThiSapDienRa1Activity;
import com.briveren.tnvn.ui.activity.event.CuocThiDangDienRa1Activity;
import com.briveren.tnvn.ui.activity.event.CuocThiDangDienRa2Activity;
import com.briveren.tnvn.ui.activity.music.PlayDetailMusicActivity;
import com.briveren.tnvn.utils.widgets.CustomSwipeToRefresh;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.ui.callback.ConfirmListener;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import p.k0.c.j0.notify.NotifyAdapter;
import app.ui.base.CoreActivity;
import app.ui.callback.RecyclerItemTouchListener;
import app.player.MusicPlayer;
import app.player.MusicPlayerImpl;
import app.player.NotificationFactory;
import app.player.PlaybackListener;
import app.ui.listener.NotifyBooleanResponseHandler;
import app.ui.listener.NotifyConfirmListener;
import app.ui.listener.NotifyEventResponseHandler;
import app.ui.listener.NotifyItemClickListener;
import app.ui.listener.NotifyListHandler;
import app.ui.listener.NotifyLoadMoreListener;
import app.ui.listener.NotifyReadAllResponseHandler;
import app.ui.listener.NotifyScrollListener;
import app.viewmodel.EventViewModel3;
import app.viewmodel.HomeViewModel;
import app.viewmodel.NotifyViewModel;
import app.dialog.AppSession;
import app.dialog.AppUtils;
import app.dialog.IntHolder;
import app.data.local.prefs.JsonUtils;

/**
 * Acts as its own click listener for the back and edit buttons, which onClick tells apart by view
 * id.
 */
public class NotifyActivity extends CoreActivity implements View.OnClickListener {
    public MusicService musicService;
    public MusicPlayer player;
    public NotificationFactory notificationHelper;
    /**
     * Created once, on the first service connection, and installed on the player so it reacts to
     * state changes.
     */
    public NotifyPlaybackCallback playbackListener;
    public RecyclerView rc_list_lib;
    public LinearLayoutManager layoutManager;
    /**
     * Passed to the adapter and later read by markNotifiesRead to collect ids, so it holds only
     * the pages loaded so far.
     */
    public ArrayList<NotifyModel> notifies;
    public boolean isLoading = false;
    public NotifyAdapter adapter;
    public boolean isRefreshing = false;
    /**
     * Both paging values are sent as decimal strings by loadNotifyList, and a pull-to-refresh
     * resets pageIndex to 0.
     */
    public int pageSize = 20;
    public int pageIndex = 0;
    /**
     * Built by the edit-button path in onClick; markNotifiesRead dismisses it when it is showing.
     */
    public Dialog dialog;

    public RelativeLayout rlBack, rlEdit;

    public TextView headerName;

    public CustomSwipeToRefresh lnRefresh;

    public LinearLayout ln_nodata;

    public NotifyViewModel notifyViewModel;

    public EventViewModel3 contentViewModel;

    public HomeViewModel submissionViewModel;

    public LibraryModel libraryItem;

    /**
     * Set by openEventDetail just before loadProfileSubmission, because the profile-submission
     * observer reads it to fill the intent it opens.
     */
    public EventModel event;


    public final ServiceConnection musicConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Takes the player and notification helper from the bound service; the player is cast
            // to MusicPlayerImpl throughout this class.
            musicService = ((MusicService.PlaybackBinder) service).getService();
            player = musicService.getPlayer();
            notificationHelper = musicService.getNotificationHelper();
            // The null check keeps a later reconnect from replacing the callback already on the
            // player.
            if (playbackListener == null) {
                playbackListener = new NotifyPlaybackCallback();
                ((MusicPlayerImpl) player).playbackListener = playbackListener;
                if (player != null) {
                    // When a song is loaded and playing, it is paused, and
                    // updateMusicForeground(true, false) then takes the service out of the
                    // foreground while leaving its notification in place.
                    if (((MusicPlayerImpl) player).currentSong != null) {
                        Boolean prepared = ((MusicPlayerImpl) player).isPrepared();
                        if (((MusicPlayerImpl) player).isPlaying()) {
                            ((MusicPlayerImpl) player).pause();
                            updateMusicForeground(true, false);
                        }
                    }
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only the service reference is cleared; player and notificationHelper still point at
            // the old objects.
            musicService = null;
        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.activity_notify;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent service = new Intent(this, MusicService.class);
        // Binding with BIND_AUTO_CREATE creates the service, and startService keeps it running
        // once this activity unbinds.
        this.bindService(service, musicConnection, Context.BIND_AUTO_CREATE);
        this.startService(service);
        libraryItem = (LibraryModel) getIntent().getSerializableExtra("KEY_LIBRARY_ITEM");
        if (libraryItem != null) {
            libraryItem.getId();
        }
        // The header, buttons, refresh layout, list and no-data views are used below without null
        // checks, so they must be assigned by the time the following lines run.
        setupUI(findViewById(R.id.root));

        setContainerId(R.id.container);

        headerName.setText(getResources().getString(R.string.strThongBao));

        rlBack.setOnClickListener(this);
        rlBack.setVisibility(View.VISIBLE);

        rlEdit.setOnClickListener(this);
        rlEdit.setVisibility(View.VISIBLE);

        // Pull-to-refresh hides the spinner at once, flags isRefreshing for the list observers and
        // reloads from page 0.
        lnRefresh.setOnRefreshListener(() -> {
            lnRefresh.setRefreshing(false);
            isRefreshing = true;
            pageIndex = 0;
            loadNotifyList();
        });


        notifyViewModel = new ViewModelProvider(NotifyActivity.this).get(NotifyViewModel.class);
        // This loading flag does not drive the progress dialog: true calls logoutSession and false
        // calls clearCache.
        notifyViewModel.getLoading().observe(NotifyActivity.this, (Boolean loading) -> {
            if (loading) {
                logoutSession();
            } else {
                clearCache();
            }
        });
        notifyViewModel.getNotifies().observe(NotifyActivity.this, new NotifyListHandler(NotifyActivity.this));
        notifyViewModel.getReadNotify().observe(NotifyActivity.this, new NotifyReadAllResponseHandler(NotifyActivity.this));
        // A null response or null result shows a connection error toast instead of opening a
        // movie.
        notifyViewModel.getMovies().observe(NotifyActivity.this, (ResponseListMovie responseListMovie) -> {
            if (responseListMovie != null && responseListMovie.getResult() != null) {
                openMovieDetail(responseListMovie.getResult());
            } else {
                es.dmoral.toasty.Toasty.error(NotifyActivity.this, getString(R.string.sErrorConnectServer)).show();
            }
        });


        contentViewModel = new ViewModelProvider(NotifyActivity.this).get(EventViewModel3.class);
        contentViewModel.getLoading().observe(NotifyActivity.this, new NotifyBooleanResponseHandler(NotifyActivity.this));
        contentViewModel.getEvent().observe(NotifyActivity.this, new NotifyEventResponseHandler(NotifyActivity.this));


        submissionViewModel = new ViewModelProvider(NotifyActivity.this).get(HomeViewModel.class);
        // The submission view model's loading flag shows and hides the progress dialog.
        submissionViewModel.getLoading().observe(NotifyActivity.this, (Boolean loading) -> {
            if (loading) {
                showProgressDialog();
            } else {
                hideProgressDialog();
            }
        });
        // Only reached after openEventDetail has stored this.event. Status 1 picks statusSubmit
        // from the model's own status: model status -1 or 2 gives "0", and 0 or 1 gives "2". For
        // example, model status 0 opens CuocThiDangDienRa1Activity with statusSubmit "2". Statuses
        // -1, -2 and -4 post IntHolder codes 105, 103 and 108 on the default EventBus. Status -999
        // asks the user to log in.
        submissionViewModel.getProfileSubmission().observe(NotifyActivity.this, (ResponseProfileSubmission responseProfileSubmission) -> {
            if (responseProfileSubmission.getStatus() == -1) {
                org.greenrobot.eventbus.EventBus.getDefault().post(new IntHolder(105));
            } else if (responseProfileSubmission.getStatus() == 1) {
                Intent intent = null;
                if (responseProfileSubmission.getModel() != null) {
                    switch (responseProfileSubmission.getModel().getStatus()) {
                        case -1:
                            intent = new Intent(NotifyActivity.this, CuocThiDangDienRa1Activity.class);
                            event.setStatusSubmit("0");
                            break;
                        case 0:
                            intent = new Intent(NotifyActivity.this, CuocThiDangDienRa1Activity.class);
                            event.setStatusSubmit("2");
                            break;
                        case 1:
                            intent = new Intent(NotifyActivity.this, CuocThiDangDienRa1Activity.class);
                            event.setStatusSubmit("2");
                            break;
                        case 2:
                            intent = new Intent(NotifyActivity.this, CuocThiDangDienRa1Activity.class);
                            event.setStatusSubmit("0");
                            break;
                        default:
                            // Any other model status returns here, so no screen opens and
                            // openFromHome is left unchanged.
                            return;
                    }
                    event.setOpenFromHome("1");
                } else {
                    intent = new Intent(NotifyActivity.this, CuocThiDangDienRa1Activity.class);
                    event.setStatusSubmit("0");
                    event.setOpenFromHome("1");
                }
                intent.putExtra("KEY_EVENT_MODEL", event);
                startActivity(intent);
            } else if (responseProfileSubmission.getStatus() == 309) {
                // Status 309 opens the same screen with statusSubmit "0" but, unlike status 1,
                // does not set openFromHome.
                Intent intent = new Intent(NotifyActivity.this, CuocThiDangDienRa1Activity.class);
                event.setStatusSubmit("0");
                intent.putExtra("KEY_EVENT_MODEL", event);
                startActivity(intent);
            } else if (responseProfileSubmission.getStatus() == -2) {
                org.greenrobot.eventbus.EventBus.getDefault().post(new IntHolder(103));
            } else if (responseProfileSubmission.getStatus() == -4) {
                org.greenrobot.eventbus.EventBus.getDefault().post(new IntHolder(108));
            } else if (responseProfileSubmission.getStatus() == -999) {
                AppUtils.requestLogin(new NotifyConfirmListener(NotifyActivity.this));
            }
        });

        // The list is created only when it does not exist yet, before it is handed to the adapter.
        if (notifies == null) {
            notifies = new ArrayList<>();
        }

        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rc_list_lib.setLayoutManager(layoutManager);
        rc_list_lib.setItemAnimator(new DefaultItemAnimator());
        // The adapter gets the list, the RecyclerView and its layout manager; its load-more
        // listener, the item touch listener and the scroll listener each receive this activity.
        adapter = new NotifyAdapter(this, rc_list_lib, layoutManager, notifies);
        adapter.listener = new NotifyLoadMoreListener(this);
        rc_list_lib.setAdapter(adapter);
        rc_list_lib.addOnItemTouchListener(new RecyclerItemTouchListener(this, rc_list_lib, new NotifyItemClickListener(this)));
        rc_list_lib.setOnScrollChangeListener(new NotifyScrollListener(this));
        // The adapter's loading state is finished before the first request, and loadNotifyList
        // then asks for page pageIndex.
        adapter.finishLoading();
        loadNotifyList();
    }

    public final void loadNotifyList() {
        // The no-data view is hidden before each request; the result comes back through the
        // getNotifies observer.
        ln_nodata.setVisibility(View.GONE);
        RequestListNotifyModel request = null;
        // A missing or empty device id is sent as "0". For example, pageIndex 0 and pageSize 20
        // give the strings "0" and "20".
        if (AppSession.deviceId != null && AppSession.deviceId.length() > 0) {
            request = new RequestListNotifyModel(AppSession.deviceId, Integer.toString(pageIndex), Integer.toString(pageSize));
        } else {
            request = new RequestListNotifyModel("0", Integer.toString(pageIndex), Integer.toString(pageSize));
        }
        notifyViewModel.loadNotifies(request);
    }

    /**
     * The two flags act independently, and both paths post their work to a new Handler 250 ms
     * later. Starting resumes the media player at once and later puts the service in the
     * foreground with notification id 101. Stopping runs only if the service is still bound and
     * active. It leaves the foreground without removing the notification, reposts it under the
     * same id 101 and marks the service inactive.
     */
    public final void updateMusicForeground(boolean stopForegroundNotification, boolean startForegroundNotification) {
        if (startForegroundNotification) {
            ((MusicPlayerImpl) player).mediaPlayer.start();
            new Handler().postDelayed(() -> musicService.startForeground(101, notificationHelper.build()), 250);
        }
        if (stopForegroundNotification) {
            new Handler().postDelayed(() -> {
                if (musicService != null && musicService.isActive()) {
                    musicService.stopForeground(false);
                    musicService.getNotificationHelper().notificationManager.notify(101, musicService.getNotificationHelper().builder.build());
                    musicService.setActive(false);
                }
            }, 250);
        }
    }


    /**
     * Nothing happens until the service has connected and set player. The song plays as a one-item
     * playlist, and the stored repeat mode is reset to 0 before the player screen opens.
     */
    public void openSongDetail(Song song) {
        if (player != null) {
            List<Song> songs = new ArrayList<>();
            songs.add(song);
            ((MusicPlayerImpl) player).setPlaylist(song, songs);
            ((MusicPlayerImpl) player).play();
            JsonUtils.put("key_status_repeat", Integer.valueOf(0));
            Intent intent = new Intent(this, PlayDetailMusicActivity.class);
            intent.putExtra("KEY_DETAIL_MUSIC", song);
            startActivity(intent);
            animateSlideIn();
            hideProgressDialog();
        }
    }

    /**
     * Asks the server for a token; the progress dialog is hidden on any HTTP response. Status "1"
     * with non-empty data opens the online detail screen with that token. Statuses "-2" and "-4"
     * post codes 103 and 108 on EventBus, and "-999" asks the user to log in.
     */
    public final void checkLoginStatus() {
        TNVNApps.apiService.getTokenForVivas().enqueue(new Callback<LoginResponseModel>() {
            @Override
            public void onResponse(Call<LoginResponseModel> call, Response<LoginResponseModel> response) {
                hideProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getStatus().equals("1")) {
                            if (response.body().getData().length() > 0) {
                                String token = response.body().getData();
                                if (token.length() > 0) {
                                    openOnlineDetail(token);
                                }
                            }
                        } else if (response.body().getStatus() != null && response.body().getStatus().equals("-2")) {
                            org.greenrobot.eventbus.EventBus.getDefault().post(new IntHolder(103));
                        } else if (response.body().getStatus() != null && response.body().getStatus().equals("-4")) {
                            org.greenrobot.eventbus.EventBus.getDefault().post(new IntHolder(108));
                        } else if (response.body().getStatus() != null && response.body().getStatus().equals("-999")) {
                            // onConfirm does nothing here. Cancelling calls checkLoginStatus
                            // again, so the token request repeats and the prompt can reappear.
                            AppUtils.requestLogin(new ConfirmListener() {
                                @Override
                                public void onConfirm() {

                                }

                                @Override
                                public void onCancel() {
                                    checkLoginStatus();
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<LoginResponseModel> call, Throwable t) {
            }
        });
    }

    /**
     * The string passed in is sent as the token extra, with TYPE_DATA fixed at 2.
     */
    public final void openOnlineDetail(String separationKey) {
        Intent intent = new Intent(this, OnlineDetailActivity.class);
        intent.putExtra("TYPE_DATA", 2);
        intent.putExtra("TOKEN_VIVAS", separationKey);
        startActivity(intent);
        animateSlideIn();
    }

    /**
     * Started from the application context rather than from the activity.
     */
    public final void openNotifyDetail(NotifyModel item) {
        Intent intent = new Intent(getApplicationContext(), NotifyDetailActivity.class);
        intent.putExtra("KEY_DETAIL_NOTIFY", item);
        startActivity(intent);
        animateSlideIn();
    }

    /**
     * Its parameters match DialogInterface.OnClickListener, so it can be used as a dialog button
     * handler; both arguments are ignored.
     */
    public void openEditProfile(DialogInterface dialog, int which) {
        startActivity(new Intent(this, EditProfileNewActivity.class));
        animateSlideIn();
    }


    public void openMovieDetail(PhimModel movie) {
        if (movie != null) {
            Intent intent = null;
            // Only the exact content type "SERIES" opens the series screen; any other value, null
            // included, opens the single movie screen.
            if (movie.getContentType() != null && movie.getContentType().equals("SERIES")) {
                intent = new Intent(this, MovieDetailSeriesActivity.class);
            } else {
                intent = new Intent(this, MovieDetailActivity.class);
            }
            intent.putExtra("KEY_MOVIE", movie);
            startActivity(intent);
            animateSlideIn();
        }
    }

    public void openClipDetail(ContentClipModel model) {
        if (model != null) {
            Intent intent = new Intent(this, ClipDetailActivity.class);
            intent.putExtra("KEY_CLIP", model);
            startActivity(intent);
            animateSlideIn();
        }
    }

    /**
     * These static helpers take the activity as an argument and forward to its instance methods.
     */
    public static void cancelDialog(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    public static void recheckLoginStatus(NotifyActivity activity) {
        activity.checkLoginStatus();
    }

    public static void showEventDetail(NotifyActivity activity, EventModel event, int openRanking) {
        activity.openEventDetail(event, openRanking);
    }

    public static void showOnlineDetail(NotifyActivity activity, String separationKey) {
        activity.openOnlineDetail(separationKey);
    }

    public static void reloadNotifyList(NotifyActivity activity) {
        activity.loadNotifyList();
    }

    public static void confirmReadAll(NotifyActivity activity) {
        activity.markNotifiesRead();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                onBackPressed();
                break;

            case R.id.rlEdit:
                // The confirm dialog is built only when at least one notification is loaded, so on
                // an empty list the edit button does nothing.
                if (notifies != null) {
                    if (notifies.size() > 0) {
                        dialog = new Dialog(NotifyActivity.this);
                        // Tắt thanh tiêu đề đi
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setCancelable(true);
                        // Khai báo Dialog cần hiển thị lên ở đây
                        dialog.setContentView(R.layout.dialog_cf_notify);
                        WindowManager.LayoutParams wmlp = Objects.requireNonNull(dialog.getWindow()).getAttributes();
                        // A dim amount of 0.6 takes effect together with FLAG_DIM_BEHIND, added
                        // below.
                        wmlp.dimAmount = (float) 0.6;
                        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_popup_menu));
                        dialog.getWindow().setAttributes(wmlp);
                        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

                        DisplayMetrics metrics = new DisplayMetrics();
                        getWindowManager().getDefaultDisplay().getMetrics(metrics);

                        // The multiplication comes before the division so integer math keeps
                        // precision: a 1080 px wide screen gives 1080 * 75 / 100 = 810 px, which
                        // replaces the WRAP_CONTENT width set earlier.
                        int width = (metrics.widthPixels * 75) / 100;
                        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);

                        TextView tvYes = dialog.findViewById(R.id.tv_yes);
                        // Confirming calls markNotifiesRead, which dismisses this dialog itself.
                        tvYes.setOnClickListener(v1 -> {
                            markNotifiesRead();
                        });

                        TextView tvNo = dialog.findViewById(R.id.tv_no);
                        tvNo.setOnClickListener(v2 -> {
                            dialog.dismiss();
                        });
                        dialog.show();
                    }
                }
                break;
        }
    }

    /**
     * Expects dialog to have been created through the edit button. It sends one request with the
     * id of each notification in notifies, and the result arrives through the getReadNotify
     * observer.
     */
    public final void markNotifiesRead() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        ArrayList<Long> notifyIds = new ArrayList<>();
        for (int i = 0; i < notifies.size(); i++) {
            notifyIds.add(notifies.get(i).getNotifyId());
        }
        RequestReadNotifyByIdsModel request = new RequestReadNotifyByIdsModel(notifyIds);
        notifyViewModel.markNotifyRead(request);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Routes on statusEvent "1", "2" and "3", then on eventType "0" versus anything else; any
     * other or null status returns without opening a screen. Only status "1" with type "0"
     * compares times. The current time comes from the event's system time, or from the device
     * clock when that is null. A date that fails to parse is left as 0.
     */
    public final void openEventDetail(EventModel event, int openRanking) {
        Log.d("abcde", "openDetailEvent -- model: " + event.getStatusEvent());
        Intent intent = null;
        if ((event.getStatusEvent() != null) && (event.getStatusEvent().equals("1"))) {
            if ((event.getEventType() != null) && (event.getEventType().equals("0"))) {
                long milliSecondsCurrent = 0;
                if (event.getSystemTime() != null) {
                    try {
                        milliSecondsCurrent = AppUtils.parseDateToMillis(event.getSystemTime());
                    } catch (final ParseException e) {
                        e.printStackTrace();
                    }
                } else {
                    milliSecondsCurrent = System.currentTimeMillis();
                }

                long milliSecondsEndSubmit = 0;
                if (event.getSubmitEndTime() != null) {
                    try {
                        milliSecondsEndSubmit = AppUtils.parseDateToMillis(event.getSubmitEndTime());
                    } catch (final ParseException e) {
                        e.printStackTrace();
                    }
                }

                long milliSecondsStartVote = 0;
                if (event.getVotingStartTime() != null) {
                    try {
                        milliSecondsStartVote = AppUtils.parseDateToMillis(event.getVotingStartTime());
                    } catch (final ParseException e) {
                        e.printStackTrace();
                    }
                }

                Log.d("abcde", "milliSecondsCurrent: " + milliSecondsCurrent + " --milliSecondsEndSubmit: " + milliSecondsEndSubmit + " --milliSecondsStartVote: " + milliSecondsStartVote);

                // Example: current 1000, submit end 900 and vote start 1200 lie between the two,
                // so CuocThiDangDienRa1Activity opens with statusSubmit "1". If both end times are
                // missing, both are 0, so any positive current time falls to the next branch.
                if ((milliSecondsCurrent > milliSecondsEndSubmit) && (milliSecondsCurrent < milliSecondsStartVote)) {
                    intent = new Intent(this, CuocThiDangDienRa1Activity.class);
                    event.setStatusSubmit("1");
                    event.setOpenFromHome("1");
                    intent.putExtra("KEY_EVENT_MODEL", event);
                    startActivity(intent);
                    return;
                } else if ((milliSecondsCurrent > milliSecondsStartVote)) {
                    intent = new Intent(this, CuocThiDangDienRa2Activity.class);
                    intent.putExtra("KEY_EVENT_MODEL", event);
                    // BXH is opened only when openRanking is exactly 1.
                    if (openRanking == 1) {
                        event.setOpenScreenBXH("1");
                    } else {
                        event.setOpenScreenBXH("0");
                    }
                    startActivity(intent);
                    return;
                } else {
                    this.event = event;
                    if (AppSession.loginToken.length() > 0) {
                        submissionViewModel.loadProfileSubmission(this.event.getId(), AppSession.currentUser.getUserName());
                    } else {
                        intent = new Intent(this, CuocThiDangDienRa1Activity.class);
                        this.event.setStatusSubmit("0");
                        this.event.setOpenFromHome("1");
                        intent.putExtra("KEY_EVENT_MODEL", this.event);
                        startActivity(intent);
                    }
                    return;
                }
            } else {
                // A non-"0" event type under status "1" falls through to the shared putExtra and
                // startActivity at the end.
                intent = new Intent(this, ChiTietCuocThiKhongNopBaiThi.class);
            }
        } else if ((event.getStatusEvent() != null) && (event.getStatusEvent().equals("2"))) {
            if ((event.getEventType() != null) && (event.getEventType().equals("0"))) {
                // Status "2" with type "0" also marks openFromHome "1"; status "3" opens the ended
                // screen without setting it.
                intent = new Intent(this, ChiTietCuocThiSapDienRa1Activity.class);
                event.setOpenFromHome("1");
            } else {
                intent = new Intent(this, ChiTietCuocThiKhongNopBaiThi.class);
            }
        } else if ((event.getStatusEvent() != null) && (event.getStatusEvent().equals("3"))) {
            if ((event.getEventType() != null) && (event.getEventType().equals("0"))) {
                intent = new Intent(this, ChiTietCuocThiDaKetThucActivity.class);
            } else {
                intent = new Intent(this, ChiTietCuocThiKhongNopBaiThi.class);
            }
        } else {
            return;
        }
        intent.putExtra("KEY_EVENT_MODEL", event);
        startActivity(intent);
    }

    /**
     * Ignores the state argument and reads the player's own state. For any value other than 3 or
     * 1, it resumes playback and puts the service back in the foreground. Completion and error
     * callbacks do nothing.
     */
    public class NotifyPlaybackCallback extends PlaybackListener {

        @Override
        public void onStateChanged(int state) {
            if ((((MusicPlayerImpl) player).state != 3) && (((MusicPlayerImpl) player).state != 1)) {
                updateMusicForeground(false, true);
            }
        }

        @Override
        public void onPlaybackCompleted() {
        }

        @Override
        public void onPlaybackError(int error) {
        }
    }
}
