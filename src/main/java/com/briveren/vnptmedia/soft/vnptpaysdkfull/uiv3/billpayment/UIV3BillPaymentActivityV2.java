/*
 * Builds a bill-payment screen with three sections: a grid of bill services read from a cached
 * config, a reminder list of the user's bills, and a list of autopay receivers. onCreate binds the
 * views, fills homeServices and allServices from SharedPreferences, and sets up the grid and the
 * buttons. Each onResume, if the session is logged in, starts GetRemindTask and ReceiverListTask
 * and schedules showGuide. On the main thread each task filters its result by service code and
 * fills a short first-page recycler plus an overflow recycler. updateRemind sends reminder-flag
 * changes and refreshes the changed row through the shared remindItems and remindAdapter.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.takusemba.spotlight.OnSpotlightEndedListener;
import com.takusemba.spotlight.OnSpotlightStartedListener;
import com.takusemba.spotlight.OnTargetStateChangedListener;
import com.takusemba.spotlight.SimpleTarget;
import com.takusemba.spotlight.Spotlight;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.ListReceiverResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.ReceiverData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.GetCommonResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.GetRemindRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.GetRemindResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.RemindGroupItems;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.RemindItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.RemindServiceCommon;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.UpdateRemindRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billorder.UIV3ActivityBillOrder;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.recharge.UIV3AutoPaySettingActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.jalrilor.UIV3BuyJalriLorActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vntt.UIV3VnttActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.ShadowLayout;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import app.util.AppHelper;
import app.session.SessionManager2;
import api.callback.GetCommonCallback;
import app.ui.autopay.AutopayAdapter;
import pay.sdk.core.main.app.ui.adapter.autopay.RemindAdapter;
import app.promotion.home.BottomSpacingDecoration;
import app.promotion.home.HomeAdapter;
import app.billing.inquire.BillPaymentCallback;
import app.billing.inquire.BillPaymentRemindRefresher;
import app.billing.inquire.BillPaymentRetryListener;
import app.billing.inquire.BillPaymentToggleClickListener;
import app.billing.inquire.DismissClickListener;
import app.billing.inquire.FinishActivityListener;
import pay.sdk.core.main.app.ui.billpayment.PaymentFragment;
import app.billing.inquire.RemindDeleteClickListener;
import pay.sdk.core.main.app.ui.billpayment.RemindEditListener;
import pay.sdk.core.main.app.ui.billpayment.RemindItemActionListener;
import app.billing.inquire.RemindSettingBottomSheet;
import pay.sdk.core.main.app.ui.billpayment.SessionExpiredFromCheckListener;
import app.ui.dialog4.AlertTwoButtonDialog;
import app.ui.dialog4.BaseDialog;
import app.ui.dialog4.OneButtonDialog;
import app.util2.AppConstants;
import p.o.c.w.JsonUtils;
import app.common.dialog.loading.LoadingDialog;
import app.ui.dialog4.MessageDialog;
import paysdk.res.app.module.values.R;
import app.text.StringUtils;

/**
 * Every field is public and is read or written directly by the inner task classes. The class
 * overrides BaseActivity.restartRefreshTimer so that two action codes open other screens.
 */
public class UIV3BillPaymentActivityV2 extends BaseActivity {
    public UIV3NavigationBar navigationBar;
    public UIV3Button continueButton;

    /**
     * Wallet id from the session. It is turned into text with AppHelper.appendLongString when the
     * code builds GetRemindRequest in onResume and UpdateRemindRequest in updateRemind.
     */
    public long customerId;
    /**
     * Both start empty. onCreate fills msisdn from session.getEmail() and customerCode from
     * session.getPhone(). onResume passes both to GetRemindRequest and passes customerCode alone
     * to ReceiverListTask.
     */
    public String msisdn = "", customerCode = "";
    /**
     * Adapter of the first-page reminder recycler. bindRemindList replaces it on each call. The
     * updateRemind callbacks use it to refresh one row after a switch change succeeds.
     */
    public RemindAdapter remindAdapter;
    public SessionManager2 session;

    /**
     * The reminder and autopay sections each pair a short recycler (myBillRecycler,
     * autopayRecycler) for the first items with an "all" recycler for the rest. The expand layouts
     * show and hide the "all" recycler.
     */
    public RecyclerView myBillRecycler, allMyBillRecycler, homeRecycler, autopayRecycler, allAutopayRecycler;
    public LinearLayout expandBillLayout, expandAutopayLayout, reminderLayout, exportBillLayout;
    public RelativeLayout myBillLayout;
    public ImageView expandBillIcon, expandAutopayIcon;
    public LoadingDialog loadingDialog;
    public NestedScrollView nestedScrollView;
    public boolean isReady = false;
    public boolean hasPendingRemind = false;
    /**
     * Reminders shown in myBillRecycler. When more than three arrive it holds the first three.
     * Otherwise bindRemindList makes it the caller's list itself. updateRemind looks items up here
     * by inquire id, and showGuide checks whether it is empty.
     */
    public List<RemindItem> remindItems = new ArrayList<>();
    /**
     * Reminders from index 3 onward, shown in allMyBillRecycler. It is cleared and refilled only
     * when bindRemindList gets more than three items.
     */
    public List<RemindItem> allRemindItems = new ArrayList<>();
    /**
     * Both lists are filled once in onCreate from the cached service config. homeServices drives
     * the grid and leaves out BILLPAYMENT_V2. allServices keeps every matched entry and is passed
     * to the reminder and autopay adapters.
     */
    public List<HomeItem> homeServices = new ArrayList<>();
    public List<HomeItem> allServices = new ArrayList<>();
    /**
     * Wherever the code sets one of autopayListShadow or autopayEmptyShadow, it sets the other to
     * the opposite state. So either the receiver list or the empty placeholder is visible, never
     * both.
     */
    public ShadowLayout homeServicesShadow, autopayEmptyShadow, autopayListShadow;
    /**
     * Set back to null when a ReceiverListTask finishes or is cancelled.
     */
    public ReceiverListTask receiverTask;
    /**
     * Autopay receivers left after the service-code filter in ReceiverListTask. It stays null
     * until a "00" response with data arrives. showGuide reads it to choose spotlight targets.
     */
    public List<ReceiverData> receivers;
    /**
     * doInBackground fetches and parses the receiver list off the main thread. onPreExecute,
     * onCancelled and onPostExecute run on the main thread, and only they touch views. Each task
     * owns its own LoadingDialog, separate from the activity's loadingDialog.
     */
    public class ReceiverListTask extends AsyncTask {
        public final UIV3BillPaymentActivityV2 activity = UIV3BillPaymentActivityV2.this;
        public final String customerCode;
        /**
         * Per-task dialog. It is shown in onPreExecute and dismissed in onCancelled or
         * onPostExecute, whichever ends the task.
         */
        public LoadingDialog loadingDialog = new LoadingDialog(UIV3BillPaymentActivityV2.this);

        public ReceiverListTask(String customerCode) {
            this.customerCode = customerCode;
        }

        @Override
        public void onPreExecute() {
            loadingDialog.show();
        }

        @Override
        public Object doInBackground(Object[] objects) {
            // Raw JSON from JsonUtils.getListReceiver for the given customer code.
            String json;
            ListReceiverResponse resultResponse = null;
            json = JsonUtils.getListReceiver(customerCode);
            // Gson returns null for a null input string. A parse exception is only logged. In both
            // cases the result is null, and onPostExecute treats that as a busy-system failure.
            try {
                Gson jsonParser = new Gson();
                resultResponse = jsonParser.fromJson(json, ListReceiverResponse.class);
            } catch (Exception ex) {
                Log.e("", ex.getMessage());
            }
            return resultResponse;
        }


        @Override
        public void onCancelled() {
            receiverTask = null;
            loadingDialog.dismiss();
        }

        @Override
        public void onPostExecute(Object resObject) {
            // Cleared first, so the activity no longer holds a task that has finished.
            receiverTask = null;
            ListReceiverResponse res = (ListReceiverResponse) resObject;
            loadingDialog.dismiss();
            // There are three outcomes. Error code "00" fills the list. Any other code shows the
            // empty placeholder, and four specific codes also end the session. A null response or
            // a null code shows a busy dialog.
            if (res != null && res.getErrorCode() != null) {
                if (res.getErrorCode().equalsIgnoreCase("00")) {
                    // A "00" response with a null or empty data list takes the else branch below
                    // and shows the empty placeholder.
                    if (res.getData() != null && res.getData().size() > 0) {
                        // Rebuilt from scratch on each response, so a refresh replaces the earlier
                        // receivers instead of appending to them.
                        receivers = new ArrayList<>();
                        for (ReceiverData receiver : res.getData()) {
                            // Keeps only receivers whose service name, compared
                            // case-insensitively, is one of the listed codes. Code "32" is kept
                            // only when its extra provider condition also holds.
                            if (receiver.getServiceName().equalsIgnoreCase("112")
                                    || receiver.getServiceName().equalsIgnoreCase("102")
                                    || receiver.getServiceName().equalsIgnoreCase("220")
                                    || receiver.getServiceName().equalsIgnoreCase("1")
                                    || (receiver.getServiceName().equalsIgnoreCase("32") && (receiver.getServiceProvider().equalsIgnoreCase("") || receiver.getServiceProviderName().equalsIgnoreCase("Mobifone")))
                                    || receiver.getServiceName().equalsIgnoreCase("2")
                            ) {
                                receivers.add(receiver);
                            }

                        }
                        // The filter may drop every receiver. So the code picks between list and
                        // placeholder from the filtered count, not from res.getData().
                        if (receivers != null && receivers.size() > 0) {
                            autopayListShadow.setVisibility(View.VISIBLE);
                            autopayEmptyShadow.setVisibility(View.GONE);
                        } else {
                            autopayListShadow.setVisibility(View.GONE);
                            autopayEmptyShadow.setVisibility(View.VISIBLE);
                        }
                        // Resets the autopay arrow to the collapsed icon on each successful load.
                        expandAutopayIcon.setBackground(getDrawable(R.drawable.ic_arrow_down));
                        LinearLayoutManager horizontalLayoutManagaer
                                = new LinearLayoutManager(UIV3BillPaymentActivityV2.this);
                        autopayRecycler.setLayoutManager(horizontalLayoutManagaer);
                        autopayRecycler.setFocusable(false);
                        autopayRecycler.setNestedScrollingEnabled(false);
                        List<ReceiverData> listReceiverData = new ArrayList<>();
                        // The first page shows at most two receivers. With five receivers, indices
                        // 0 and 1 go here and indices 2 to 4 go to allAutopayRecycler below. With
                        // two or fewer, the filtered list itself is passed to the adapter.
                        if (receivers.size() > 2) {
                            for (int i = 0; i < 2; i++) {
                                listReceiverData.add(receivers.get(i));
                            }
                        } else {
                            listReceiverData = receivers;
                        }
                        // This local remindAdapter is an AutopayAdapter and hides the activity
                        // field of the same name. The field keeps pointing at the reminder
                        // adapter.
                        AutopayAdapter remindAdapter = new AutopayAdapter(UIV3BillPaymentActivityV2.this, listReceiverData,
                                allServices);

                        autopayRecycler.setAdapter(remindAdapter);
                        // The overflow recycler and the expand control exist only when there are
                        // more than two receivers. Otherwise the expand layout is hidden.
                        if (receivers != null && receivers.size() > 2) {

                            expandAutopayLayout.setVisibility(View.VISIBLE);
                            listReceiverData = new ArrayList<>();
                            for (int i = 2; i < receivers.size(); i++) {
                                listReceiverData.add(receivers.get(i));
                            }
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(UIV3BillPaymentActivityV2.this);
                            allAutopayRecycler.setLayoutManager(linearLayoutManager);
                            allAutopayRecycler.setFocusable(false);
                            allAutopayRecycler.setNestedScrollingEnabled(false);
                            AutopayAdapter autopayAdapter = new AutopayAdapter(UIV3BillPaymentActivityV2.this, listReceiverData,
                                    allServices);
                            allAutopayRecycler.setAdapter(autopayAdapter);


                        } else expandAutopayLayout.setVisibility(View.GONE);
                        // The listener is set again on each successful load. It flips
                        // allAutopayRecycler between GONE and VISIBLE and swaps the arrow to
                        // match. Any state other than GONE counts as expanded.
                        expandAutopayLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (allAutopayRecycler != null) {
                                    if (allAutopayRecycler.getVisibility() == View.GONE) {
                                        allAutopayRecycler.setVisibility(View.VISIBLE);
                                        expandAutopayIcon.setBackground(getDrawable(R.drawable.ic_arrow_up));
                                    } else {
                                        allAutopayRecycler.setVisibility(View.GONE);
                                        expandAutopayIcon.setBackground(getDrawable(R.drawable.ic_arrow_down));
                                    }
                                }
                            }
                        });

                    } else {
                        autopayListShadow.setVisibility(View.GONE);
                        autopayEmptyShadow.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Any code other than "00" hides the list. Only the four codes below also
                    // clear the login flag and show a dialog.
                    autopayListShadow.setVisibility(View.GONE);
                    autopayEmptyShadow.setVisibility(View.VISIBLE);
                    if (res.getErrorCode().equalsIgnoreCase("112")
                            || res.getErrorCode().equalsIgnoreCase("102")
                            || res.getErrorCode().equalsIgnoreCase("111")
                            || res.getErrorCode().equalsIgnoreCase("900")) {
                        // Clears the login flag that onResume checks through session.isLoggedIn()
                        // before it starts any fetch.
                        SessionManager2.getInstance(UIV3BillPaymentActivityV2.this).setLoggedIn(false);
                        MessageDialog messageDialog = new MessageDialog(UIV3BillPaymentActivityV2.this);
                        messageDialog.setButtonText(getString(R.string.bus_exceed_choose_accept));
                        messageDialog.setTitleText(getString(R.string.phone_ban_dialog_title));
                        messageDialog.setMessage("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                        MessageDialog.DialogButtonListener listener = new MessageDialog.DialogButtonListener(messageDialog, 
                                new FinishActivityListener(ReceiverListTask.this));
                        messageDialog.confirmButton.setOnClickListener(listener);
                        messageDialog.show();
                    }
                }
            } else {
                // Reached when doInBackground returned null or the response had no error code. The
                // confirm action of the busy dialog is a BillPaymentCallback built from this task.
                autopayListShadow.setVisibility(View.GONE);
                autopayEmptyShadow.setVisibility(View.VISIBLE);
                BaseDialog<OneButtonDialog> dialog = new OneButtonDialog(UIV3BillPaymentActivityV2.this);
                dialog.setTitle("");
                // The dialog is created through its BaseDialog type so setTitle can be called,
                // then cast back to OneButtonDialog to reach messageView and confirmButton. The
                // cast holds because the object was created as a OneButtonDialog.
                OneButtonDialog oneButtonDialog = (OneButtonDialog) dialog;
                if (oneButtonDialog.messageView != null) {
                    oneButtonDialog.messageView.setText("Hệ thống đang bận, vui lòng thử lại!");
                }
                oneButtonDialog.confirmButton.setText(StringUtils.orEmpty(""));
                OneButtonDialog.DialogButtonListener buttonListener = new OneButtonDialog.DialogButtonListener(oneButtonDialog, new BillPaymentCallback(ReceiverListTask.this));
                oneButtonDialog.confirmButton.setOnClickListener(buttonListener);
                oneButtonDialog.show();
            }
        }
    }


    /**
     * Splits the filtered reminders from GetRemindTask into a first page of three and an overflow
     * list, and resets the section to collapsed. It takes a raw List and casts each element to
     * RemindItem. For seven items, indices 0 to 2 fill remindItems and indices 3 to 6 fill
     * allRemindItems, and the expand layout is shown. For three or fewer, remindItems becomes the
     * passed list and the expand layout is hidden.
     */
    public void bindRemindList(List remindItems) {
        // The section always starts collapsed here, even if the user had expanded it before a
        // refresh.
        allMyBillRecycler.setVisibility(View.GONE);
        expandBillIcon.setBackground(getDrawable(R.drawable.ic_arrow_down));
        LinearLayoutManager horizontalLayoutManagaer
                = new LinearLayoutManager(UIV3BillPaymentActivityV2.this);
        myBillRecycler.setLayoutManager(horizontalLayoutManagaer);
        myBillRecycler.setFocusable(false);
        myBillRecycler.setNestedScrollingEnabled(false);
        // Empties the old first page in place and notifies the adapter bound to it before any new
        // rows are added. This step expects remindAdapter to be set whenever remindItems is
        // non-empty.
        if (this.remindItems != null && this.remindItems.size() > 0) {
            this.remindItems.clear();
            remindAdapter.notifyDataSetChanged();
        }
        if (remindItems.size() > 3) {
            for (int i = 0; i < 3; i++) {
                this.remindItems.add((RemindItem) remindItems.get(i));
            }
        } else {
            // The field takes the caller's list object rather than a copy. Later in-place changes
            // to remindItems therefore change that same list.
            this.remindItems = remindItems;
        }

        // The first-page adapter gets RemindItemActionListener and RemindEditListener. The
        // overflow adapter below gets a PaymentFragment and a BillPaymentRemindRefresher instead,
        // so row actions in the two lists go to different handlers.
        remindAdapter = new RemindAdapter(this, this.remindItems,
                allServices, new RemindItemActionListener(UIV3BillPaymentActivityV2.this),
                new RemindEditListener(UIV3BillPaymentActivityV2.this));
        myBillRecycler.setAdapter(remindAdapter);
        if (remindItems != null && remindItems.size() > 3) {
            expandBillLayout.setVisibility(View.VISIBLE);
            // Cleared before refilling, so a second bind does not append to the overflow rows of
            // the first.
            if (allRemindItems != null && allRemindItems.size() > 0) {
                allRemindItems.clear();
            }
            for (int i = 3; i < remindItems.size(); i++) {
                allRemindItems.add((RemindItem) remindItems.get(i));
            }
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            allMyBillRecycler.setLayoutManager(linearLayoutManager);
            allMyBillRecycler.setFocusable(false);
            allMyBillRecycler.setNestedScrollingEnabled(false);
            // This local remindAdapter hides the field, so the field stays on the first-page
            // adapter. updateRemind searches only remindItems, so its row refresh reaches
            // first-page rows only.
            RemindAdapter remindAdapter = new RemindAdapter(UIV3BillPaymentActivityV2.this, allRemindItems,
                    allServices, new PaymentFragment(UIV3BillPaymentActivityV2.this), new BillPaymentRemindRefresher(UIV3BillPaymentActivityV2.this));
            allMyBillRecycler.setAdapter(remindAdapter);
        } else expandBillLayout.setVisibility(View.GONE);
        // The toggle listener is attached whether or not the expand layout is visible.
        expandBillLayout.setOnClickListener(new BillPaymentToggleClickListener(UIV3BillPaymentActivityV2.this));
    }


    /**
     * Scrolls to the bill heading. Then, only if the "open_guild" flag in session storage is
     * unset, it sets the flag and, 500 ms later, runs a Spotlight tour over the sections that have
     * content. Because the flag is written before the tour starts, the tour shows once for each
     * time the flag is cleared. Any exception, including a null view from findViewById, is caught
     * and ignored, and then no tour appears.
     */
    public void showGuide() {
        try {
            nestedScrollView.smoothScrollTo(0, findViewById(R.id.tvMyBill).getTop());
            // The flag is read through session.storage and written through
            // session.storage.preferences. The show-once rule depends on both referring to the
            // same preferences.
            if(!session.storage.getBoolean("open_guild")){
                session.storage.preferences.edit().putBoolean("open_guild", true).apply();
                // The tour is built and started 500 ms later on the main thread, after the smooth
                // scroll has begun.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // paymentTarget1 spotlights reminderLayout with radius 240f. Its state
                        // listeners are empty.
                        SimpleTarget paymentTarget1 = new SimpleTarget.Builder(UIV3BillPaymentActivityV2.this)
                                .setPoint(reminderLayout)
                                .setRadius(240f) // radius of the Target
                                .setTitle("")
                                .setDescription("")
                                .setOnSpotlightStartedListener(new OnTargetStateChangedListener<SimpleTarget>() {
                                    @Override
                                    public void onStarted(SimpleTarget target) {

                                    }

                                    @Override
                                    public void onEnded(SimpleTarget target) {

                                    }
                                })
                                .build();
                        // paymentTarget0 spotlights myBillLayout with a larger radius of 340f.
                        SimpleTarget paymentTarget0 = new SimpleTarget.Builder(UIV3BillPaymentActivityV2.this)
                                .setPoint(myBillLayout)
                                .setRadius(340f) // radius of the Target
                                .setTitle("")
                                .setDescription("")
                                .setOnSpotlightStartedListener(new OnTargetStateChangedListener<SimpleTarget>() {
                                    @Override
                                    public void onStarted(SimpleTarget target) {

                                    }

                                    @Override
                                    public void onEnded(SimpleTarget target) {

                                    }
                                })
                                .build();
                        // paymentTarget2 spotlights the first-page autopay recycler, looked up
                        // again by id. It is the only target with a non-empty title.
                        SimpleTarget paymentTarget2 = new SimpleTarget.Builder(UIV3BillPaymentActivityV2.this)
                                .setPoint(findViewById(R.id.recycleAutopayBill))
                                .setRadius(240f) // radius of the Target
                                .setTitle("Hoá đơn tự động thanh toán")
                                .setDescription("")
                                .setOnSpotlightStartedListener(new OnTargetStateChangedListener<SimpleTarget>() {
                                    @Override
                                    public void onStarted(SimpleTarget target) {

                                    }

                                    @Override
                                    public void onEnded(SimpleTarget target) {

                                    }
                                })
                                .build();

                        // Shared tour settings: overlay colour, a 1000 ms animation with a
                        // decelerating interpolator, and closing on a touch outside. The targets
                        // are set below, before start().
                        Spotlight spotlight = Spotlight.with(UIV3BillPaymentActivityV2.this)
                                .setOverlayColor(ContextCompat.getColor(UIV3BillPaymentActivityV2.this, R.color.bg_splotlight)) // background overlay color
                                .setDuration(1000L)
                                .setAnimation(new DecelerateInterpolator(2f))
                                .setClosedOnTouchedOutside(true)
                                .setOnSpotlightStartedListener(new OnSpotlightStartedListener() {
                                    @Override
                                    public void onStarted() {

                                    }
                                });

                        // Targets depend on which lists have items. Reminders and receivers both
                        // present gives paymentTarget0 only. Reminders only gives 0 then 1.
                        // Receivers only gives 2 then 1. Neither gives 1 alone. For example, four
                        // reminders and no receivers highlight myBillLayout and then
                        // reminderLayout. When onResume calls this, the tasks may still be
                        // running, so the choice reflects whatever is filled at that moment.
                        if (remindItems != null && remindItems.size() > 0 && receivers != null && receivers.size() > 0) {

                            spotlight.setTargets((paymentTarget0))
                                    .setOnSpotlightEndedListener(new OnSpotlightEndedListener() {
                                        @Override
                                        public void onEnded() {

                                        }
                                    });
                        } else {
                            if (remindItems != null && remindItems.size() > 0) {
                                spotlight.setTargets(paymentTarget0, paymentTarget1);
                            } else {
                                if (receivers != null && receivers.size() > 0)
                                    spotlight.setTargets(paymentTarget2, paymentTarget1);
                                else spotlight.setTargets(paymentTarget1);
                            }
                        }
                        spotlight.start();
                    }
                }, 500);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Fetches the reminder list off the main thread as a raw JSON string via
     * RemindServiceCommon.getRemindList. On the main thread it then parses the string, keeps
     * reminders whose service code is in a fixed set, and hands them to bindRemindList. It uses
     * the activity's shared loadingDialog, which onResume creates before starting the task.
     */
    public class GetRemindTask extends AsyncTask {
        public final UIV3BillPaymentActivityV2 activity = UIV3BillPaymentActivityV2.this;
        public GetRemindRequest request;

        public GetRemindTask(GetRemindRequest request) {
            this.request = request;
        }

        @Override
        public void onPreExecute() {
            // If the shared dialog is already showing, it is dismissed first and then shown again.
            // A null dialog skips both steps, and any exception is ignored.
            try {
                if (loadingDialog != null) {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    loadingDialog.show();
                }
            } catch (Exception exception) {
            }
        }

        @Override
        public Object doInBackground(Object[] object) {
            return RemindServiceCommon.getRemindList(request);
        }

        @Override
        public void onCancelled() {
            loadingDialog.dismiss();
        }

        @Override
        public void onPostExecute(Object object) {
            final String result = (String) object;
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
            }
            try {
                // A null or empty result counts as a busy system. The dialog's confirm action is a
                // SessionExpiredFromCheckListener, and parsing is skipped.
                if (TextUtils.isEmpty(result)) {
                    BaseDialog<OneButtonDialog> dialog = new OneButtonDialog(UIV3BillPaymentActivityV2.this);
                    dialog.setTitle("");
                    OneButtonDialog oneButtonDialog = (OneButtonDialog) dialog;
                    if (oneButtonDialog.messageView != null) {
                        oneButtonDialog.messageView.setText("Hệ thống đang bận, vui lòng thử lại!");
                    }
                    oneButtonDialog.confirmButton.setText(StringUtils.orEmpty(""));
                    OneButtonDialog.DialogButtonListener buttonListener = new OneButtonDialog.DialogButtonListener(oneButtonDialog, new SessionExpiredFromCheckListener());
                    oneButtonDialog.confirmButton.setOnClickListener(buttonListener);
                    oneButtonDialog.show();
                    return;
                }
                Gson gson = new Gson();
                // Gson throws on malformed JSON. The outer catch swallows that, so the bill
                // section keeps whatever state it had.
                GetRemindResponse response = JsonUtils.wrap(GetRemindResponse.class).cast(gson.fromJson(result, GetRemindResponse.class));
                if (response != null) {
                    if (response.getErrorCode() != null) {
                        if (response.getErrorCode().equalsIgnoreCase("00")) {
                            // In the success branch, the groups are flattened into one item list
                            // before filtering.
                            List<RemindGroupItems> list = response.getRemindGroupItems();
                            List<RemindItem> remindItems = new ArrayList<>();
                            if (list != null && list.size() > 0) {
                                for (RemindGroupItems groupItems : list) {
                                    // A group adds nothing if its count is empty, not numeric, or
                                    // not above zero. A non-numeric count throws
                                    // NumberFormatException inside the per-group try, so the
                                    // remaining groups are still processed.
                                    String count = groupItems.getCount();
                                    if (!TextUtils.isEmpty(count)) {
                                        try {
                                            int countAmount = Integer.valueOf(groupItems.getCount());
                                            if (countAmount > 0) {
                                                List<RemindItem> items = groupItems.getListItems();
                                                if (items != null && items.size() > 0) {
                                                    for (RemindItem item : items) {
                                                        // Each item takes its group's service code, provider
                                                        // code and group name. The filter below reads the
                                                        // copied service code, and the groups are dropped
                                                        // once the flat list is built.
                                                        item.setServiceCode(groupItems.getServiceCode());
                                                        item.setServiceProviderCode(groupItems.getServiceProviderCode());
                                                        item.setGroupName(groupItems.getGroupName());
                                                        // Keeps only items whose service code is one of
                                                        // these five codes. The receiver filter in
                                                        // ReceiverListTask uses the same codes plus "32".
                                                        boolean isPhoneBill = item.getServiceCode().equalsIgnoreCase("1")
                                                                || item.getServiceCode().equalsIgnoreCase("2")
                                                                || item.getServiceCode().equalsIgnoreCase("102")
                                                                || item.getServiceCode().equalsIgnoreCase("220")
                                                                || item.getServiceCode().equalsIgnoreCase("112");
                                                        if (isPhoneBill) {
                                                            remindItems.add(item);
                                                        }
                                                    }
                                                }
                                            }
                                        } catch (final Exception exception) {
                                        }
                                    }
                                }
                                // myBillLayout is visible only when at least one item passes the
                                // filter. A null or empty group list, or a filter that drops
                                // everything, hides the section.
                                if (remindItems.size() > 0) {
                                    myBillLayout.setVisibility(View.VISIBLE);
                                    bindRemindList(remindItems);
                                } else {
                                    myBillLayout.setVisibility(View.GONE);
                                }
                            } else {
                                myBillLayout.setVisibility(View.GONE);
                            }
                        } else {
                            // Any code other than "00" hides the bill section. Only the four
                            // listed codes also clear the login flag.
                            myBillLayout.setVisibility(View.GONE);
                            if (response.getErrorCode().equalsIgnoreCase("112")
                                    || response.getErrorCode().equalsIgnoreCase("102")
                                    || response.getErrorCode().equalsIgnoreCase("111")
                                    || response.getErrorCode().equalsIgnoreCase("900")) {
                                // Clears the login flag and offers a dialog whose confirm action
                                // is a BillPaymentRetryListener built from this task.
                                SessionManager2.getInstance(UIV3BillPaymentActivityV2.this).setLoggedIn(false);
                                BaseDialog<OneButtonDialog> dialog = new OneButtonDialog(UIV3BillPaymentActivityV2.this);
                                dialog.setTitle("");
                                OneButtonDialog oneButtonDialog = (OneButtonDialog) dialog;
                                if (oneButtonDialog.messageView != null) {
                                    oneButtonDialog.messageView.setText("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                                }
                                oneButtonDialog.confirmButton.setText(StringUtils.orEmpty(""));
                                OneButtonDialog.DialogButtonListener buttonListener = new OneButtonDialog.DialogButtonListener(oneButtonDialog, new BillPaymentRetryListener(GetRemindTask.this));
                                oneButtonDialog.confirmButton.setOnClickListener(buttonListener);
                                oneButtonDialog.show();
                            }
                        }
                    }
                }
            } catch (final Exception exception) {
            }
        }
    }

    /**
     * Grouping pattern with no decimal places. In a locale that groups with commas, 1234567
     * formats as 1,234,567.
     */
    DecimalFormat decimalFormat = new DecimalFormat("###,###");

    /**
     * Two-button confirmation for one reminder. The negative button wraps a DismissClickListener.
     * The positive button wraps a RemindDeleteClickListener built from this activity and the item,
     * and gets the bkg_uiv3_one_button_red background.
     */
    public final void showRemindDialog(final RemindItem remindItem) {
        BaseDialog<AlertTwoButtonDialog> dialog = new AlertTwoButtonDialog(this);
        dialog.setTitle(getString(R.string.phone_ban_dialog_title));
        AlertTwoButtonDialog alertDialog = (AlertTwoButtonDialog) dialog;
        if (alertDialog.messageView != null) {
            alertDialog.messageView.setText("");
        }
        alertDialog.negativeButton.setText(StringUtils.orEmpty(""));
        alertDialog.positiveButton.setText(StringUtils.orEmpty(""));

        RemindDeleteClickListener remindDeleteClickListener = new RemindDeleteClickListener(UIV3BillPaymentActivityV2.this, remindItem);

        alertDialog.negativeButton.setOnClickListener(new AlertTwoButtonDialog.NegativeClickListener(alertDialog, new DismissClickListener()));
        alertDialog.positiveButton.setOnClickListener(new AlertTwoButtonDialog.PositiveClickListener(alertDialog, remindDeleteClickListener));
        int bkg_uiv3_warning_color1 = R.drawable.bkg_uiv3_one_button_red;
        alertDialog.positiveButton.setBackgroundResource(bkg_uiv3_warning_color1);
        alertDialog.show();
    }

    /**
     * Opens RemindSettingBottomSheet with the item under the "data" argument and wires its two
     * switches. Each switch sends an UpdateRemindRequest that changes one flag and repeats the
     * item's current value of the other. On success it writes the new flag to the item and
     * refreshes that row in the first-page adapter.
     */
    public final void updateRemind(final RemindItem remindItem, final boolean isUpdateInternal) {
        RemindSettingBottomSheet bottomSheet = new RemindSettingBottomSheet();
        Bundle args = new Bundle();
        args.putSerializable("data", remindItem);
        bottomSheet.setArguments(args);

        bottomSheet.setAppSwitchListener(new RemindSettingBottomSheet.AppSwitchListener() {
            @Override
            public void onSwitchChanged(final RemindItem remindItem, boolean isChecked) {
                // Arguments in order: inquire id, customer id as text, the item's current email
                // flag, and the new app flag, "1" for on and "0" for off. For example, turning the
                // app switch on for an item whose email flag is 0 sends "0" and "1".
                UpdateRemindRequest request = new UpdateRemindRequest(remindItem.getInquireId(), "" + AppHelper.appendLongString(new StringBuilder(), customerId, ""),
                        "" + remindItem.getIsRemindEmail(),
                        "" + (isChecked ? 1 : 0),
                        "");
                JsonUtils.sendRequest(request, UIV3BillPaymentActivityV2.this, new GetCommonCallback() {
                    @Override
                    public void onSuccess(GetCommonResponse responseObject) {
                        try {

                            // Finds the item's position in remindItems by inquire id, ignoring
                            // case. An item that appears only in the overflow list is not found,
                            // so neither the item nor any row is updated.
                            int index = -1;
                            for (int i = 0; i < remindItems.size(); i++) {
                                if (remindItems.get(i).getInquireId().equalsIgnoreCase(remindItem.getInquireId())) {
                                    index = i;
                                    break;
                                }
                            }
                            if (index >= 0) {
                                // The new value is read back from the request's string, so "1"
                                // becomes 1. notifyItemChanged passes the item as a payload to
                                // refresh only that row.
                                remindItem.setIsRemindApp(Integer.parseInt(request.getIsRemindApp()));
                                remindAdapter.notifyItemChanged(index, remindItem);

                            }
                        } catch (Exception exception) {
                        }
                    }

                    @Override
                    public void onFailure(GetCommonResponse responseObject) {
                        try {
                            // Message order: first a non-empty entry in
                            // AppConstants.mainResponseMessages for the error code, then the
                            // response's errorDescription, then a fixed busy text. For a code with
                            // no mapped text and a description "X", the message is "X".
                            String message = TextUtils.isEmpty(AppConstants.mainResponseMessages.get(responseObject.getErrorCode()))
                                    ? !TextUtils.isEmpty(responseObject.getErrorDescription())
                                    ? responseObject.getErrorDescription() : "Hệ thống đang bận, vui lòng thử lại!" :
                                    AppConstants.mainResponseMessages.get(responseObject.getErrorCode());
                            BaseDialog<OneButtonDialog> dialog = new OneButtonDialog(UIV3BillPaymentActivityV2.this);
                            dialog.setTitle("");
                            OneButtonDialog oneButtonDialog = (OneButtonDialog) dialog;
                            oneButtonDialog.setButtonText(message);
                            oneButtonDialog.confirmButton.setText(StringUtils.orEmpty(""));
                            int bkg_uiv3_warning_color1 = R.drawable.bkg_uiv3_one_button_red;
                            oneButtonDialog.confirmButton.setBackgroundResource(bkg_uiv3_warning_color1);
                            OneButtonDialog.DialogButtonListener confirmListener = new OneButtonDialog.DialogButtonListener(oneButtonDialog, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            });
                            oneButtonDialog.confirmButton.setOnClickListener(confirmListener);
                            oneButtonDialog.show();
                        } catch (Exception exception) {

                        }
                    }

                    @Override
                    public void onErrorCode(String errorCode) {
                        // Every error-code callback calls the base class's
                        // requestLoginKeepSession(1, false, true), whatever the code.
                        requestLoginKeepSession(1, false, true);
                    }
                });
            }
        });
        bottomSheet.setEmailSwitchListener(new RemindSettingBottomSheet.EmailSwitchListener() {
            @Override
            public void onSwitchChanged(final RemindItem remindItem, boolean isChecked) {
                // Mirror of the app switch. It sends the new email flag, "1" or "0", together with
                // the item's current app flag.
                final UpdateRemindRequest request = new UpdateRemindRequest(remindItem.getInquireId(), "" + AppHelper.appendLongString(new StringBuilder(), customerId, ""),
                        "" + (isChecked ? 1 : 0),
                        "" + remindItem.getIsRemindApp(),
                        "");
                JsonUtils.sendRequest(request, UIV3BillPaymentActivityV2.this, new GetCommonCallback() {
                    @Override
                    public void onSuccess(GetCommonResponse responseObject) {
                        try {
                            int index = -1;
                            for (int i = 0; i < remindItems.size(); i++) {
                                if (remindItems.get(i).getInquireId().equalsIgnoreCase(remindItem.getInquireId())) {
                                    index = i;
                                    break;
                                }
                            }
                            if (index >= 0) {
                                // Only the email flag changes on the item, taken from the request
                                // string. The app flag stays as it was.
                                remindItem.setIsRemindEmail(Integer.parseInt(request.getIsRemindEmail()));
                                remindAdapter.notifyItemChanged(index, remindItem);

                            }
                        } catch (Exception exception) {
                        }
                    }

                    @Override
                    public void onFailure(GetCommonResponse responseObject) {
                        try {
                            String message = TextUtils.isEmpty(AppConstants.mainResponseMessages.get(responseObject.getErrorCode()))
                                    ? !TextUtils.isEmpty(responseObject.getErrorDescription())
                                    ? responseObject.getErrorDescription() : "Hệ thống đang bận, vui lòng thử lại!" :
                                    AppConstants.mainResponseMessages.get(responseObject.getErrorCode());
                            BaseDialog<OneButtonDialog> dialog = new OneButtonDialog(UIV3BillPaymentActivityV2.this);
                            dialog.setTitle("");
                            OneButtonDialog oneButtonDialog = (OneButtonDialog) dialog;
                            oneButtonDialog.setButtonText(message);
                            oneButtonDialog.confirmButton.setText(StringUtils.orEmpty(""));
                            int bkg_uiv3_warning_color1 = R.drawable.bkg_uiv3_one_button_red;
                            oneButtonDialog.confirmButton.setBackgroundResource(bkg_uiv3_warning_color1);
                            OneButtonDialog.DialogButtonListener confirmListener = new OneButtonDialog.DialogButtonListener(oneButtonDialog, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            });
                            oneButtonDialog.confirmButton.setOnClickListener(confirmListener);
                            oneButtonDialog.show();
                        } catch (Exception exception) {

                        }
                    }

                    @Override
                    public void onErrorCode(String errorCode) {
                        requestLoginKeepSession(1, false, true);
                    }
                });
            }
        });
        // Both callbacks are empty, so delete and close actions from the sheet change nothing on
        // this screen.
        bottomSheet.setDeleteListener(new RemindSettingBottomSheet.DeleteRemindListener() {
            @Override
            public void onDeleteRemind(final RemindItem item) {
            }

            @Override
            public void onCloseRemind() {
            }
        });
        // All listeners are set on the sheet instance before it is shown through the support
        // fragment manager.
        bottomSheet.show(getSupportFragmentManager(), "");
    }

    @Override
    public void restartRefreshTimer(int action) {
        super.restartRefreshTimer(action);
        switch (action) {
            case 101:
                startActivity(new Intent(this, UIV3AutoPaySettingActivity.class));
                break;
            case 102:
                startActivity(new Intent(this, UIV3NhacNoCuoc.class));
                break;
        }
    }

    ////////////////// Lifecycle
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks for dark status-bar icons. Setting the whole visibility value replaces any other
        // system UI flags on the decor view.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.uiv3_bill_payment_activity_v2);
        // Only msisdn, customerCode and customerId are stored from the session. The results of the
        // other getters called here are not kept.
        session = SessionManager2.getInstance(UIV3BillPaymentActivityV2.this);
        session.getUsername();
        session.getUserId();
        msisdn = session.getEmail();
        customerCode = session.getPhone();
        customerId = session.getWalletId();
        session.getAvailableBalance2();
        // New lists on each create, replacing the lists from the field initialisers.
        remindItems = new ArrayList<>();
        allRemindItems = new ArrayList<>();
        navigationBar = (UIV3NavigationBar) findViewById(R.id.navigation);
        navigationBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        navigationBar.setTittle("");
        // The info icon clears the show-once flag and calls showGuide, so the tour plays again
        // after its own 500 ms delay.
        navigationBar.addRightIcon(R.drawable.ic_info_white, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                session.storage.preferences.edit().putBoolean("open_guild", false).apply();
                showGuide();
            }
        });
        navigationBar.applyDefaultStyle();
        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        homeRecycler = (RecyclerView) findViewById(R.id.recycle);
        myBillRecycler = (RecyclerView) findViewById(R.id.recycleMyBill);
        allMyBillRecycler = (RecyclerView) findViewById(R.id.recycleAllMyBill);
        autopayRecycler = (RecyclerView) findViewById(R.id.recycleAutopayBill);
        allAutopayRecycler = (RecyclerView) findViewById(R.id.recycleAllAutopayBill);
        expandAutopayLayout = (LinearLayout) findViewById(R.id.llExpandAutopay);
        expandBillIcon = (ImageView) findViewById(R.id.ivExpandBill);
        expandAutopayIcon = (ImageView) findViewById(R.id.ivExpandAutopay);
        expandBillLayout = (LinearLayout) findViewById(R.id.llExpand);
        myBillLayout = (RelativeLayout) findViewById(R.id.llMyBill);
        reminderLayout = (LinearLayout) findViewById(R.id.llNhacNoCuoc);
        exportBillLayout = (LinearLayout) findViewById(R.id.exportBill);
        homeServicesShadow = (ShadowLayout) findViewById(R.id.sd2);
        autopayEmptyShadow = (ShadowLayout) findViewById(R.id.sdAutopay);
        autopayListShadow = (ShadowLayout) findViewById(R.id.sdListAutopay);
        LinearLayout autopayBillLayout = (LinearLayout) findViewById(R.id.tvAutopayBill);
        reminderLayout = (LinearLayout) findViewById(R.id.llNhacNoCuoc);

        // Tapping the reminder row only shows a two-button dialog. Its positive action tries the
        // launch intent that PackageManager returns for a package, and falls back to ACTION_VIEW
        // intents.
        reminderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                BaseDialog<AlertTwoButtonDialog> dialog = new AlertTwoButtonDialog(UIV3BillPaymentActivityV2.this);
                dialog.setTitle("");
                AlertTwoButtonDialog alertDialog = (AlertTwoButtonDialog) dialog;
                if (alertDialog.messageView != null) {
                    alertDialog.messageView.setText("Vui lòng truy cập ứng dụng SampleWallet để thực hiện tính năng này!");
                }
                alertDialog.negativeButton.setText(StringUtils.orEmpty(""));
                alertDialog.applyNegativeStyle();
                alertDialog.positiveButton.setText(StringUtils.orEmpty(""));
                AlertTwoButtonDialog.NegativeClickListener negativeClickListener = new AlertTwoButtonDialog.NegativeClickListener(alertDialog, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                alertDialog.negativeButton.setOnClickListener(negativeClickListener);
                AlertTwoButtonDialog.PositiveClickListener positiveClickListener = new AlertTwoButtonDialog.PositiveClickListener(alertDialog, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // If a launch intent exists, it gets FLAG_ACTIVITY_NEW_TASK and is started
                        // after the if. Otherwise an ACTION_VIEW intent is started and the method
                        // returns. If no activity handles it, a second ACTION_VIEW intent is built
                        // and started at the end.
                        Intent intent = getPackageManager().getLaunchIntentForPackage("");
                        if (intent != null) {
                            // We found the activity now start the activity
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        } else {
                            try {
                                intent = new Intent(Intent.ACTION_VIEW);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setData(Uri.parse(""));
                                startActivity(intent);
                                return;
                            } catch (ActivityNotFoundException e) {
                                intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(""));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                        }
                        startActivity(intent);
                    }
                });
                alertDialog.positiveButton.setOnClickListener(positiveClickListener);
                alertDialog.show();
            }
        });
        // The export-bill row uses the same dialog and the same launch-or-view flow as the
        // reminder row.
        exportBillLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseDialog<AlertTwoButtonDialog> dialog = new AlertTwoButtonDialog(UIV3BillPaymentActivityV2.this);
                dialog.setTitle("");
                AlertTwoButtonDialog alertDialog = (AlertTwoButtonDialog) dialog;
                if (alertDialog.messageView != null) {
                    alertDialog.messageView.setText("Vui lòng truy cập ứng dụng SampleWallet để thực hiện tính năng này!");
                }
                alertDialog.negativeButton.setText(StringUtils.orEmpty(""));
                alertDialog.applyNegativeStyle();
                alertDialog.positiveButton.setText(StringUtils.orEmpty(""));
                AlertTwoButtonDialog.NegativeClickListener negativeClickListener = new AlertTwoButtonDialog.NegativeClickListener(alertDialog, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                alertDialog.negativeButton.setOnClickListener(negativeClickListener);
                AlertTwoButtonDialog.PositiveClickListener positiveClickListener = new AlertTwoButtonDialog.PositiveClickListener(alertDialog, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = getPackageManager().getLaunchIntentForPackage("");
                        if (intent != null) {
                            // We found the activity now start the activity
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        } else {
                            try {
                                intent = new Intent(Intent.ACTION_VIEW);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setData(Uri.parse(""));
                                startActivity(intent);
                                return;
                            } catch (ActivityNotFoundException e) {
                                intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(""));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                        }
                        startActivity(intent);
                    }
                });
                alertDialog.positiveButton.setOnClickListener(positiveClickListener);
                alertDialog.show();
            }
        });

        /***
         * for service in homeRecycler
         */
        SharedPreferences sharedPreferences = getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        String savedService = sharedPreferences.getString("configService", null);
        if (savedService != null && !savedService.equalsIgnoreCase("")) {
            try {

                List<ServiceGroup> serviceGroups;
                ConfigServiceResponse configServiceResponse = new ConfigServiceResponse();

                Gson gson = new Gson();
                // The string is read a second time here for parsing. A parse error or a null field
                // below goes to the catch, which keeps any items added before it.
                configServiceResponse = gson.fromJson(sharedPreferences.getString("configService", null), ConfigServiceResponse.class);

                serviceGroups = configServiceResponse.getListServiceGroup();
                if (serviceGroups != null && !serviceGroups.isEmpty()) {
                    // Walks every service of every group. getListService() and getServiceCode()
                    // are used without null checks, so a null there ends the walk through the
                    // catch.
                    for (ServiceGroup serviceGroup : serviceGroups) {
                        for (ServiceConfig serviceConfig : serviceGroup.getListService()) {

                            // Keeps services whose code, compared case-insensitively, is in the
                            // listed set. Each kept item goes to allServices. All except
                            // BILLPAYMENT_V2 also go to homeServices, so the grid leaves that
                            // entry out while the reminder and autopay adapters still receive it.
                            if (serviceConfig.getServiceCode().equalsIgnoreCase("POSTPAID_PHONE") ||
                                    serviceConfig.getServiceCode().equalsIgnoreCase("STATIC_PHONE") ||
                                    serviceConfig.getServiceCode().equalsIgnoreCase("") ||
                                    serviceConfig.getServiceCode().equalsIgnoreCase("INTERNET_VNPT") ||
                                    serviceConfig.getServiceCode().equalsIgnoreCase("") ||
                                    serviceConfig.getServiceCode().equalsIgnoreCase("BILLPAYMENT_V2") ||
                                    serviceConfig.getServiceCode().equalsIgnoreCase("BILLING_PAYMENT")) {
                                String imageUrl = serviceConfig.getImgUrl();
                                HomeItem item = new HomeItem(imageUrl, serviceConfig.getServiceName(),
                                        serviceConfig.getServiceCode());
                                if (!serviceConfig.getServiceCode().equalsIgnoreCase("BILLPAYMENT_V2"))
                                    homeServices.add(item);
                                allServices.add(item);
                            }
                        }
                    }
                }
            } catch (Exception ex) {
            }

        }


        // Four-column grid. The same dimension resource id is passed twice to
        // BottomSpacingDecoration.
        GridLayoutManager gridLayoutManager
                = new GridLayoutManager(UIV3BillPaymentActivityV2.this, 4);
        homeRecycler.setLayoutManager(gridLayoutManager);
        int dimen_5dp = R.dimen.dimen_5dp;
        BottomSpacingDecoration itemDecoration = new BottomSpacingDecoration(this, dimen_5dp, dimen_5dp);
        homeRecycler.addItemDecoration(itemDecoration);
        // Opens the activity that matches the item's service code, compared case-insensitively.
        // Only the UIV3VnttActivity branch passes the item itself, under the "DATA" extra. A code
        // that matches no branch does nothing.
        HomeAdapter homeAdapter = new HomeAdapter(UIV3BillPaymentActivityV2.this, homeServices, new HomeAdapter.OnHomeItemClickListener() {
            @Override
            public void onItemClick(HomeItem item) {
                Intent intent;
                if (item.getServiceCode().equalsIgnoreCase("POSTPAID_PHONE")) {
                    intent = new Intent(UIV3BillPaymentActivityV2.this, UIV3ActivityPostpaid.class);
                    startActivity(intent);
                } else if (item.getServiceCode().equalsIgnoreCase("STATIC_PHONE")) {
                    intent = new Intent(UIV3BillPaymentActivityV2.this, UIV3ActivityStatic.class);
                    startActivity(intent);
                } else if (item.getServiceCode().equalsIgnoreCase("")) {
                    intent = new Intent(UIV3BillPaymentActivityV2.this, UIV3BuyJalriLorActivity.class);
                    startActivity(intent);
                } else if (item.getServiceCode().equalsIgnoreCase("BILLING_PAYMENT")) {
                    intent = new Intent(UIV3BillPaymentActivityV2.this, UIV3ActivityBillOrder.class);
                    startActivity(intent);
                } else if (item.getServiceCode().equalsIgnoreCase("INTERNET_VNPT")) {
                    intent = new Intent(UIV3BillPaymentActivityV2.this, UIV3ActivityInternetVNPT.class);
                    startActivity(intent);
                } else if (item.getServiceCode().equalsIgnoreCase("")) {
                    intent = new Intent(UIV3BillPaymentActivityV2.this, UIV3VnttActivity.class);
                    Bundle args = new Bundle();
                    args.putSerializable("DATA", item);
                    intent.putExtras(args);
                    startActivity(intent);
                }
            }
        });
        homeRecycler.setAdapter(homeAdapter);
        if (homeServices != null) {
            homeServicesShadow.setVisibility(View.VISIBLE);
        } else homeServicesShadow.setVisibility(View.GONE);

        continueButton = findViewById(R.id.button_continue);
        // The button is enabled through updateState(true, true). Like the reminder and export
        // rows, it only offers to open another app.
        continueButton.updateState(true, true);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseDialog<AlertTwoButtonDialog> dialog = new AlertTwoButtonDialog(UIV3BillPaymentActivityV2.this);
                dialog.setTitle("");
                AlertTwoButtonDialog alertDialog = (AlertTwoButtonDialog) dialog;
                if (alertDialog.messageView != null) {
                    alertDialog.messageView.setText("Vui lòng truy cập ứng dụng SampleWallet để thực hiện tính năng này!");
                }
                alertDialog.negativeButton.setText(StringUtils.orEmpty(""));
                alertDialog.applyNegativeStyle();
                alertDialog.positiveButton.setText(StringUtils.orEmpty(""));
                AlertTwoButtonDialog.NegativeClickListener negativeClickListener = new AlertTwoButtonDialog.NegativeClickListener(alertDialog, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                alertDialog.negativeButton.setOnClickListener(negativeClickListener);
                AlertTwoButtonDialog.PositiveClickListener positiveClickListener = new AlertTwoButtonDialog.PositiveClickListener(alertDialog, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = getPackageManager().getLaunchIntentForPackage("");
                        if (intent != null) {
                            // We found the activity now start the activity
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        } else {
                            try {
                                intent = new Intent(Intent.ACTION_VIEW);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setData(Uri.parse(""));
                                startActivity(intent);
                                return;
                            } catch (ActivityNotFoundException e) {
                                intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(""));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                        }
                        startActivity(intent);
                    }
                });
                alertDialog.positiveButton.setOnClickListener(positiveClickListener);
                alertDialog.show();
            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();
        // GetRemindTask shows and dismisses this shared dialog, so it is created before either
        // task is started.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        if (session.isLoggedIn()) {
            // customerCode, msisdn and the customer id as text go into the request, with empty
            // strings in the other positions.
            GetRemindRequest request = new GetRemindRequest("", "", customerCode, msisdn, "" + AppHelper.appendLongString(new StringBuilder(), customerId, ""), "");
            new GetRemindTask(request).execute();
            new ReceiverListTask(customerCode).execute();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showGuide();
                }
            }, 500);

        } else {
            // When logged out, the bill section is hidden and autopay shows its empty placeholder.
            // No fetch or guide is started.
            myBillLayout.setVisibility(View.GONE);

            autopayListShadow.setVisibility(View.GONE);
            autopayEmptyShadow.setVisibility(View.VISIBLE);
        }

    }

}
