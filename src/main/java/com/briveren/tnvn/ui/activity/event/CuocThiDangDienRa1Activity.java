/*
 * Shows an event detail screen for the EventModel passed in the intent under KEY_EVENT_MODEL: a
 * 16:9 image, the HTML description, care and submission counts, a submission-state panel and a
 * day/hour/minute/second countdown to the event's submit end time. onCreate first sizes the views
 * and registers observers on EventViewModel2 for the loading, care and submit results. It then
 * wires the click listeners, fills the views from eventModel, calls loadData and starts the
 * countdown. eventModel is shared state: the observers, loadData and onEvent each rewrite its care
 * or submit flag and restyle the matching views. The countdown keeps its own per-unit counters in
 * fields and steps them down once a second rather than reading the timer's remaining time.
 */
package com.briveren.tnvn.ui.activity.event;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.briveren.tnvn.MainActivity;
import com.briveren.tnvn.R;
import com.briveren.tnvn.model.EventModel;
import com.briveren.tnvn.model.request.RequestEvent;

import java.text.ParseException;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.ui.base.CoreActivity;
import app.dialog.AppSession;
import app.dialog.AppUtils;
import app.dialog.IntHolder;
import app.ui.listener.event.EventSetStatusListener;
import app.ui.listener.event.EventSubmitListener;
import app.ui.listener.event.FinishCuocThiClickListener;
import app.ui.listener.event.OpenSubmissionClickListener;
import app.ui.listener.event.RegisterCareEventClickListener;
import app.ui.listener.event.ShowCuocThiDialogClickListener;
import app.viewmodel.EventViewModel2;
import com.bumptech.glide.RequestBuilder;
import app.util.AppHelper;

/**
 * View fields are public so the binding class in the same package can assign and clear them
 * directly.
 */
public class CuocThiDangDienRa1Activity extends CoreActivity
{
    /**
     * Filled by CuocThiDangDienRa1Activity_ViewBinding; these are null until that constructor runs
     * and again after its unbind.
     */
    public RelativeLayout rltBack;
    public TextView tvHeader;
    public ImageView imgAvartar;
    public RelativeLayout rltRegister;
    public TextView tvCDSec2;
    public TextView tvCDSec1;
    public TextView tvCDMin1;
    public TextView tvCDMin2;
    public TextView tvCDHour1;
    public TextView tvCDHour2;
    public TextView tvCDDay1;
    public TextView tvCDDay2;
    public RelativeLayout rltImage;
    public TextView tvType;
    public WebView webViewDesciption;
    public TextView tvNumberCare;
    public TextView tvNumberSubmission;
    public RelativeLayout rltType;
    public RelativeLayout rltShare;
    public LinearLayout lnDangChoDuyet;
    public LinearLayout lnChuaNopBai;
    public LinearLayout layoutCountDownTime;
    public ImageView imgSearch;

    /**
     * Pixel sizes derived from the screen width in onCreate; only screenWidth and imageHeight are
     * applied to views in this class.
     */
    public int screenWidth, itemWidth, imageHeight, itemHeight, bannerHeight;
    public EventModel eventModel;

    /**
     * Remaining time split into units; onTick decrements these in place, so they hold what the
     * countdown currently shows. Each Tens/Ones pair holds the two digits written to the paired
     * views; for example, 37 seconds gives secondsTens 3 and secondsOnes 7.
     */
    public int countSeconds = 0;
    public int secondsTens = 0;
    public int secondsOnes = 0;
    public int countMinutes = 0;
    public int minutesTens = 0;
    public int minutesOnes = 0;
    public int countHours = 0;
    public int hoursTens = 0;
    public int hoursOnes = 0;
    public int countDays = 0;
    public int daysTens = 0;
    public int daysOnes = 0;
    public EventViewModel2 eventViewModel;
    /**
     * Kept so onDestroy can cancel it; it stays null when no countdown was started.
     */
    private CountDownTimer countDownTimer;



    @Override
    public int getLayoutId()
    {
        return R.layout.activity_chi_tiet_cuoc_thi_dang_dien_ra_1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Precondition: the starting intent must carry an EventModel under this key, because
        // eventModel is dereferenced below without a null check.
        eventModel = (EventModel) getIntent().getSerializableExtra("KEY_EVENT_MODEL");
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        // 16:9 height from the full width; for example, 1080 px wide gives 1080 * 9 / 16 = 607
        // after integer division.
        imageHeight = screenWidth * 9 / 16;
        itemWidth = (screenWidth / 2) - 40;
        itemHeight = AppHelper.computeRatioSum(itemWidth, 2, 3, screenWidth, -200, 2);
        bannerHeight = AppHelper.computeRatioSum(itemHeight, 9, 16, screenWidth, -250, 2);
        int hItem = bannerHeight * 9 / 16;


        final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);


        // Scoped to this activity through ViewModelProvider, so the observers below follow this
        // activity's lifecycle.
        eventViewModel = new ViewModelProvider(this).get(EventViewModel2.class);
        // Mirrors the view model's loading flag onto the progress dialog.
        eventViewModel.getLoading().observe(this, isLoading -> {
            if (isLoading) {
                showProgressDialog();
            } else {
                hideProgressDialog();
            }
        });
        // Care result dispatch: -1 sends seat event 105 and returns early; 1 sets eventModel's
        // care flag to "1", restyles rltType as cared and shows a toast; -2 and -4 post IntHolder
        // 103 and 108 on the default EventBus; -999 starts a login request with an
        // EventSetStatusListener. Any other status changes nothing.
        eventViewModel.getCareEvents().observe(this, care -> {
            if (care.getStatus() == -1) {
                AppHelper.sendSeatEvent(105, EventBus.getDefault());
                return;
            }
            if (care.getStatus() == 1) {
                eventModel.setIsCare("1");
                rltType.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_type_care));
                tvType.setText("Đã quan tâm");
                tvType.setTextColor(getResources().getColor(R.color.color_171A20));
                Toast.makeText(CuocThiDangDienRa1Activity.this, "Bạn đã quan tâm đến sự kiện thành công", Toast.LENGTH_LONG).show();
            } else if (care.getStatus() == -2) {
                EventBus.getDefault().post(new IntHolder(103));
            } else if (care.getStatus() == -4) {
                EventBus.getDefault().post(new IntHolder(108));
            } else if (care.getStatus() == -999) {
                AppUtils.requestLogin(new EventSetStatusListener(CuocThiDangDienRa1Activity.this));
            }
        });

        // Uses the same status dispatch as the care observer, except for status 1. There it makes
        // rltType visible again, since loadData hides it before its request, and picks the style
        // from getData(): 1 means cared and any other value means not cared, with eventModel's
        // flag kept in step.
        eventViewModel.getSubmitResult().observe(this, response -> {
            if (response.getStatus() == -1) {
                AppHelper.sendSeatEvent(105, EventBus.getDefault());
                return;
            }
            if (response.getStatus() == 1) {
                rltType.setVisibility(View.VISIBLE);
                if (response.getData() == 1) {
                    eventModel.setIsCare("1");
                    rltType.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_type_care));
                    tvType.setText("Đã quan tâm");
                    tvType.setTextColor(getResources().getColor(R.color.color_171A20));
                } else {
                    eventModel.setIsCare("0");
                    rltType.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_type_no_care));
                    tvType.setTextColor(getResources().getColor(R.color.color_FFF1D8));
                    tvType.setText("Quan tâm");
                }
            } else if (response.getStatus() == -2) {
                EventBus.getDefault().post(new IntHolder(103));
            } else if (response.getStatus() == -4) {
                EventBus.getDefault().post(new IntHolder(108));
            } else if (response.getStatus() == -999) {
                AppUtils.requestLogin(new EventSubmitListener(CuocThiDangDienRa1Activity.this));
            }
        });
        // Each click handler is a separate listener class that receives this activity.
        rltBack.setOnClickListener(new FinishCuocThiClickListener(this));
        rltRegister.setOnClickListener(new OpenSubmissionClickListener(this));
        rltType.setOnClickListener(new RegisterCareEventClickListener(this));
        rltShare.setOnClickListener(new ShowCuocThiDialogClickListener(this));
        imgSearch.setOnClickListener(
                view -> {
                }
        );
        // The container and the image are both forced to full width and the 16:9 height before the
        // image is loaded.
        rltImage.getLayoutParams().width = screenWidth;
        rltImage.getLayoutParams().height = imageHeight;

        imgAvartar.getLayoutParams().width = screenWidth;
        imgAvartar.getLayoutParams().height = imageHeight;
        if (eventModel.getTitle() != null) {
            tvHeader.setText(eventModel.getTitle());
        }
        // A null icon becomes an empty source, so the loader gets a non-null string along with the
        // placeholder drawable.
        String src;
        if (eventModel.getImageIcon() != null) {
            src = eventModel.getImageIcon();
        } else {
            src = "";
        }
        ImageView imageView = imgAvartar;
        if (imageView != null) {
            ((RequestBuilder<?>) AppHelper.loadImageWithPlaceholder(imageView, src, R.drawable.ic_eye_close_grey)).into(imgAvartar);
        }
        // The submit state chooses the register background and which panel shows. "1" gives the
        // unselected background with lnDangChoDuyet, "2" gives the unselected background with
        // lnChuaNopBai, and null or any other value gives the normal background with lnChuaNopBai.
        if (eventModel.getStatusSubmit() != null && eventModel.getStatusSubmit().equals("1")) {
            rltRegister.setBackground(getDrawable(R.drawable.bg_register_un_select));
            lnDangChoDuyet.setVisibility(View.VISIBLE);
            lnChuaNopBai.setVisibility(View.GONE);
        } else if (eventModel.getStatusSubmit() != null && eventModel.getStatusSubmit().equals("2")) {
            rltRegister.setBackground(getDrawable(R.drawable.bg_register_un_select));
            lnDangChoDuyet.setVisibility(View.GONE);
            lnChuaNopBai.setVisibility(View.VISIBLE);
        } else {
            rltRegister.setBackground(getDrawable(R.drawable.bg_register));
            lnDangChoDuyet.setVisibility(View.GONE);
            lnChuaNopBai.setVisibility(View.VISIBLE);
        }
        //init webview
        if (eventModel.getDescription() != null) {
            // Loaded as text/html in UTF-8 with a null base URL; a null description leaves the
            // WebView untouched.
            webViewDesciption.loadDataWithBaseURL(null, eventModel.getDescription(), "text/html", "UTF-8", null);
        }
        //  set info
        String infoCare;
        // Null totals fall back to zero-count text; plain concatenation would otherwise print
        // "null".
        if (eventModel.getTotalCare() != null) {
            infoCare = eventModel.getTotalCare() + " đã quan tâm";
        } else {
            infoCare = "0 quan tâm";
        }
        tvNumberCare.setText(infoCare);

        String infoSubmission;
        if (eventModel.getTotalSendedSubmission() != null) {
            infoSubmission = AppHelper.newBuilderFromString("ĐÃ CÓ ").append(eventModel.getTotalSendedSubmission())
                    .append(" BÀI DỰ THI").toString();
        } else {
            infoSubmission = "ĐÃ CÓ 0 BÀI DỰ THI";
        }
        tvNumberSubmission.setText(infoSubmission);
        loadData();
        //count down time
        try {
            // lets the compiler accept the ParseException handler below
            if (false) {
                throw (ParseException) null;
            }
            // The countdown runs only when an end time exists, and startCountDown still hides the
            // layout when that time has already passed.
            if (eventModel.getSubmitEndTime() != null) {
                layoutCountDownTime.setVisibility(View.VISIBLE);
                startCountDown(eventModel.getSubmitEndTime());
            } else {
                layoutCountDownTime.setVisibility(View.GONE);
            }
        } catch (ParseException e) {
            layoutCountDownTime.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    public static boolean checkLoggedIn(CuocThiDangDienRa1Activity activity) {
        return activity.isLoggedIn();
    }


    @SuppressLint("SetTextI18n")
    public final void startCountDown(String endDate)
    {
        // endDate is parsed by AppUtils, and the current time comes from AppHelper, both in
        // milliseconds.
        long endTime = AppUtils.parseTimeMillis(endDate);
        long currentDate = AppHelper.currentTimeMillis();
        // An end time equal to now still starts a zero-length timer; only a past end time takes
        // the else branch.
        if (endTime >= currentDate) {
            layoutCountDownTime.setVisibility(View.VISIBLE);
            // diff is split into whole days, hours within the day, minutes within the hour and
            // seconds within the minute. For example, 90,061,000 ms gives 1 day, 25 - 24 = 1 hour,
            // 1,501 - 25 * 60 = 1 minute and 90,061 % 60 = 1 second.
            long diff = endTime - currentDate;
            countDays = (int) (TimeUnit.MILLISECONDS.toDays(diff));
            countHours = (int) (TimeUnit.MILLISECONDS.toHours(diff)) - (countDays * 24);
            countMinutes = ((int) (diff / (1000 * 60))) - (((int) TimeUnit.MILLISECONDS.toHours(diff)) * 60);
            countSeconds = ((int) (TimeUnit.MILLISECONDS.toSeconds(diff))) % 60;
            AppHelper.logAppendedInt(AppHelper.newBuilderFromString("numberDay: ").append(countDays).append(" -- numberHour: ").append(countHours)
                    .append(" -- numberMin: ").append(countMinutes).append(" -- numberSec: "), countSeconds, "abcde");
            // Each unit is shown as two digit views, with the tens digit in the view ending in 1
            // and the ones digit in the view ending in 2.
            secondsTens = countSeconds / 10;
            secondsOnes = countSeconds % 10;
            AppHelper.setTextViewFromBuilder(new StringBuilder(), secondsTens, "", tvCDSec1);
            AppHelper.setTextViewFromBuilder(new StringBuilder(), secondsOnes, "", tvCDSec2);
            minutesTens = countMinutes / 10;
            minutesOnes = countMinutes % 10;
            AppHelper.setTextViewFromBuilder(new StringBuilder(), minutesTens, "", tvCDMin1);
            AppHelper.setTextViewFromBuilder(new StringBuilder(), minutesOnes, "", tvCDMin2);
            hoursTens = countHours / 10;
            hoursOnes = countHours % 10;
            AppHelper.setTextViewFromBuilder(new StringBuilder(), hoursTens, "", tvCDHour1);
            AppHelper.setTextViewFromBuilder(new StringBuilder(), hoursOnes, "", tvCDHour2);
            daysTens = countDays / 10;
            daysOnes = countDays % 10;
            AppHelper.setTextViewFromBuilder(new StringBuilder(), daysTens, "", tvCDDay1);
            tvCDDay2.setText("" + daysOnes);
            // Ticks every 1,000 ms over diff ms; onTick ignores millisUntilFinished and steps the
            // shared counters by one second itself.
            countDownTimer = new CountDownTimer(diff, 1000) {
                // 86400000 : 1 ngày
                public void onTick(long millisUntilFinished) {
                    // steps the displayed time down by one second, borrowing from the larger units
                    if (!(countSeconds == 0 && countMinutes == 0 && countHours == 0 && countDays == 0)) {
                        // Borrowing works unit by unit. When seconds are at 0 but minutes remain,
                        // seconds reset to 59 and one minute is taken. When seconds and minutes
                        // are both 0, both reset to 59 and one hour is taken, or, when hours are
                        // also 0, hours become 23 and one day is taken. For example, 1 day
                        // 00:00:00 becomes 0 days 23:59:59.
                        if (countSeconds == 0) {
                            if (countMinutes == 0) {
                                countSeconds = 59;
                                secondsTens = countSeconds / 10;
                                secondsOnes = countSeconds % 10;
                                AppHelper.setTextViewFromBuilder(new StringBuilder(), secondsTens, "", tvCDSec1);
                                AppHelper.setTextViewFromBuilder(new StringBuilder(), secondsOnes, "", tvCDSec2);
                                countMinutes = 59;
                                minutesTens = countMinutes / 10;
                                minutesOnes = countMinutes % 10;
                                AppHelper.setTextViewFromBuilder(new StringBuilder(), minutesTens, "", tvCDMin1);
                                AppHelper.setTextViewFromBuilder(new StringBuilder(), minutesOnes, "", tvCDMin2);
                                // Reached only with days above zero, since the guard excludes the
                                // state where every unit is zero.
                                if (countHours == 0) {
                                    countHours = 23;
                                    hoursTens = countHours / 10;
                                    hoursOnes = countHours % 10;
                                    AppHelper.setTextViewFromBuilder(new StringBuilder(), hoursTens, "", tvCDHour1);
                                    AppHelper.setTextViewFromBuilder(new StringBuilder(), hoursOnes, "", tvCDHour2);
                                    countDays--;
                                    daysTens = countDays / 10;
                                    daysOnes = countDays % 10;
                                    AppHelper.setTextViewFromBuilder(new StringBuilder(), daysTens, "", tvCDDay1);
                                    AppHelper.setTextViewFromBuilder(new StringBuilder(), daysOnes, "", tvCDDay2);
                                } else {
                                    countHours--;
                                    hoursTens = countHours / 10;
                                    hoursOnes = countHours % 10;
                                    AppHelper.setTextViewFromBuilder(new StringBuilder(), hoursTens, "", tvCDHour1);
                                    AppHelper.setTextViewFromBuilder(new StringBuilder(), hoursOnes, "", tvCDHour2);
                                }
                            } else {
                                countSeconds = 59;
                                secondsTens = countSeconds / 10;
                                secondsOnes = countSeconds % 10;
                                AppHelper.setTextViewFromBuilder(new StringBuilder(), secondsTens, "", tvCDSec1);
                                AppHelper.setTextViewFromBuilder(new StringBuilder(), secondsOnes, "", tvCDSec2);
                                countMinutes--;
                                minutesTens = countMinutes / 10;
                                minutesOnes = countMinutes % 10;
                                AppHelper.setTextViewFromBuilder(new StringBuilder(), minutesTens, "", tvCDMin1);
                                AppHelper.setTextViewFromBuilder(new StringBuilder(), minutesOnes, "", tvCDMin2);
                            }
                        } else {
                            countSeconds--;
                            secondsTens = countSeconds / 10;
                            secondsOnes = countSeconds % 10;
                            AppHelper.setTextViewFromBuilder(new StringBuilder(), secondsTens, "", tvCDSec1);
                            AppHelper.setTextViewFromBuilder(new StringBuilder(), secondsOnes, "", tvCDSec2);
                        }
                    }
                }

                // Writes zero to all eight digit views; the counter fields keep their last values.
                public void onFinish() {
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
            // The end time has already passed.
            layoutCountDownTime.setVisibility(View.GONE);
        }
    }


    /**
     * With a non-empty login token, this hides rltType and sends a RequestEvent with the event id
     * and the current user name through submitRequest; the submit-result observer shows rltType
     * again on status 1. Without a token, it shows the not-cared style at once and resets
     * eventModel's care flag to "0". AppSession.loginToken must not be null here.
     */
    public final void loadData()
    {
        if (AppSession.loginToken.length() > 0) {
            rltType.setVisibility(View.GONE);
            RequestEvent event = new RequestEvent();
            event.setId(eventModel.getId());
            event.setUserName(AppSession.currentUser.getUserName());
            eventViewModel.submitRequest(event);
        } else {
            rltType.setVisibility(View.VISIBLE);
            eventModel.setIsCare("0");
            rltType.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_type_no_care));
            tvType.setTextColor(getResources().getColor(R.color.color_FFF1D8));
            tvType.setText("Quan tâm");
        }
    }

    /**
     * Delivered on the main thread because of ThreadMode.MAIN, so it can touch views directly.
     * Value 200 stores submit state "1" and shows the same pending-panel state that onCreate shows
     * for that value. Value 201 re-runs loadData to refresh the care state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IntHolder event) {

        if (event.value == 200) {
            eventModel.setStatusSubmit("1");
            rltRegister.setBackground(getDrawable(R.drawable.bg_register_un_select));
            lnDangChoDuyet.setVisibility(View.VISIBLE);
            lnChuaNopBai.setVisibility(View.GONE);
        }
        if (event.value == 201) {
            loadData();
        }
    }



    public final boolean isLoggedIn() {
        return org.apache.commons.lang3.StringUtils.isEmpty(AppSession.loginToken);
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing MainActivity in the task
     * before bringing it forward; seat event 103 is then posted on the default EventBus.
     */
    public final void goToMain()
    {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        AppHelper.sendSeatEvent(103, EventBus.getDefault());
    }

    /**
     * Cancels the timer before teardown so no later onTick or onFinish writes to the views of a
     * destroyed activity.
     */
    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
