/*
 * Shows the details of one bus booking, looked up by its booking code. onCreate binds the
 * navigation bar, the home button and the text views, reads bookingCode from the launching Intent,
 * and sets up a lucky-draw MessageDialog whose button text and action depend on login state. It
 * then sends a VXR_GET_BOOKING_INFO request whose detail is a JSON object holding the code.
 * onSuccess parses the response data with Gson and copies the first booking entry into the views,
 * while missing data or a failed call opens a OneButtonDialog whose button goes back. The view
 * fields must be bound before the request is sent, because the callback writes into them.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.history;

import com.google.gson.Gson;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.BookingBusSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.vexere.GetBookingInfoData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.vexere.GetBookingInfoResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.GetCommonRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.GetCommonResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.PromotionActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;

import java.text.DecimalFormat;
import java.util.List;

import p.o.c.w.JsonUtils;
import app.session.SessionManager2;
import api.callback.GetCommonCallback;
import app.ui.dialog4.OneButtonDialog;
import app.util2.AppConstants;

import app.ui.dialog4.MessageDialog;

import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;

public class UIV3BusHistoryDetailActivity extends BaseActivity {

    /**
     * Bound once in onCreate before the request is sent and filled by the booking callback. They
     * keep their layout text if the callback returns early or fails.
     */
    public TextView companyName, departurePlace, arrivalPlace, departureTime, busTicketCode, busTicketCodeTitle, seatCode, startPlace, endPlace, ticketCount, customerName, phoneNumber, email, amount;
    /**
     * Groups thousands and shows no fractional digits, e.g. 350000 becomes "350,000" where the
     * default locale's grouping separator is a comma.
     */
    public DecimalFormat priceFormat = new DecimalFormat("###,###");
    public SessionManager2 sessionHelper;
    /**
     * Replaced by the "bookingCode" Intent extra in onCreate. It becomes null when that extra is
     * absent, and that stops the lookup.
     */
    public String bookingCode = "";
    public MessageDialog luckyDrawDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requests dark status-bar icons; as a single flag it replaces any other system UI
        // visibility flags on the decor view.
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(LayoutRes.activity_payment_information_bus);
        UIV3NavigationBar navigationBar = (UIV3NavigationBar) findViewById(ViewIds.nbTitle);
        navigationBar.setTittle("Thông Tin Chuyến Xe");
        navigationBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        sessionHelper = SessionManager2.getInstance(this);
        sessionHelper.getUsername();
        sessionHelper.getPhone();
        sessionHelper.getAddress();
        sessionHelper.getIdNumber();

        try {
            BookingBusSuccess bookingBusSuccess = (BookingBusSuccess) getIntent().getSerializableExtra("bookingBusSuccess");
            String bankCode = getIntent().getStringExtra("bankCode");
            int sumAmountGiftCard = getIntent().getIntExtra("sumAmountGiftCard", 0);
            String order_code = getIntent().getStringExtra("merchantOrderId");
            // Read last, so an exception from an earlier read in this block leaves bookingCode at
            // its empty default, which still passes the null check below.
            bookingCode = getIntent().getStringExtra("bookingCode");
        } catch (Exception ex) {
        }

        companyName = (TextView) findViewById(ViewIds.busCompanyName);
        departurePlace = (TextView) findViewById(ViewIds.departurePlace);
        arrivalPlace = (TextView) findViewById(ViewIds.arrivalPlace);
        departureTime = (TextView) findViewById(ViewIds.time);
        TextView routeName = (TextView) findViewById(ViewIds.routeName);
        busTicketCode = (TextView) findViewById(ViewIds.busTicketCode);
        busTicketCodeTitle = (TextView) findViewById(ViewIds.busTicketCodeTitle);
        busTicketCode.setVisibility(View.VISIBLE);
        busTicketCodeTitle.setVisibility(View.VISIBLE);
        seatCode = (TextView) findViewById(ViewIds.seatCode);
        startPlace = (TextView) findViewById(ViewIds.startPlace);
        endPlace = (TextView) findViewById(ViewIds.endPlace);
        TextView busType = (TextView) findViewById(ViewIds.busType);
        ticketCount = (TextView) findViewById(ViewIds.numberTicket);
        customerName = (TextView) findViewById(ViewIds.customerName);
        phoneNumber = (TextView) findViewById(ViewIds.phoneNumber);
        email = (TextView) findViewById(ViewIds.email);
        amount = (TextView) findViewById(ViewIds.amount);

        Button buttonQuayVeTrangChu = (Button) findViewById(ViewIds.continue_button);

        buttonQuayVeTrangChu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UIV3BusHistoryDetailActivity.this, ActivityHome.class);
                // CLEAR_TOP removes any activities above an existing ActivityHome in the task, and
                // finish() also drops this screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });

        luckyDrawDialog = new MessageDialog(this);

        luckyDrawDialog.setTitle(getString(StringIds.lucky_draw_poup_title));

        luckyDrawDialog.setIcon(getResources().getDrawable(DrawableResources.promotion2));
        app.callback.ActionCallback action;
        // Logged-in users get a view-detail button that opens PromotionActivity; everyone else
        // gets an OK button bound to the no-op EmptyDialogAction.
        if (SessionManager2.getInstance(this).isLoggedIn()) {
            ((app.ui.dialog4.BaseDialog<MessageDialog>) luckyDrawDialog).setMessage(getString(StringIds.lucky_draw_poup_body_logged_in));
            luckyDrawDialog.setButtonText(getString(StringIds.view_detail));
            action = new app.callback.ActionCallback() {
                @Override
                public void onAction() {
                    Intent intent = new Intent(UIV3BusHistoryDetailActivity.this, PromotionActivity.class);
                    startActivity(intent);
                }
            };

        } else {
            ((app.ui.dialog4.BaseDialog<MessageDialog>) luckyDrawDialog).setMessage(getString(StringIds.lucky_draw_poup_body));
            luckyDrawDialog.setButtonText(getString(StringIds.dialog_ok_button));
            action = new EmptyDialogAction();
        }

        // The wrapper pairs the dialog with the action chosen above, so one listener serves both
        // login branches.
        luckyDrawDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(luckyDrawDialog, action));


        // With no code there is no lookup; the screen keeps its layout defaults and the lucky-draw
        // dialog set up above.
        if (bookingCode == null)
            return;

        org.json.JSONObject data = new org.json.JSONObject();
        try {

            // The cast selects the put(String, Object) overload; a code of ABC123 gives
            // {"booking_code":"ABC123"}.
            data.put("booking_code", (Object) bookingCode);

        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        String detailProduct = data.toString();

        // The arguments are positional and passed as they stand; only detailProduct carries this
        // screen's data, the booking code JSON.
        GetCommonRequest request = new GetCommonRequest(
                "VXR_GET_BOOKING_INFO",
                "2643",
                "39",
                "VEXERE",
                "",
                "",
                "1.0.6",
                detailProduct, "");

        JsonUtils.sendRequest(request, UIV3BusHistoryDetailActivity.this, new GetCommonCallback() {
            @Override
            public void onSuccess(GetCommonResponse response) {
                try {
                    // An empty or null payload ends the callback silently. The catch also covers a
                    // failing getDataOutput call, such as on a null response.
                    if (TextUtils.isEmpty(response.getDataOutput())) {
                        return;
                    }
                } catch (Exception e) {
                    return;
                }

                try {
                    Gson jsonParser = new Gson();

                    // Malformed JSON throws here and lands in the outer catch, which only logs, so
                    // the user is left on the unfilled screen.
                    GetBookingInfoResponse bkInfoLvb = jsonParser.fromJson(response.getDataOutput(), GetBookingInfoResponse.class);

                    // A null parse result gets a dialog whose button calls onBackPressed, leaving
                    // this screen.
                    if (bkInfoLvb == null) {
                        OneButtonDialog errorDialog = new OneButtonDialog(UIV3BusHistoryDetailActivity.this);
                        String message = "Không tìm thấy thông tin.";

                        errorDialog.setTitleText(getString(StringIds.phone_ban_dialog_title));
                        TextView messageView = errorDialog.messageView;
                        if (messageView != null) {
                            messageView.setText(message);
                        }

                        View.OnClickListener action = new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                onBackPressed();
                            }
                        };


                        errorDialog.actionButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(errorDialog, action));
                        errorDialog.setButtonText(getString(StringIds.dialog_ok_button));

                        errorDialog.showDialog();
                        return;
                    }

                    // A response without a data list gets the same back-navigating dialog with a
                    // different message.
                    if (bkInfoLvb.getData() == null || bkInfoLvb.getData() == null) {
                        OneButtonDialog errorDialog = new OneButtonDialog(UIV3BusHistoryDetailActivity.this);
                        String message = "Không tìm thấy thông tin danh sách ghế.";

                        errorDialog.setTitleText(getString(StringIds.phone_ban_dialog_title));
                        TextView messageView = errorDialog.messageView;
                        if (messageView != null) {
                            messageView.setText(message);
                        }

                        View.OnClickListener action = new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                onBackPressed();
                            }
                        };


                        errorDialog.actionButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(errorDialog, action));
                        errorDialog.setButtonText(getString(StringIds.dialog_ok_button));

                        errorDialog.showDialog();
                        return;
                    }

                    List<GetBookingInfoData> lstBkInfo = bkInfoLvb.getData();

                    // Only the first entry is shown; an empty list throws
                    // IndexOutOfBoundsException, which the outer catch logs.
                    GetBookingInfoData bkInfo = lstBkInfo.get(0);

                    if (bkInfo != null) {
                        companyName.setText(bkInfo.getCompany());
                        departurePlace.setText(bkInfo.getFrom());
                        arrivalPlace.setText(bkInfo.getTo());
                        departureTime.setText(bkInfo.getTrip_date());
                        // A null ticket or customer throws NullPointerException into the outer
                        // catch. Views set before the failing line keep their new text, and later
                        // ones stay unfilled.
                        busTicketCode.setText(bkInfo.getTicket().getCode());

                        String seatCd = "";

                        try {

                            // Joins the codes with " | ", e.g. {"A1","A2","B3"} gives "A1 | A2 |
                            // B3". A null array leaves the string empty.
                            if (bkInfo.getSeat_codes() != null) {
                                for (int i = 0; i < bkInfo.getSeat_codes().length; i++) {
                                    if (i == 0) {
                                        seatCd += bkInfo.getSeat_codes()[i];
                                    } else {
                                        seatCd += " | " + bkInfo.getSeat_codes()[i];
                                    }
                                }
                            }
                        } catch (Exception e) {
                        }


                        seatCode.setText(seatCd);
                        startPlace.setText(bkInfo.getFrom());

                        endPlace.setText(bkInfo.getTo());


                        // Concatenating "" turns the seat count into a String, so the text
                        // overload of setText is used.
                        ticketCount.setText(bkInfo.getSeats() + "");
                        customerName.setText(bkInfo.getCustomer().getName());
                        phoneNumber.setText(bkInfo.getCustomer().getPhone());
                        email.setText(bkInfo.getCustomer().getEmail());
                        amount.setText(priceFormat.format(bkInfo.getAmount()) + "");
                    }
                } catch (Exception e) {
                    try {
                        // Log.e throws when the message is null, as it is for exceptions created
                        // without one, so this call has its own guard.
                        Log.e("", e.getMessage());
                    } catch (Exception ignored) {
                    }
                }
            }

            @Override
            public void onFailure(GetCommonResponse error) {
                try {
                    String message;

                    // Message priority is the app's table entry for the error code, then the
                    // server's error description, then a fixed busy-system text. For example, an
                    // unmapped code with an empty description shows the fixed text.
                    if (TextUtils.isEmpty(AppConstants.mainResponseMessages.get(error.getErrorCode())))
                        if (!TextUtils.isEmpty(error.getErrorDescription())) {
                            message = error.getErrorDescription();
                        } else {
                            message = "Hệ thống đang bận, vui lòng thử lại!";
                        }
                    else {
                        message = AppConstants.mainResponseMessages.get(error.getErrorCode());
                    }

                    OneButtonDialog errorDialog = new OneButtonDialog(UIV3BusHistoryDetailActivity.this);

                    errorDialog.setTitleText("");

                    errorDialog.setMessageText(message);

                    errorDialog.actionButton.setText(app.text.StringUtils.a(""));
                    errorDialog.actionButton.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_red);

                    View.OnClickListener action = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onBackPressed();
                        }
                    };


                    // As on the success path, the button calls onBackPressed. Any exception while
                    // building this dialog is swallowed, so no dialog appears.
                    errorDialog.actionButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(errorDialog, action));

                    errorDialog.showDialog();

                } catch (Exception ex) {

                }
            }

            @Override
            public void onErrorCode(String errorCode) {
            }
        });

    }
}
