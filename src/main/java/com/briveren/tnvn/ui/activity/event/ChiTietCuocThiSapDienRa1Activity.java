/*
 * Shows an upcoming event passed in through the intent: a 16:9 banner, the title, the care count,
 * an HTML description and a day, hour, minute and second countdown to the submit start time.
 * onCreate reads the EventModel, registers observers on EventViewModel2 and click listeners, fills
 * the views, then calls loadData and startCountDown. loadData either asks the view model for the
 * user's care status or shows the not-cared state, and the observers update the care button and
 * eventModel's care flag from the responses. Error and login statuses go out as IntHolder codes on
 * EventBus or to AppUtils.requestLogin.
 */
package com.briveren.tnvn.ui.activity.event;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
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

import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.briveren.tnvn.MainActivity;
import com.briveren.tnvn.R;
import com.briveren.tnvn.model.EventModel;
import com.briveren.tnvn.model.request.RequestEvent;

import java.text.ParseException;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.ui.base.CoreActivity;
import app.ui.listener.event.CancelEventCallback;
import app.ui.listener.event.FinishSapDienRaClickListener;
import app.ui.listener.event.RegisterEventClickListener;
import app.ui.listener.event.ShowSapDienRaEventDialogClickListener;
import app.ui.listener.event.SubmitEventCallback;
import app.viewmodel.EventViewModel2;
import app.dialog.IntHolder;
import app.dialog.AppUtils;
import app.dialog.AppSession;

/**
 * Screen for one upcoming event; the public view fields are filled from the layout by the matching
 * _ViewBinding class.
 */
public class ChiTietCuocThiSapDienRa1Activity extends CoreActivity {
    public RelativeLayout rltBack;
    public TextView tvHeader;
    public ImageView imgAvartar;
    /**
     * Only given a background in onCreate; no listener is attached here.
     */
    public RelativeLayout rltRegister;

    /**
     * Countdown digit views: the views ending in 1 hold the tens digit and those ending in 2 the
     * ones digit of each unit.
     */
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
    public TextView tvNumberCare;
    /**
     * Care toggle: it is hidden while a care-status request is pending and shown again when a
     * status-1 submit result arrives.
     */
    public RelativeLayout rltType;
    public RelativeLayout rltShare;
    public LinearLayout layoutCountDownTime;
    public WebView webViewDesciption;

    public EventViewModel2 viewModel;
    /**
     * Read from the intent extra "KEY_EVENT_MODEL" in onCreate; its care flag is rewritten as
     * responses arrive, so it holds the state last shown on screen.
     */
    public EventModel eventModel;

    /**
     * Sizes in pixels derived from the screen width in onCreate.
     */
    public int screenWidth;
    public int columnWidth;
    public int cardWidth;
    public int cardHeight;
    public int imageHeight;

    /**
     * Static route to the instance check, for code that holds the activity rather than calling it
     * directly.
     */
    public static boolean isActivityLoggedIn(ChiTietCuocThiSapDienRa1Activity activity) {
        return activity.isLoggedIn();
    }

    /**
     * Returns true when AppSession.loginToken is null or empty.
     */
    public final boolean isLoggedIn() {
        return org.apache.commons.lang3.StringUtils.isEmpty(AppSession.loginToken);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_detail_event_upcoming;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No null check follows: the rest of onCreate dereferences eventModel, so the extra must
        // be present.
        eventModel = (EventModel) getIntent().getSerializableExtra("KEY_EVENT_MODEL");
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        // A 16:9 banner height; with a 1080 px wide screen it is 1080 * 9 / 16 = 607 (integer
        // division drops the .5).
        imageHeight = screenWidth * 9 / 16;
        // With 1080 px: columnWidth 500, cardWidth (333 + 880) / 2 = 606, cardHeight (340 + 830) /
        // 2 = 585.
        columnWidth = screenWidth / 2 - 40;
        cardWidth = (columnWidth * 2 / 3 + screenWidth - 200) / 2;
        cardHeight = (cardWidth * 9 / 16 + screenWidth - 250) / 2;
        int cardImageHeight = cardHeight * 9 / 16;

        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        viewModel = new ViewModelProvider(this).get(EventViewModel2.class);

        // Shows the progress dialog while the view model reports loading and hides it otherwise.
        viewModel.getLoading().observe(this, aBoolean -> {
            if (aBoolean) {
                showProgressDialog();
            } else {
                hideProgressDialog();
            }
        });

        // Handles the response to a care request: status 1 switches the button to the cared style
        // and records "1"; -1, -2 and -4 are passed on as IntHolder 105, 103 and 108; -999 asks
        // the user to log in with a SubmitEventCallback; any other status changes nothing.
        viewModel.getCareEvents().observe(this, callbackModel -> {
            if (callbackModel.getStatus() == -1) {
                EventBus.getDefault().post(new IntHolder(105));
            } else if (callbackModel.getStatus() == 1) {
                //Register event success
                eventModel.setIsCare("1");
                rltType.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_type_care));
                tvType.setText("Đã quan tâm");
                tvType.setTextColor(getResources().getColor(R.color.color_171A20));
                Toast.makeText(this, "Bạn đã quan tâm đến sự kiện thành công", Toast.LENGTH_LONG).show();
            } else if (callbackModel.getStatus() == -2) {
                EventBus.getDefault().post(new IntHolder(103));
            } else if (callbackModel.getStatus() == -4) {
                EventBus.getDefault().post(new IntHolder(108));
            } else if (callbackModel.getStatus() == -999) {
                AppUtils.requestLogin(new SubmitEventCallback(this));
            }

        });

        // Handles the care-status lookup sent by loadData: on status 1 the toggle reappears and
        // data 1 means cared, any other data value not cared. Error codes are forwarded as in the
        // care observer, but -999 uses a CancelEventCallback.
        viewModel.getSubmitResult().observe(this, booleanResponse -> {
            if (booleanResponse.getStatus() == -1) {
                EventBus.getDefault().post(new IntHolder(105));
            } else if (booleanResponse.getStatus() == 1) {
                rltType.setVisibility(View.VISIBLE);
                if (booleanResponse.getData() == 1) {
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

            } else if (booleanResponse.getStatus() == -2) {
                EventBus.getDefault().post(new IntHolder(103));
            } else if (booleanResponse.getStatus() == -4) {
                EventBus.getDefault().post(new IntHolder(108));
            } else if (booleanResponse.getStatus() == -999) {
                AppUtils.requestLogin(new CancelEventCallback(this));
            }
        });

        rltBack.setOnClickListener(new FinishSapDienRaClickListener(this));
        rltType.setOnClickListener(new RegisterEventClickListener(this));
        rltShare.setOnClickListener(new ShowSapDienRaEventDialogClickListener(this));
        // The banner container and image both take the full width and the 16:9 height computed
        // above.
        rltImage.getLayoutParams().width = screenWidth;
        rltImage.getLayoutParams().height = imageHeight;

        imgAvartar.getLayoutParams().width = screenWidth;
        imgAvartar.getLayoutParams().height = imageHeight;

        if (eventModel.getTitle() != null) {
            tvHeader.setText(eventModel.getTitle());
        }

        String imageURL = "";
        if (eventModel.getImageIcon() != null) imageURL = eventModel.getImageIcon();
        // A null icon leaves the URL empty; the placeholder drawable is shown while Glide loads
        // into the view.
        if (imgAvartar != null) {
            Glide.with(imgAvartar).load(imageURL).placeholder(R.drawable.ic_placeholder_event_transperant).into(imgAvartar);
        }
        String textCare = "0 quan tâm";
        // Without a total the label reads "0 quan tâm"; with one, the total is followed by " đã
        // quan tâm".
        if (eventModel.getTotalCare() != null) textCare = eventModel.getTotalCare() + " đã quan tâm";
        tvNumberCare.setText(textCare);
        rltRegister.setBackground(getDrawable(R.drawable.bg_register_un_select));

        // The description is rendered as HTML with no base URL; a null description leaves the
        // WebView untouched.
        if (eventModel.getDescription() != null)
            webViewDesciption.loadDataWithBaseURL(null, eventModel.getDescription(), "text/html", "UTF-8", null);

        // Sets the care toggle either to its default or hidden pending the status request.
        loadData();

        // A submit start time that AppUtils cannot parse lands in the catch and hides the
        // countdown instead of failing onCreate.
        try {
            if (eventModel.getSubmitStartTime() != null) {
                layoutCountDownTime.setVisibility(View.VISIBLE);
                startCountDown(eventModel.getSubmitStartTime());
            } else {
                layoutCountDownTime.setVisibility(View.GONE);
            }
        } catch (ParseException e) {
            layoutCountDownTime.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    /**
     * Remaining time kept as separate units; the first computation gives seconds and minutes 0 to
     * 59 and hours 0 to 23, and each borrow in onTick refills them to those tops.
     */
    public int countDownSeconds = 0;
    public int tensSeconds = 0;
    public int onesSeconds = 0;

    public int countDownMinutes = 0;
    public int tensMinutes = 0;
    public int onesMinutes = 0;

    public int countDownHours = 0;
    public int tensHours = 0;
    public int onesHours = 0;

    public int countDownDays = 0;
    public int tensDays = 0;
    public int onesDays = 0;

    /**
     * Null until startCountDown finds a future start time; cancelled in onDestroy.
     */
    private CountDownTimer countDownTimer;

    @SuppressLint("SetTextI18n")
    public final void startCountDown(String endTime) throws ParseException {
        // Nothing is shown if the time has already passed; an equal time still starts a timer of
        // zero length.
        long timeCreate = AppUtils.parseDateToMillis(endTime);
        long timeNow = new Date().getTime();
        if (timeCreate >= timeNow) {
            layoutCountDownTime.setVisibility(View.VISIBLE);
            long timeOut = timeCreate - timeNow;
            // Example: 90,061,000 ms left gives 1 day; 25 whole hours minus 24 gives 1 hour; 1501
            // whole minutes minus 25 * 60 gives 1 minute; 90,061 seconds mod 60 gives 1 second.
            countDownDays = (int) TimeUnit.MILLISECONDS.toDays(timeOut);
            int timeHours = (int) TimeUnit.MILLISECONDS.toHours(timeOut);
            countDownHours = (int) TimeUnit.MILLISECONDS.toHours(timeOut) - (countDownDays * 24);
            int timeMinutes = (int) (timeOut / (1000 * 60));
            countDownMinutes = timeMinutes - (timeHours * 60);
            countDownSeconds = (int) (TimeUnit.MILLISECONDS.toSeconds(timeOut) % 60);
            Log.d("abcde", "numberDay: " + countDownDays + " -- numberHour: " + countDownHours + " -- numberMin: " + countDownMinutes + " -- numberSec: " + countDownSeconds);
            tensSeconds = countDownSeconds / 10;
            onesSeconds = countDownSeconds % 10;
            tvCDSec1.setText(tensSeconds + "");
            tvCDSec2.setText(onesSeconds + "");
            tensMinutes = countDownMinutes / 10;
            onesMinutes = countDownMinutes % 10;
            tvCDMin1.setText(tensMinutes + "");
            tvCDMin2.setText(onesMinutes + "");
            tensHours = countDownHours / 10;
            onesHours = countDownHours % 10;
            tvCDHour1.setText(tensHours + "");
            tvCDHour2.setText(onesHours + "");
            // Only two day views exist, so a count above 99 puts more than one digit in the tens
            // view, for example 123 shows "12" and "3".
            tensDays = countDownDays / 10;
            onesDays = countDownDays % 10;
            tvCDDay1.setText(tensDays + "");
            tvCDDay2.setText("" + onesDays);

            // The timer supplies one tick per second until the submit start time.
            // onTick works from the fields, not from millisUntilFinished, and onFinish sets every
            // digit to 0 when that span ends.
            countDownTimer = new CountDownTimer(timeOut, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Guard that keeps the units from going below zero, so the day count can only
                    // fall while hours, minutes and seconds are all zero.
                    if (countDownSeconds == 0 && countDownMinutes == 0 && countDownHours == 0 && countDownDays == 0) {
                        return;
                    }

                    // Take one second off, borrowing from minutes, hours and days when a unit reaches zero
                    if (countDownSeconds == 0) {
                        // With both seconds and minutes at zero the borrow reaches hours: 1d 0h 0m
                        // 0s becomes 0d 23h 59m 59s, and 2h 0m 0s becomes 1h 59m 59s.
                        if (countDownMinutes == 0) {
                            countDownSeconds = 59;
                            tensSeconds = countDownSeconds / 10;
                            onesSeconds = countDownSeconds % 10;
                            tvCDSec1.setText(tensSeconds + "");
                            tvCDSec2.setText(onesSeconds + "");

                            countDownMinutes = 59;
                            tensMinutes = countDownMinutes / 10;
                            onesMinutes = countDownMinutes % 10;
                            tvCDMin1.setText(tensMinutes + "");
                            tvCDMin2.setText(onesMinutes + "");

                            if (countDownHours == 0) {
                                countDownHours = 23;
                                tensHours = countDownHours / 10;
                                onesHours = countDownHours % 10;
                                tvCDHour1.setText(tensHours + "");
                                tvCDHour2.setText(onesHours + "");

                                countDownDays--;
                                tensDays = countDownDays / 10;
                                onesDays = countDownDays % 10;
                                tvCDDay1.setText(tensDays + "");
                                tvCDDay2.setText(onesDays + "");


                            } else {
                                countDownHours--;
                                tensHours = countDownHours / 10;
                                onesHours = countDownHours % 10;
                                tvCDHour1.setText(tensHours + "");
                                tvCDHour2.setText(onesHours + "");

                            }
                        } else {
                            // Minutes remain: 5m 0s becomes 4m 59s.
                            countDownSeconds = 59;
                            tensSeconds = countDownSeconds / 10;
                            onesSeconds = countDownSeconds % 10;
                            tvCDSec1.setText(tensSeconds + "");
                            tvCDSec2.setText(onesSeconds + "");

                            countDownMinutes--;
                            tensMinutes = countDownMinutes / 10;
                            onesMinutes = countDownMinutes % 10;
                            tvCDMin1.setText(tensMinutes + "");
                            tvCDMin2.setText(onesMinutes + "");

                        }
                    } else {
                        // Common case: only the seconds digits change.
                        countDownSeconds--;
                        tensSeconds = countDownSeconds / 10;
                        onesSeconds = countDownSeconds % 10;
                        tvCDSec1.setText(tensSeconds + "");
                        tvCDSec2.setText(onesSeconds + "");
                    }
                }

                @Override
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
            layoutCountDownTime.setVisibility(View.GONE);
        }

    }

    /**
     * Clears any activities above an existing MainActivity in the task before showing it, then
     * posts IntHolder 103 on EventBus.
     */
    public final void goToMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        EventBus.getDefault().post(new IntHolder(103));
    }

    /**
     * When a login token is present, the toggle is hidden and a request with the event id and
     * current user name is submitted; the submit observer decides its style. Otherwise the toggle
     * shows the not-cared style and "0" is recorded.
     */
    public final void loadData() {
        // Calls length() directly, so the token must not be null here.
        if (AppSession.loginToken.length() > 0) {
            rltType.setVisibility(View.GONE);
            RequestEvent request = new RequestEvent();
            request.setId(eventModel.getId());
            request.setUserName(AppSession.currentUser.getUserName());
            viewModel.submitRequest(request);

        } else {
            rltType.setVisibility(View.VISIBLE);
            eventModel.setIsCare("0");
            rltType.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_type_no_care));
            tvType.setTextColor(getResources().getColor(R.color.color_FFF1D8));
            tvType.setText("Quan tâm");
        }
    }

    /**
     * Runs on the main thread because loadData touches views; only the value 201 triggers a
     * reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IntHolder evt) {
        if (evt.value == 201) {
            loadData();
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling stops further ticks from writing to this activity's digit views after it is
        // destroyed.
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
