/*
 * Shows one event's detail screen with a 16:9 header image, three tabs (layoutDanhSachBaiThi,
 * layoutBXH and layoutDieuLe) and a countdown to the event's voting end time. onCreate reads the
 * event from the intent and registers three observers. Two fill the submission and ranking
 * adapters page by page, and one reports the result of a vote. It then reads the event's point
 * settings before reloadData starts the first loads. The adapters call back through
 * SubmissionListener to open, vote on or share a submission, and event-bus message 201 empties
 * both lists and reloads them after a delay.
 */
package com.briveren.tnvn.ui.activity.event;

import app.ui.listener.CancelRetryListener;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.tnvn.MainActivity;
import com.briveren.tnvn.R;
import com.briveren.tnvn.model.EventModel;
import com.briveren.tnvn.model.request.RequestEvent;
import com.briveren.tnvn.model.response.PointSettingModel;
import com.briveren.tnvn.model.response.SubmissionModel;

import org.apache.commons.lang3.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import androidx.lifecycle.ViewModelProvider;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

import app.dialog.AppSession;
import app.dialog.AppUtils;
import app.dialog.IntHolder;
import app.event.RankingAdapter;
import app.event.SubmissionListAdapter;
import app.ui.base.CoreActivity;
import app.ui.callback.SubmissionListener;
import app.ui.handlers.ShareContestDialogFragment;
import app.ui.listener.event.ContestRecyclerTouchInterceptor;
import app.ui.listener.event.ContestRound2BackListener;
import app.ui.listener.event.ContestRound2ScrollListener;
import app.ui.listener.event.ContestRound2Tab1ClickListener;
import app.ui.listener.event.ContestRound2Tab1Listener;
import app.ui.listener.event.ContestRound2Tab2ClickListener;
import app.ui.listener.event.ContestRound2Tab2Listener;
import app.ui.listener.event.ContestRound2TouchInterceptor;
import app.ui.listener.event.Event2OpenAltClickListener;
import app.ui.listener.event.Event2OpenClickListener;
import app.ui.listener.event.ShowEventDialogClickListener;
import app.submission.dialog.VoteSuccessFragment;
import app.util.AppHelper;
import app.viewmodel.EventViewModel2;
import app.viewmodel.HomeViewModel;

/**
 * Registers itself as the listener of both adapters, so taps inside either list come back to
 * onSubmissionSelected, onSubmissionDelete or onSubmissionShare here.
 */
public class CuocThiDangDienRa2Activity extends CoreActivity implements SubmissionListener {
    public RelativeLayout rltImage, rltBack, rltDSBHSelect, rltBXH, rltDieuLe, rltShare;
    public ImageView imgAvartar, imgSearch;
    public TextView tvTitle, tvHeader, tvDSBTUnSelect, tvBXHUnSelect, tvDieuLeUnSelect;
    public RecyclerView recycleViewDSBaiThi, recycleViewBXH;
    public RankingAdapter rankAdapter;
    public RelativeLayout layoutDanhSachBaiThi, layoutBXH, layoutDieuLe;
    public LinearLayout layoutCountDownTime;
    public NestedScrollView scrollView;

    /**
     * Pixel sizes computed once in onCreate from the display width; imageHeight keeps the header
     * at 16:9.
     */
    public int screenWidth, imageHeight, cardWidth, cardHeight, thumbnailHeight;

    public EventViewModel2 viewModel;
    public EventModel event;
    /**
     * Mirrors the last value of the view model's loading flag.
     */
    public boolean isVotingOpen = false;
    public SubmissionListAdapter submissionAdapter;
    /**
     * Backing lists first handed to the adapters; onEvent swaps in fresh empty lists before
     * reloading.
     */
    public List<SubmissionModel> submissionList, rankList;
    public HomeViewModel voteViewModel;
    /**
     * Set just before a vote request is sent, so the vote observer can show it in the success
     * dialog or rebuild the request after a login retry.
     */
    public SubmissionModel selectedSubmission;
    public WebView webViewDesciption;
    /**
     * Point values as text, defaulting to "0" until onCreate reads the event's point settings;
     * they are stamped onto every loaded or shared submission.
     */
    public String pointVote = "0", pointShare = "0";

    /**
     * Countdown state kept in fields so that each timer tick can continue from the previous one;
     * each unit is also split into a tens digit and a ones digit for its two text views.
     */
    public int seconds = 0, secondTens = 0, secondOnes = 0, minutes = 0, minuteTens = 0, minuteOnes = 0, hours = 0, hourTens = 0, hourOnes = 0, days = 0, dayTens = 0, dayOnes = 0;
    public TextView tvCDSec1, tvCDSec2, tvCDMin1, tvCDMin2, tvCDHour1, tvCDHour2, tvCDDay1, tvCDDay2;
    /**
     * Kept so onDestroy can cancel it and stop ticks from touching views after the screen is gone.
     */
    private CountDownTimer countDownTimer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cuoc_thi_dang_dien_ra_2;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The event must be present under this key, because title, image, point settings and end
        // time are all read from it below without a null check on the event itself.
        event = (EventModel) getIntent().getSerializableExtra("KEY_EVENT_MODEL");
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        // Integer math truncates: a 1080 px wide display gives 1080 * 9 / 16 = 607 px.
        imageHeight = screenWidth * 9 / 16;
        int recycleMargin = 40;
        // Half the screen less a fixed 40 px margin, so 1080 px gives 500 px cards.
        cardWidth = screenWidth / 2 - recycleMargin;
        cardHeight = AppHelper.computeRatioSum(cardWidth, 2, 3, screenWidth, -200, 2);
        thumbnailHeight = AppHelper.computeRatioSum(cardHeight, 9, 16, screenWidth, -250, 2);
        int thumbnailWidth = thumbnailHeight * 9 / 16;

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        /* submission recycleView */
        submissionList = new ArrayList<>();
        // The adapter is created only when the view exists; the observers below call
        // submissionAdapter directly, so they rely on this branch having run.
        if (recycleViewDSBaiThi != null) {
            submissionAdapter = new SubmissionListAdapter(CuocThiDangDienRa2Activity.this, submissionList, 3);
            submissionAdapter.listener = this;
            recycleViewDSBaiThi.setAdapter(submissionAdapter);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(CuocThiDangDienRa2Activity.this, LinearLayoutManager.VERTICAL, false);
            recycleViewDSBaiThi.setLayoutManager(mLayoutManager);
            // Nested scrolling is turned off so the list scrolls with the enclosing
            // NestedScrollView rather than on its own.
            recycleViewDSBaiThi.setNestedScrollingEnabled(false);
            recycleViewDSBaiThi.addOnItemTouchListener(new ContestRecyclerTouchInterceptor(this));
        }

        /* rank recycleView */
        rankList = new ArrayList<>();
        if (recycleViewBXH != null) {
            rankAdapter = new RankingAdapter(CuocThiDangDienRa2Activity.this, rankList, 3);
            rankAdapter.listener = this;
            recycleViewBXH.setAdapter(rankAdapter);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(CuocThiDangDienRa2Activity.this, LinearLayoutManager.VERTICAL, false);
            recycleViewBXH.setLayoutManager(mLayoutManager);
            recycleViewBXH.setNestedScrollingEnabled(false);
            recycleViewBXH.addOnItemTouchListener(new ContestRound2TouchInterceptor(this));
        }

        viewModel = new ViewModelProvider(this).get(EventViewModel2.class);
        // Both page counters start at 0 so the first results replace adapter contents instead of
        // appending.
        viewModel.setPage(0);
        viewModel.setSubmissionPage(0);
        viewModel.getLoading().observe(this, loading -> {
            isVotingOpen = loading;
            if (loading) {
                this.logoutSession();
            } else {
                clearCache();
            }
        });
        // Status 1 carries a page of data. The other handled codes are forwarded as event-bus
        // messages, or they open a login prompt whose retry reloads the same submissions page.
        viewModel.getSubmissionsByPage().observe(this, listResource -> {
            if (listResource.getStatus() == -1) {
                AppHelper.sendSeatEvent(105, EventBus.getDefault());
            } else if (listResource.getStatus() == 1) {
                List<SubmissionModel> data = listResource.data;
                if (data != null) {
                    Log.d("abcde", "loadDataListSubmission : " + data.size());
                    for (int i = 0; i < data.size(); i++) {
                        // Every item carries the event's point values so the adapter and any later
                        // share dialog can show them.
                        data.get(i).setPointShare(pointShare);
                        data.get(i).setPointVote(pointVote);
                    }

                    // Page 0 replaces the whole list and calls notifyDataSetChanged itself; later
                    // pages go through addItems and are appended.
                    if (viewModel.getSubmissionPage() > 0) {
                        submissionAdapter.addItems(data);
                    } else {
                        submissionAdapter.setItems(data);
                        submissionAdapter.notifyDataSetChanged();
                    }
                }
            } else if (listResource.getStatus() == -2) {
                EventBus.getDefault().post(new IntHolder(103));
            } else if (listResource.getStatus() == -4) {
                EventBus.getDefault().post(new IntHolder(108));
            } else if (listResource.getStatus() == -999) {
                AppUtils.requestLogin(new CancelRetryListener(() -> viewModel.loadSubmissionsByPage(event)));
            }
        });

        // Same status handling as the submission observer, but for the ranking list, whose page
        // counter is getPage rather than getSubmissionPage.
        viewModel.getEventSubmissions().observe(this, listResource -> {
            if (listResource.getStatus() == -1) {
                AppHelper.sendSeatEvent(105, EventBus.getDefault());
            } else if (listResource.getStatus() == 1) {
                List<SubmissionModel> data = listResource.data;
                if (data != null) {
                    Log.d("abcde", "loadDataListRankSubmission : " + data.size());
                    // Example: after reloadData the page is 0, so the first result replaces the
                    // ranking; a later result with page 1 is appended.
                    if (viewModel.getPage() > 0) {
                        rankAdapter.appendSubmissions(data);
                    } else {
                        rankAdapter.setSubmissions(data);
                        rankAdapter.notifyDataSetChanged();
                    }
                }
            } else if (listResource.getStatus() == -2) {
                EventBus.getDefault().post(new IntHolder(103));
            } else if (listResource.getStatus() == -4) {
                EventBus.getDefault().post(new IntHolder(108));
            } else if (listResource.getStatus() == -999) {
                AppUtils.requestLogin(new CancelRetryListener(() -> viewModel.loadEventSubmissionsPage(event)));
            }
        });

        voteViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        voteViewModel.getCareEvent().observe(this, listResource -> {
            if (listResource.getStatus() == -1) {
                AppHelper.sendSeatEvent(105, EventBus.getDefault());
            } else if (listResource.getStatus() == 1) {
                // pointVote must hold integer text here, because Integer.parseInt throws
                // NumberFormatException on anything else; with no settings read it is "0".
                new VoteSuccessFragment(selectedSubmission, event, Integer.parseInt(pointVote)).show(getSupportFragmentManager(), "");
                Toast.makeText(this, "Bình chọn thành công", Toast.LENGTH_LONG).show();
            } else if (listResource.getStatus() == -2) {
                EventBus.getDefault().post(new IntHolder(103));
            } else if (listResource.getStatus() == -4) {
                EventBus.getDefault().post(new IntHolder(108));
            } else if (listResource.getStatus() == -999) {
                // After login, the retry rebuilds the same vote request for selectedSubmission, so
                // AppSession.currentUser must be set by then.
                AppUtils.requestLogin(new CancelRetryListener(() -> {
                    RequestEvent request = new RequestEvent();
                    request.setUsername(AppSession.currentUser.getUserName());
                    request.setEventId(event.getId());
                    request.setSubmissionId(selectedSubmission.getId());
                    request.setActionType("1");
                    // A failure to get the current time is only printed, and the request is still
                    // sent without an action time.
                    try {
                        request.setActionTime(AppUtils.getCurrentDateTime());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    voteViewModel.loadCareEvent(request);
                }));
            }
        });

        //setup onClick
        rltBack.setOnClickListener(new ContestRound2BackListener(CuocThiDangDienRa2Activity.this));
        tvDSBTUnSelect.setOnClickListener(new ContestRound2Tab1Listener(CuocThiDangDienRa2Activity.this));
        rltDSBHSelect.setOnClickListener(new ContestRound2Tab1ClickListener(CuocThiDangDienRa2Activity.this));
        tvBXHUnSelect.setOnClickListener(new ContestRound2Tab2Listener(CuocThiDangDienRa2Activity.this));
        rltBXH.setOnClickListener(new ContestRound2Tab2ClickListener(CuocThiDangDienRa2Activity.this));
        tvDieuLeUnSelect.setOnClickListener(new Event2OpenClickListener(CuocThiDangDienRa2Activity.this));
        rltDieuLe.setOnClickListener(new Event2OpenAltClickListener(CuocThiDangDienRa2Activity.this));
        // The search screen receives the event under a lowercase key, not the one read from this
        // activity's own intent.
        imgSearch.setOnClickListener(v -> {
            Intent intent = new Intent(CuocThiDangDienRa2Activity.this, SubmissionSearchActivity.class);
            intent.putExtra("key_event_model", event);
            startActivity(intent);
        });
        rltShare.setOnClickListener(new ShowEventDialogClickListener(CuocThiDangDienRa2Activity.this));

        // The header container and the image share the same 16:9 size computed above.
        rltImage.getLayoutParams().width = screenWidth;
        rltImage.getLayoutParams().height = imageHeight;
        imgAvartar.getLayoutParams().width = screenWidth;
        imgAvartar.getLayoutParams().height = imageHeight;

        if (event.getTitle() != null) {
            tvHeader.setText(event.getTitle());
        }

        // A missing icon URL becomes an empty string, and the placeholder drawable is what is
        // shown in its place.
        String imageUrl = event.getImageIcon() != null ? event.getImageIcon() : "";
        if (imgAvartar != null) {
            ((com.bumptech.glide.RequestBuilder<?>) AppHelper.loadImageWithPlaceholder(imgAvartar, imageUrl, R.drawable.bg_default_event)).into(imgAvartar);
        }

        scrollView.setOnScrollChangeListener(new ContestRound2ScrollListener(CuocThiDangDienRa2Activity.this));
        if (event.getDescription() != null) {
            // The description is loaded as an HTML string with no base URL, so any relative links
            // in it have nothing to resolve against.
            webViewDesciption.loadDataWithBaseURL(null, event.getDescription(), "text/html", "UTF-8", null);
        }

        // getPointSettings must return a list, since size() is called on it without a null check.
        List<PointSettingModel> settingModels = event.getPointSettings();
        Log.d("abcde", "loadDataPoint -- settingModels: " + settingModels.size());
        // Points are read only when at least two settings exist; with one setting, even
        // {actionType "1", point "5"}, both values stay "0".
        if (settingModels.size() >= 2) {
            for (PointSettingModel model : settingModels) {
                // Example: settings [{"1","5"},{"2","3"}] give pointVote "5" and pointShare "3". A
                // null point becomes "0", and a later duplicate action type overwrites an earlier
                // one.
                if ("1".equals(model.getActionType())) {
                    pointVote = StringUtils.defaultString(model.getPoint(), "0");
                }
                if ("2".equals(model.getActionType())) {
                    pointShare = StringUtils.defaultString(model.getPoint(), "0");
                }
            }
        }

        // Runs after the point settings are read so that the observers stamp the parsed values,
        // not the "0" defaults, onto the loaded items.
        reloadData();

        //check xem su kien mac dinh màn nav la gi. default = dsbchon
        if (event.getOpenScreenBXH() != null && event.getOpenScreenBXH().equals("1")) {
            showTab(2);
        } else {
            showTab(1);
        }

        // The countdown is shown only when an end time exists and parses; a ParseException hides
        // it. startCountDown may still hide it when the end time has already passed.
        try {
            if (event.getVotingEndTime() != null) {
                layoutCountDownTime.setVisibility(View.VISIBLE);
                startCountDown(event.getVotingEndTime());
            } else {
                layoutCountDownTime.setVisibility(View.GONE);
            }
        } catch (ParseException e) {
            layoutCountDownTime.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    /**
     * Static entry point that forwards a tab code to showTab on the given activity.
     */
    public static void selectTab(CuocThiDangDienRa2Activity activity, int tabCode) {
        activity.showTab(tabCode);
    }

    @Override
    public void onSubmissionSelected(SubmissionModel submission) {
        // Opens the voting screen for the tapped submission, passing it and the event under
        // lowercase keys.
        Intent intent = new Intent(CuocThiDangDienRa2Activity.this, SubmissionVotingActivity.class);
        intent.putExtra("key_submission_model", submission);
        intent.putExtra("key_event_model", event);
        startActivity(intent);
    }

    @Override
    public void onSubmissionDelete(SubmissionModel submission) {
        // With no login token, returns to MainActivity with FLAG_ACTIVITY_CLEAR_TOP, sends seat
        // event 103 and stops without voting.
        if (StringUtils.isEmpty(AppSession.loginToken)){
            Intent intent = new Intent(CuocThiDangDienRa2Activity.this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            AppHelper.sendSeatEvent(103, EventBus.getDefault());
            return;
        }
        if (AppSession.loginToken.length() > 0) {
            // A vote is sent only when the submission's status is exactly "1"; any other value,
            // including null, shows the out-of-votes toast.
            if (submission.getVottingStatus() != null && submission.getVottingStatus().equals("1")) {
                RequestEvent request = new RequestEvent();
                request.setUsername(AppSession.currentUser.getUserName());
                request.setEventId(event.getId());
                request.setSubmissionId(submission.getId());
                request.setActionType("1");
                try {
                    request.setActionTime(AppUtils.getCurrentDateTime());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Stored before the request starts, because the vote observer reads it when the
                // result arrives.
                selectedSubmission = submission;
                voteViewModel.loadCareEvent(request);
            } else {
                Toast.makeText(this, "Bạn đã hết lượt vote bài thi này!", Toast.LENGTH_LONG).show();
            }
        } else {
            if (event.getOpenFromHome() != null && event.getOpenFromHome().equals("1")) {
                EventBus.getDefault().post(new IntHolder(103));
            } else {
                EventBus.getDefault().post(new IntHolder(199));
            }
            finish();
        }
    }

    @Override
    public void onSubmissionShare(SubmissionModel submission) {
        // A null submission is ignored. Otherwise the current point values are stamped onto it
        // before the share dialog shows it.
        if (submission != null) {
            submission.setPointShare(pointShare);
            submission.setPointVote(pointVote);
            ShareContestDialogFragment.newSubmissionInstance(submission).show(getSupportFragmentManager(), "");
        }
    }

    /**
     * Resets each page counter to 0 before loading, so both observers replace rather than append.
     * Nothing loads until both the view model and the event exist.
     */
    public final void reloadData() {
        if (viewModel != null && event != null) {
            viewModel.setPage(0);
            viewModel.loadEventSubmissionsPage(event);
        }
        if (viewModel != null && event != null) {
            viewModel.setSubmissionPage(0);
            viewModel.loadSubmissionsByPage(event);
        }
    }

    /**
     * Code 1 shows the layoutDanhSachBaiThi tab, code 2 the layoutBXH tab, and any other value
     * shows the layoutDieuLe tab. In each case the selected header view is shown and its
     * unselected text is hidden, while the other two tabs do the opposite.
     */
    public final void showTab(int tabCode) {
        if (tabCode == 1) {
            rltDSBHSelect.setVisibility(View.VISIBLE);
            tvDSBTUnSelect.setVisibility(View.GONE);
            rltBXH.setVisibility(View.GONE);
            tvBXHUnSelect.setVisibility(View.VISIBLE);
            rltDieuLe.setVisibility(View.GONE);
            tvDieuLeUnSelect.setVisibility(View.VISIBLE);
            layoutDanhSachBaiThi.setVisibility(View.VISIBLE);
            layoutBXH.setVisibility(View.GONE);
        } else if (tabCode == 2) {
            rltDSBHSelect.setVisibility(View.GONE);
            tvDSBTUnSelect.setVisibility(View.VISIBLE);
            rltBXH.setVisibility(View.VISIBLE);
            tvBXHUnSelect.setVisibility(View.GONE);
            rltDieuLe.setVisibility(View.GONE);
            tvDieuLeUnSelect.setVisibility(View.VISIBLE);
            layoutDanhSachBaiThi.setVisibility(View.GONE);
            layoutBXH.setVisibility(View.VISIBLE);
        } else {
            rltDSBHSelect.setVisibility(View.GONE);
            tvDSBTUnSelect.setVisibility(View.VISIBLE);
            rltBXH.setVisibility(View.GONE);
            tvBXHUnSelect.setVisibility(View.VISIBLE);
            rltDieuLe.setVisibility(View.VISIBLE);
            tvDieuLeUnSelect.setVisibility(View.GONE);
            layoutDanhSachBaiThi.setVisibility(View.GONE);
            layoutBXH.setVisibility(View.GONE);
            layoutDieuLe.setVisibility(View.VISIBLE);
            return;
        }
        // Reached only for codes 1 and 2, which both hide layoutDieuLe.
        layoutDieuLe.setVisibility(View.GONE);
    }

    /**
     * Delivered on the main thread, so the Handler below is bound to the main looper and the
     * delayed work may touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IntHolder holder) {
        int cmd = holder.value;
        // Only message 201 is acted on; every other value is ignored.
        if (cmd == 201){
            if (cmd == 201) {
                showProgressDialog();
                Handler handler = new Handler();
                // After 3000 ms both adapters get fresh empty lists so stale rows vanish, then
                // reloadData fetches page 0 of each and the progress dialog is hidden.
                handler.postDelayed(() -> {
                    rankList = new ArrayList<>();
                    rankAdapter.setSubmissions(rankList);
                    rankAdapter.notifyDataSetChanged();

                    submissionList = new ArrayList<>();
                    submissionAdapter.setItems(submissionList);
                    submissionAdapter.notifyDataSetChanged();

                    reloadData();
                    hideProgressDialog();
                }, 3000);
            }

        }
    }

    @Override
    public void onDestroy() {
        // The timer may never have been created when the end time was missing, unparsable or
        // already past.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Parses the end date and throws ParseException to the caller if it cannot. If the end time is
     * at or after now, it fills the countdown digits and starts a one-second timer; otherwise it
     * hides the countdown and the title.
     */
    @SuppressLint("SetTextI18n")
    public final void startCountDown(String endDateParam) throws ParseException {
        long eventEndTimeLong = AppUtils.parseDateToMillis(endDateParam);
        long currentTimeLong = AppHelper.currentTimeMillis();
        // An end time equal to now still takes this branch, with a difference of 0 and all digits
        // 0.
        if (eventEndTimeLong >= currentTimeLong) {
            layoutCountDownTime.setVisibility(View.VISIBLE);
            long different = eventEndTimeLong - currentTimeLong;
            // Example: a difference of 93,784,000 ms gives 1 day, numberHour 26, so hours 26 - 24
            // = 2. Minutes are 1563 - 26 * 60 = 3, and seconds are 93,784 % 60 = 4.
            days = (int) TimeUnit.MILLISECONDS.toDays(different);
            int numberHour = (int) TimeUnit.MILLISECONDS.toHours(different);
            hours = (int) TimeUnit.MILLISECONDS.toHours(different) - (days * 24);
            // Subtracting whole hours in minutes leaves only the minutes past the last full hour,
            // in the range 0 to 59.
            minutes = (int) (different / (1000 * 60)) - (numberHour *  60);
            seconds = (int) TimeUnit.MILLISECONDS.toSeconds(different);
            seconds = seconds % 60;
            Log.d("abcde", "numberDay: " + days + " -- numberHour: " + hours + " -- numberMin: " + minutes + " -- numberSec: " + seconds);
            secondTens = seconds / 10;
            secondOnes = seconds % 10;
            AppHelper.setTextViewFromBuilder(new StringBuilder(), secondTens, "", tvCDSec1);
            AppHelper.setTextViewFromBuilder(new StringBuilder(), secondOnes, "", tvCDSec2);
            minuteTens = minutes / 10;
            minuteOnes = minutes % 10;
            AppHelper.setTextViewFromBuilder(new StringBuilder(), minuteTens, "", tvCDMin1);
            AppHelper.setTextViewFromBuilder(new StringBuilder(), minuteOnes, "", tvCDMin2);
            hourTens = hours / 10;
            hourOnes = hours % 10;
            AppHelper.setTextViewFromBuilder(new StringBuilder(), hourTens, "", tvCDHour1);
            AppHelper.setTextViewFromBuilder(new StringBuilder(), hourOnes, "", tvCDHour2);
            // With 100 or more days the tens value reaches 10 or above, so the first day view
            // shows every leading digit, for example 123 days shows 12 and 3.
            dayTens = days / 10;
            dayOnes = days % 10;
            AppHelper.setTextViewFromBuilder(new StringBuilder(), dayTens, "", tvCDDay1);
            tvCDDay2.setText(dayOnes + "");

            // Ticks every 1000 ms until the voting end time. Each tick subtracts
            // one second from the fields, borrowing from minutes, hours and days when the lower
            // unit is 0.
            countDownTimer = new CountDownTimer(different, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // millisUntilFinished is not read; the display is carried only by the fields,
                    // and nothing changes once all four reach 0.
                    if (seconds != 0 || minutes != 0 || hours != 0 || days != 0) {
                        if (seconds == 0) {
                            // Full borrow: 1d 00:00:00 becomes 0d 23:59:59, and 0d 05:00:00
                            // becomes 0d 04:59:59 through the else branch below.
                            if (minutes == 0) {
                                seconds = 59;
                                secondTens = seconds / 10;
                                secondOnes = seconds % 10;
                                AppHelper.setTextViewFromBuilder(new StringBuilder(), secondTens, "", tvCDSec1);
                                AppHelper.setTextViewFromBuilder(new StringBuilder(), secondOnes, "", tvCDSec2);
                                minutes = 59;
                                minuteTens = minutes / 10;
                                minuteOnes = minutes % 10;
                                AppHelper.setTextViewFromBuilder(new StringBuilder(), minuteTens, "", tvCDMin1);
                                AppHelper.setTextViewFromBuilder(new StringBuilder(), minuteOnes, "", tvCDMin2);
                                if (hours == 0) {
                                    hours = 23;
                                    hourTens = hours / 10;
                                    hourOnes = hours % 10;
                                    AppHelper.setTextViewFromBuilder(new StringBuilder(), hourTens, "", tvCDHour1);
                                    AppHelper.setTextViewFromBuilder(new StringBuilder(), hourOnes, "", tvCDHour2);
                                    days = days - 1;
                                    dayTens = days / 10;
                                    dayOnes = days % 10;
                                    AppHelper.setTextViewFromBuilder(new StringBuilder(), dayTens, "", tvCDDay1);
                                    AppHelper.setTextViewFromBuilder(new StringBuilder(), dayOnes, "", tvCDDay2);
                                } else {
                                    hours = hours - 1;
                                    hourTens = hours / 10;
                                    hourOnes = hours % 10;
                                    AppHelper.setTextViewFromBuilder(new StringBuilder(), hourTens, "", tvCDHour1);
                                    AppHelper.setTextViewFromBuilder(new StringBuilder(), hourOnes, "", tvCDHour2);
                                }
                            } else {
                                // Borrow from minutes only: 2 minutes 0 seconds becomes 1 minute
                                // 59 seconds.
                                seconds = 59;
                                secondTens = seconds / 10;
                                secondOnes = seconds % 10;
                                AppHelper.setTextViewFromBuilder(new StringBuilder(), secondTens, "", tvCDSec1);
                                AppHelper.setTextViewFromBuilder(new StringBuilder(), secondOnes, "", tvCDSec2);
                                minutes = minutes - 1;
                                minuteTens = minutes / 10;
                                minuteOnes = minutes % 10;
                                AppHelper.setTextViewFromBuilder(new StringBuilder(), minuteTens, "", tvCDMin1);
                                AppHelper.setTextViewFromBuilder(new StringBuilder(), minuteOnes, "", tvCDMin2);
                            }
                        } else {
                            // Common case: only the seconds digits change, for example 04 becomes
                            // 03.
                            seconds = seconds - 1;
                            secondTens = seconds / 10;
                            secondOnes = seconds % 10;
                            AppHelper.setTextViewFromBuilder(new StringBuilder(), secondTens, "", tvCDSec1);
                            AppHelper.setTextViewFromBuilder(new StringBuilder(), secondOnes, "", tvCDSec2);
                        }
                    }
                }

                @Override
                public void onFinish() {
                    // At the end every digit view is set to "0" directly, whatever the fields
                    // hold.
                    tvCDSec1.setText("0");
                    tvCDSec2.setText("0");
                    tvCDMin1.setText("0");
                    tvCDMin2.setText("0");
                    tvCDHour1.setText("0");
                    tvCDHour2.setText("0");
                    tvCDDay1.setText("0");
                    tvCDDay2.setText("0");
                }
            }.start();
        } else {
            // A past end time hides both the countdown and the title, and no timer is created.
            layoutCountDownTime.setVisibility(View.GONE);
            tvTitle.setVisibility(View.GONE);
        }
    }
}
