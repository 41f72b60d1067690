/*
 * Loads and shows the details of one train booking from history. The launching intent supplies a
 * '#'-separated string, and onCreate takes the booking code, mobile and email from fields 1 to 3.
 * It wraps them in a GetBookingDetailInfo request and starts BookingTrainDetailTask. The task
 * shows a loading dialog and sends the JSON off the UI thread. Back on the UI thread it unpacks
 * three JSON layers (response, then its options, then their data) into detail. showDetail then
 * combines detail with fields 4 to 7 of the same string to fill the outbound and return sections.
 * Every failure path reuses one shared dialog and rewires its button before showing it.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain;

import com.google.gson.Gson;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.BookingDetailInfor;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.BookingDetailInforRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.BookingInfo;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.ListStations;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.TrainBookingInfoRequest;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import app.dialog.MessageDialog.DialogButtonListener;
import app.common.dialog.loading.LoadingDialog;
import app.dialog.MessageDialog;
import app.callback.ActionCallback;
import app.daterange.picker.CloseActivityAction;
import app.daterange.picker.FinishCallbackA;
import app.daterange.picker.FinishCallbackB;
import app.daterange.picker.FinishCallbackC;
import app.daterange.picker.PdfOpenFallbackListener;
import app.daterange.picker.PdfOpenListener;
import app.train.seat.wagon.BookingHistoryItemView;

import app.common.log.LogCategory;
import app.util.AppHelper;
import app.util2.FenbeNoApi;

import com.google.gson.internal.Primitives;
import app.res2.ColorResources;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;

public class BookingTrainHistoryDetailActivity extends BaseActivity {
    /**
     * Class name used as the log tag for the raw server result and for exceptions.
     */
    public static final String TAG8 = BookingTrainHistoryDetailActivity.class.getName();
    /**
     * Built once in onCreate and shared by every error path of the task; each path sets its own
     * message and button listener before calling show().
     */
    public MessageDialog dialog;
    public View goLayout;
    public View backLayout;
    public TextView bookingCode;
    public View holderView;
    public View holderDetailView;
    public ImageView holderArrow;
    public TextView nameView;
    public TextView detailView;
    public TextView emailView;
    public TextView phoneView;
    public TextView goName;
    public TextView goTime;
    public TextView goStartTime;
    public TextView goEndTime;
    public TextView goMovingTime;
    public TextView goStartPalace;
    public TextView goEndPalace;
    public LinearLayout goContent;
    public TextView backName;
    public TextView backTime;
    public TextView backStartTime;
    public TextView backEndTime;
    public TextView backMovingTime;
    public TextView backStartPalace;
    public TextView backEndPalace;
    public LinearLayout backContent;
    /**
     * Split on '#' twice: in onCreate for the request fields and again in showDetail for times and
     * ticket ids. Field 0 is never read.
     */
    public String historyDetail;
    /**
     * Assigned only through setDetail on the task's success path; showDetail dereferences it, so
     * it has to run after that assignment.
     */
    public BookingDetailInfor detail;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_booking_train_history_detail);
        historyDetail = getIntent().getStringExtra("HISTORY_DETAIL");
        // Until the task rewires it, the OK button runs the no-op DismissAction.
        MessageDialog messageDialog = new MessageDialog(this);
        messageDialog.setPositiveButtonText(getString(StringIds.dialog_ok_button));
        // The dialog's title view can be null, so the heading is set only when that view exists.
        if (messageDialog.title != null) {
            messageDialog.title.setText("Thông Báo");
        }
        ActionCallback actionCallback = new DismissAction();
        DialogButtonListener dialogButtonListener = new DialogButtonListener(messageDialog, actionCallback);
        messageDialog.positiveButton.setOnClickListener(dialogButtonListener);
        dialog = messageDialog;
        findViewById(ViewIds.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        goLayout = findViewById(ViewIds.llGo);
        backLayout = findViewById(ViewIds.llBack);
        bookingCode = (TextView) findViewById(ViewIds.tvBookingCode);
        holderView = findViewById(ViewIds.llHolder);
        holderDetailView = findViewById(ViewIds.llHolderDetail);
        // The listener reads holderArrow at click time, after the lookup further down has assigned
        // it.
        holderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holderDetailView.getVisibility() == View.VISIBLE) {
                    holderDetailView.setVisibility(View.GONE);
                    holderArrow.setImageResource(DrawableResources.ic_arrow_down);
                } else {
                    holderDetailView.setVisibility(View.VISIBLE);
                    holderArrow.setImageResource(DrawableResources.ic_arrow_up);
                }
            }
        });
        holderArrow = (ImageView) findViewById(ViewIds.ivHolder);
        nameView = (TextView) findViewById(ViewIds.tvName);
        detailView = (TextView) findViewById(ViewIds.tvDetail);
        emailView = (TextView) findViewById(ViewIds.tvEmail);
        phoneView = (TextView) findViewById(ViewIds.tvPhone);
        goName = (TextView) findViewById(ViewIds.tvGoName);
        goTime = (TextView) findViewById(ViewIds.tvGoTime);
        goStartTime = (TextView) findViewById(ViewIds.tvGoStartTime);
        goEndTime = (TextView) findViewById(ViewIds.tvGoEndTime);
        goMovingTime = (TextView) findViewById(ViewIds.tvGoMovingTime);
        goStartPalace = (TextView) findViewById(ViewIds.tvGoStartPalace);
        goEndPalace = (TextView) findViewById(ViewIds.tvGoEndPalace);
        goContent = (LinearLayout) findViewById(ViewIds.llGoContent);
        backName = (TextView) findViewById(ViewIds.tvBackName);
        backTime = (TextView) findViewById(ViewIds.tvBackTime);
        backStartTime = (TextView) findViewById(ViewIds.tvBackStartTime);
        backEndTime = (TextView) findViewById(ViewIds.tvBackEndTime);
        backMovingTime = (TextView) findViewById(ViewIds.tvBackMovingTime);
        backStartPalace = (TextView) findViewById(ViewIds.tvBackStartPalace);
        backEndPalace = (TextView) findViewById(ViewIds.tvBackEndPalace);
        backContent = (LinearLayout) findViewById(ViewIds.llBackContent);
        // For "h#B12#m#e#..." the request carries BookingCode B12, Mobile m and Email e. A string
        // with fewer than four fields makes split[3] throw, and onCreate fails before any request
        // is sent.
        String[] split = historyDetail.split("#");
        Gson jsonParser = new Gson();
        BookingDetailInforRequest bookingDetailInforRequest = new BookingDetailInforRequest();
        bookingDetailInforRequest.BookingCode = split[1];
        bookingDetailInforRequest.Mobile = split[2];
        bookingDetailInforRequest.Email = split[3];
        // The inner request is turned into JSON first and embedded as a string field of the outer
        // request, which is serialised a second time for the task.
        TrainBookingInfoRequest trainBookingInfoRequest = new TrainBookingInfoRequest(AppHelper.appendRandomUuid(new StringBuilder(), ""), "GetBookingDetailInfo", jsonParser.toJson(bookingDetailInforRequest), "VNR", "TICKET_TRAIN");
        // execute() runs onPreExecute on the UI thread, so the loading dialog is up before
        // doInBackground starts on a worker thread.
        new BookingTrainDetailTask(jsonParser.toJson(trainBookingInfoRequest)).execute();
    }

    /**
     * Static setter the inner task uses to store the parsed booking; it returns the same value it
     * stored.
     */
    public static BookingDetailInfor setDetail(BookingTrainHistoryDetailActivity bookingTrainHistoryDetailActivity, BookingDetailInfor bookingDetailInfor) {
        bookingTrainHistoryDetailActivity.detail = bookingDetailInfor;
        return bookingDetailInfor;
    }

    public class BookingTrainDetailTask extends AsyncTask<String, Void, String> {
        public final BookingTrainHistoryDetailActivity activity = BookingTrainHistoryDetailActivity.this;
        /**
         * Dismissed in onPostExecute and in onCancelled, so it closes whether the task completes
         * or is cancelled.
         */
        public final LoadingDialog loadingDialog = new LoadingDialog(BookingTrainHistoryDetailActivity.this);
        public String requestData;

        public BookingTrainDetailTask(String requestData) {
            this.requestData = requestData;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadingDialog.show();
        }

        @Override
        public String doInBackground(String... params) {
            // The network call runs off the UI thread; a null or empty return is treated as a
            // failure in onPostExecute.
            String inquireBillByProvince = FenbeNoApi.inquireBillByProvince(requestData, "VIMO", "54", "");
            AppHelper.sendConcatToSink("------OUT = ", inquireBillByProvince, TAG8, LogCategory.UI);
            return inquireBillByProvince;
        }

        @Override
        public void onPostExecute(String result) {
            String newBuilderFromString;
            String concatToSink;
            String logTag;
            Exception e;
            MessageDialog messageDialog;
            DialogButtonListener dialogButtonListener;
            Button button;
            loadingDialog.dismiss();
            // A null or empty result gets the error message with FinishCallbackC on the button and
            // returns before any parsing.
            if (result == null || "".equalsIgnoreCase(result)) {
                messageDialog = dialog;
                messageDialog.setMessage((CharSequence) "Không lấy được thông tin vé tàu, vui lòng thử lại sau.");
                dialogButtonListener = new DialogButtonListener(messageDialog, new FinishCallbackC(this));
                messageDialog.positiveButton.setOnClickListener(dialogButtonListener);
                messageDialog.show();
                return;
            }
            try {
                Gson jsonParser = new Gson();
                // Primitives.wrap returns a non-primitive class unchanged, so this is a plain
                // checked cast. A JSON null yields null, handled next, and malformed JSON throws
                // into the catch below.
                InquirePartnerElectricResponse inquirePartnerElectricResponse = Primitives.wrap(InquirePartnerElectricResponse.class).cast(jsonParser.fromJson(result, (Type) InquirePartnerElectricResponse.class));
                if (inquirePartnerElectricResponse == null) {
                    messageDialog = dialog;
                    messageDialog.setMessage((CharSequence) "Không lấy được thông tin vé tàu, vui lòng thử lại sau.");
                    dialogButtonListener = new DialogButtonListener(messageDialog, new CloseActivityAction(this));
                    messageDialog.positiveButton.setOnClickListener(dialogButtonListener);
                    messageDialog.show();
                } else {
                    ListStations listStations;
                    // Only response code "00" (case ignored) goes on to the nested payload; any
                    // other code falls through to the error with FinishCallbackB.
                    if ("00".equalsIgnoreCase(inquirePartnerElectricResponse.getResponseCode())) {
                        listStations = null;
                        // options is itself a JSON document. When it is missing or empty,
                        // listStations stays null and the check below shows the error with
                        // FinishCallbackA.
                        if (!(inquirePartnerElectricResponse.getOptions() == null || "".equalsIgnoreCase(inquirePartnerElectricResponse.getOptions()))) {
                            listStations = new Gson().fromJson(inquirePartnerElectricResponse.getOptions(), ListStations.class);
                        }
                        if (listStations == null || listStations.getData() == null || "".equalsIgnoreCase(listStations.getData())) {
                            messageDialog = dialog;
                            messageDialog.setMessage((CharSequence) "Không lấy được thông tin vé tàu, vui lòng thử lại sau.");
                            button = messageDialog.positiveButton;
                            dialogButtonListener = new DialogButtonListener(messageDialog, new FinishCallbackA(this));
                            button.setOnClickListener(dialogButtonListener);
                            messageDialog.show();
                            return;
                        }
                        jsonParser = new Gson();
                        // The first call stores an empty object and the second replaces it with
                        // the booking parsed from data. If that parse throws, detail keeps the
                        // empty object and the catch shows the error.
                        setDetail(BookingTrainHistoryDetailActivity.this, new BookingDetailInfor());
                        setDetail(BookingTrainHistoryDetailActivity.this, jsonParser.fromJson(listStations.getData(), BookingDetailInfor.class));
                        // showDetail runs inside the try, so an exception while filling the views,
                        // such as a missing field in historyDetail or a non-numeric ticket id,
                        // also ends in the catch's error dialog.
                        showDetail(BookingTrainHistoryDetailActivity.this);
                        return;
                    }
                    messageDialog = dialog;
                    messageDialog.setMessage((CharSequence) "Không lấy được thông tin vé tàu, vui lòng thử lại sau.");
                    button = messageDialog.positiveButton;
                    dialogButtonListener = new DialogButtonListener(messageDialog, new FinishCallbackB(this));
                    button.setOnClickListener(dialogButtonListener);
                    messageDialog.show();
                }
            } catch (Exception e2) {
                // Logs the exception under TAG8, then shows the same message with
                // CloseActivityAction on the button.
                e = e2;
                newBuilderFromString = TAG8;
                concatToSink = " exception = ";
                logTag = newBuilderFromString;
                AppHelper.logExceptionMessageToSinkAlt(e, AppHelper.newBuilderFromString(concatToSink), logTag, LogCategory.UI);
                messageDialog = dialog;
                messageDialog.setMessage((CharSequence) "Không lấy được thông tin vé tàu, vui lòng thử lại sau.");
                dialogButtonListener = new DialogButtonListener(messageDialog, new CloseActivityAction(this));
                messageDialog.positiveButton.setOnClickListener(dialogButtonListener);
                messageDialog.show();
            }
        }

        @Override
        public void onCancelled() {
            super.onCancelled();
            loadingDialog.dismiss();
            MessageDialog messageDialog = dialog;
            messageDialog.setMessage("Không lấy được thông tin vé tàu, vui lòng thử lại sau.");
            ActionCallback closeActivityAction = new ActionCallback() {
                @Override
                public void onAction() {
                    BookingTrainHistoryDetailActivity.this.finish();
                }
            };
            messageDialog.positiveButton.setOnClickListener(new DialogButtonListener(messageDialog, closeActivityAction));
            messageDialog.show();
        }
    }

    /**
     * Fields 6 and 7 list '|'-separated ticket ids that sort the matching BookingInfos into
     * outbound and return lists. Fields 4 and 5 hold '|'-separated start, end and travel times for
     * those same directions. The return section is filled before the outbound one, and a section
     * with no matched ticket is hidden.
     */
    public static void showDetail(BookingTrainHistoryDetailActivity bookingTrainHistoryDetailActivity) {
        String[] split = bookingTrainHistoryDetailActivity.historyDetail.split("#");
        bookingTrainHistoryDetailActivity.bookingCode.setText(split[1]);
        bookingTrainHistoryDetailActivity.nameView.setText(bookingTrainHistoryDetailActivity.detail.BookingPerson.HoTen);
        bookingTrainHistoryDetailActivity.detailView.setText(bookingTrainHistoryDetailActivity.detail.BookingPerson.SoGiayTo);
        bookingTrainHistoryDetailActivity.emailView.setText(bookingTrainHistoryDetailActivity.detail.BookingPerson.Email);
        bookingTrainHistoryDetailActivity.phoneView.setText(bookingTrainHistoryDetailActivity.detail.BookingPerson.Mobile);
        List goBookings = new ArrayList();
        List returnBookings = new ArrayList();
        // Field 6 is read without a length check, so historyDetail needs at least seven fields.
        // Example: "101||102" adds the BookingInfos with TicketId 101, then 102, and skips the
        // empty id between the bars. An id that matches nothing adds nothing, and an id that
        // matches several adds each of them.
        if (!split[6].isEmpty()) {
            for (String goTicketId : split[6].split("\\|")) {
                if (!TextUtils.isEmpty(goTicketId)) {
                    for (BookingInfo bookingInfo : bookingTrainHistoryDetailActivity.detail.BookingInfos) {
                        // longValue() unboxes, so this compares numbers, not object identity. A
                        // non-numeric id throws NumberFormatException.
                        if (bookingInfo.TicketId == Long.valueOf(goTicketId).longValue()) {
                            goBookings.add(bookingInfo);
                        }
                    }
                }
            }
        }
        // An absent or empty eighth field leaves returnBookings empty, which hides the return
        // section.
        if (split.length >= 8 && !split[7].isEmpty()) {
            for (String returnTicketId : split[7].split("\\|")) {
                if (!TextUtils.isEmpty(returnTicketId)) {
                    for (BookingInfo bookingInfo2 : bookingTrainHistoryDetailActivity.detail.BookingInfos) {
                        if (bookingInfo2.TicketId == Long.valueOf(returnTicketId).longValue()) {
                            returnBookings.add(bookingInfo2);
                        }
                    }
                }
            }
        }
        String[] split2;
        String[] split3;
        String[] split4;
        if (returnBookings.isEmpty()) {
            bookingTrainHistoryDetailActivity.backLayout.setVisibility(View.GONE);
        } else {
            bookingTrainHistoryDetailActivity.backLayout.setVisibility(View.VISIBLE);
            // Field 5 is expected as "start|end|duration". Indexes 0 to 2 are read below, so fewer
            // than three parts throws.
            split2 = split[5].split("\\|");
            // The header line (train number, departure date, stations) comes from the first
            // matched ticket only; the rest appear only as rows.
            BookingInfo bookingInfo3 = (BookingInfo) returnBookings.get(0);
            AppHelper.setTextViewWithString(AppHelper.newBuilderFromString("Chiều về: Tàu "), bookingInfo3.MacTau, bookingTrainHistoryDetailActivity.backName);
            split3 = split2;
            // NgayDi's millisecond value is formatted as dd/MM/yyyy in the device's default time
            // zone.
            bookingTrainHistoryDetailActivity.backTime.setText(AppHelper.newBuilderFromString("Khởi hành: ").append(new SimpleDateFormat("dd/MM/yyyy").format(Long.valueOf(bookingInfo3.NgayDi.getTime()))).toString());
            split4 = split3;
            bookingTrainHistoryDetailActivity.backStartTime.setText(split4[0]);
            bookingTrainHistoryDetailActivity.backEndTime.setText(split4[1]);
            bookingTrainHistoryDetailActivity.backMovingTime.setText(split4[2]);
            bookingTrainHistoryDetailActivity.backStartPalace.setText(bookingInfo3.TenGaDi);
            bookingTrainHistoryDetailActivity.backEndPalace.setText(bookingInfo3.TenGaDen);
            // Each ticket adds a 5-pixel transparent spacer and then its item view. Rows are only
            // ever appended, never cleared, so each call adds to what the container already holds.
            for (BookingInfo bookingInfo4 : (List<BookingInfo>) returnBookings) {
                View spacer = new View(bookingTrainHistoryDetailActivity);
                spacer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 5));
                spacer.setBackgroundColor(bookingTrainHistoryDetailActivity.getResources().getColor(ColorResources.transparent));
                bookingTrainHistoryDetailActivity.backContent.addView(spacer);
                BookingHistoryItemView bookingHistoryItemView = new BookingHistoryItemView(bookingTrainHistoryDetailActivity);
                bookingTrainHistoryDetailActivity.backContent.addView(bookingHistoryItemView);
                // Return rows get PdfOpenListener with true, outbound rows get
                // PdfOpenFallbackListener with false; that is the only difference between the two
                // loops.
                bookingHistoryItemView.bind(bookingInfo4, new PdfOpenListener(bookingTrainHistoryDetailActivity), true);
            }
        }
        // With no outbound match the section is hidden and the method returns, after the return
        // section has already been filled.
        if (goBookings.isEmpty()) {
            bookingTrainHistoryDetailActivity.goLayout.setVisibility(View.GONE);
            return;
        }
        bookingTrainHistoryDetailActivity.goLayout.setVisibility(View.VISIBLE);
        // Outbound times come from field 4, in the same "start|end|duration" layout as field 5.
        split2 = split[4].split("\\|");
        BookingInfo bookingInfo5 = (BookingInfo) goBookings.get(0);
        AppHelper.setTextViewWithString(AppHelper.newBuilderFromString("Chiều đi: Tàu "), bookingInfo5.MacTau, bookingTrainHistoryDetailActivity.goName);
        split3 = split2;
        bookingTrainHistoryDetailActivity.goTime.setText(AppHelper.newBuilderFromString("Khởi hành: ").append(new SimpleDateFormat("dd/MM/yyyy").format(Long.valueOf(bookingInfo5.NgayDi.getTime()))).toString());
        split4 = split3;
        bookingTrainHistoryDetailActivity.goStartTime.setText(split4[0]);
        bookingTrainHistoryDetailActivity.goEndTime.setText(split4[1]);
        bookingTrainHistoryDetailActivity.goMovingTime.setText(split4[2]);
        bookingTrainHistoryDetailActivity.goStartPalace.setText(bookingInfo5.TenGaDi);
        bookingTrainHistoryDetailActivity.goEndPalace.setText(bookingInfo5.TenGaDen);
        for (BookingInfo bookingInfo6 : (List<BookingInfo>) goBookings) {
            View spacer = new View(bookingTrainHistoryDetailActivity);
            spacer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 5));
            spacer.setBackgroundColor(bookingTrainHistoryDetailActivity.getResources().getColor(ColorResources.transparent));
            bookingTrainHistoryDetailActivity.goContent.addView(spacer);
            BookingHistoryItemView bookingHistoryItemView = new BookingHistoryItemView(bookingTrainHistoryDetailActivity);
            bookingTrainHistoryDetailActivity.goContent.addView(bookingHistoryItemView);
            bookingHistoryItemView.bind(bookingInfo6, new PdfOpenFallbackListener(bookingTrainHistoryDetailActivity), false);
        }
    }
}
