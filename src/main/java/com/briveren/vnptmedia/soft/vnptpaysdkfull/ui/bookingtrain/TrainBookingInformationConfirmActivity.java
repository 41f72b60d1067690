/*
 * Shows a read-only summary of a train booking prepared on earlier screens, holds it under a
 * ten-minute countdown, and submits it for payment. onCreate decodes the SearchTrain passed as
 * JSON and fills the outbound and optional return-leg views. It then calls buildBookingData, which
 * turns each passenger's seats and fares into request entries and sums totalAmount, and lists a
 * price breakdown per passenger. Tapping continue requires the confirmation checkbox;
 * submitBooking then serializes the booking and runs InquireTask, which signs and posts it in the
 * background and, on success, opens payment method selection. CountdownTimer re-posts itself on
 * the shared handler until the hold expires, and onDestroy removes it.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain;

import com.google.gson.Gson;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.R;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.DoiTuongKH;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.ListStations;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.SearchTrain;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.Seat;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.TrainBookingInfoRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.VimoHanhKhach;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.VimoKhuyenMaiDataResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.VimoSaveBookingData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.VimoSaveBookingResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentmethod.PaymentMethodSelectionActivity;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

import app.util.AppHelper;
import app.context.WalletApplication;
import app.session.SessionManager2;
import app.daterange.picker.EmptyAction;
import app.train.seat.wagon.PassengerDetailView;
import app.common.log.LogCategory;
import app.util2.AppConstants;
import app.util2.WalletUtils;
import app.dialog.BaseDialog;
import app.common.dialog.loading.LoadingDialog;
import app.dialog.MessageDialog;
import app.callback.ActionCallback;
import com.google.gson.internal.Primitives;
import vn.fenbeno.utils.HidingUtil;

public class TrainBookingInformationConfirmActivity extends BaseActivity {

    /**
     * Fully qualified class name, passed as the source tag when onPostExecute logs a parse
     * exception.
     */
    public static final String CLASS_NAME =
            TrainBookingInformationConfirmActivity.class.getName();

    public TextView tvGoName, tvGoTime, tvGoStartTime, tvGoEndTime;
    public TextView tvGoMovingTime, tvGoStartPlace, tvGoEndPlace;
    public LinearLayout llGoContent;
    public View llBack;
    public TextView tvBackName;
    public TextView tvBackTime, tvBackStartTime, tvBackEndTime;
    public TextView tvBackMovingTime, tvBackStartPlace, tvBackEndPlace;
    public LinearLayout llBackContent;
    public TextView tvName, tvDetail, tvEmail, tvPhone;
    public TextView tvSumTotal;
    public CheckBox cbCheck;
    /**
     * Groups thousands with no decimals for the grand total. The grouping separator follows the
     * default locale, so 114000 shows as 114,000 in an English locale.
     */
    public DecimalFormat priceFormat = new DecimalFormat("###,###");
    public TextView tvContinue;
    /**
     * Booking state decoded in onCreate. Every later step reads it without null checks, and
     * onPostExecute stores the save result into it before forwarding it.
     */
    public SearchTrain searchTrain;
    /**
     * Shared dialog slot. Several paths replace it with a new dialog, and the empty-reply and
     * null-response paths in onPostExecute show whatever instance is current at that moment.
     */
    public MessageDialog messageDialog;
    public InquireTask inquireTask;
    /**
     * Sum of every ticket's tienThu in thousands of dong, accumulated by buildBookingData. It is
     * never reset, so buildBookingData must run only once per activity instance or the total
     * doubles.
     */
    public int totalAmount = 0;
    /**
     * Request body for the save call, filled by buildBookingData: all outbound tickets first, then
     * the return tickets in the same passenger order.
     */
    public VimoSaveBookingData saveBookingData;
    /**
     * Created during field initialization, so it posts to the thread that constructs the activity;
     * the countdown runs and touches views on that thread.
     */
    public Handler handler = new Handler();
    /**
     * Holds the CountdownTimer instance. The timer re-posts this field rather than itself, and
     * onDestroy removes this field, so both rely on it never being reassigned after onCreate.
     */
    public Runnable countdownRunnable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vimo_train_booking_information_confirm);
        Intent intent = getIntent();
        Gson gson = new Gson();
        // The intent extra carries the SearchTrain as JSON. If it is missing, searchTrain stays
        // null and the unguarded reads below throw, so callers must always supply it.
        String jsonSearchTrain = intent != null ?
                intent.getStringExtra("search_train_data") : null;
        if (jsonSearchTrain != null) {
            Object object = gson.fromJson(jsonSearchTrain, (Type) SearchTrain.class);
            // Primitives.wrap returns a non-primitive class unchanged, so this is a plain checked
            // cast of the Gson result to SearchTrain.
            searchTrain = Primitives.wrap(SearchTrain.class).cast(object);
        }
        // Default notice dialog whose confirm button runs a no-op action. onPostExecute falls back
        // to it for an empty reply or a null parsed response, unless another path has already
        // replaced messageDialog.
        MessageDialog dialog = new MessageDialog(this);
        dialog.setMessage(getString(R.string.dialog_ok_button));
        if (dialog.titleView != null) {
            dialog.titleView.setText("Thông Báo");
        }
        dialog.confirmButton.setOnClickListener(
                new MessageDialog.DialogButtonListener(dialog, new NoOpDialogCallback()));
        messageDialog = dialog;
        // The on-screen back arrow behaves exactly like the system back action.
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        /**
         * Cho di
         */
        tvGoName = (TextView) findViewById(R.id.tvGoName);
        tvGoTime = (TextView) findViewById(R.id.tvGoTime);
        tvGoStartTime = (TextView) findViewById(R.id.tvGoStartTime);
        tvGoEndTime = (TextView) findViewById(R.id.tvGoEndTime);
        tvGoMovingTime = (TextView) findViewById(R.id.tvGoMovingTime);
        tvGoStartPlace = (TextView) findViewById(R.id.tvGoStartPalace);
        tvGoEndPlace = (TextView) findViewById(R.id.tvGoEndPalace);
        llGoContent = (LinearLayout) findViewById(R.id.llGoContent);
        // The weekday comes from turning the outbound start date's millis into a timestamp and
        // parsing it back; the rest of the label uses SearchTrain's own date formatting.
        tvGoTime.setText("Khởi hành " +
                WalletUtils.getDayOfWeek(WalletUtils.parseTimestamp(
                        WalletUtils.toTimestampFromMillis(searchTrain.getStartDate1().getTime()))) +
                ", " + searchTrain.getStartDateInfoFormat(searchTrain.getStartDate1()));
        // Train code, travel time and station names come straight from the outbound VimoTrain
        // without formatting.
        tvGoName.setText("Chiều đi: Tàu " + searchTrain.getGoWay().getVimoTrain().getMacTau());
        tvGoMovingTime.setText(searchTrain.getGoWay().getVimoTrain().getMovingTimeinMinute());
        tvGoStartPlace.setText(searchTrain.getGoWay().getVimoTrain().getTenGaDi());
        tvGoEndPlace.setText(searchTrain.getGoWay().getVimoTrain().getTenGaDen());
        // Departure and arrival values are expected as a date and a time separated by a space.
        // Index 1 keeps the text after the first space and throws if there is no space.
        tvGoStartTime.setText(searchTrain.getGoWay().getVimoTrain().getNgayGioDi().split(" ")[1]);
        tvGoEndTime.setText(searchTrain.getGoWay().getVimoTrain().getNgayGioDen().split(" ")[1]);
        /**
         * cho ve
         */
        llBack = findViewById(R.id.llBack);
        tvBackName = (TextView) findViewById(R.id.tvBackName);
        tvBackTime = (TextView) findViewById(R.id.tvBackTime);
        tvBackStartTime = (TextView) findViewById(R.id.tvBackStartTime);
        tvBackEndTime = (TextView) findViewById(R.id.tvBackEndTime);
        tvBackMovingTime = (TextView) findViewById(R.id.tvBackMovingTime);
        tvBackStartPlace = (TextView) findViewById(R.id.tvBackStartPalace);
        tvBackEndPlace = (TextView) findViewById(R.id.tvBackEndPalace);
        llBackContent = (LinearLayout) findViewById(R.id.llBackContent);
        // Return-leg labels are filled only for a round trip. For a one-way trip the whole return
        // block is hidden and getBackWay is never read here.
        if (!searchTrain.isOneWay()) {
            tvBackTime.setText("Khởi hành " +
                    WalletUtils.getDayOfWeek(WalletUtils.parseTimestamp(
                            WalletUtils.toTimestampFromMillis(searchTrain.getStartDate2().getTime()))) +
                    ", " + searchTrain.getStartDateInfoFormat(searchTrain.getStartDate2()));
            tvBackMovingTime.setText(searchTrain.getBackWay().getVimoTrain().getMovingTimeinMinute());
            tvBackStartPlace.setText(searchTrain.getBackWay().getVimoTrain().getTenGaDi());
            tvBackEndPlace.setText(searchTrain.getBackWay().getVimoTrain().getTenGaDen());
            tvBackStartTime.setText(searchTrain.getBackWay().getVimoTrain().getNgayGioDi().split(" ")[1]);
            tvBackEndTime.setText(searchTrain.getBackWay().getVimoTrain().getNgayGioDen().split(" ")[1]);
            tvBackName.setText("Chiều về: Tàu " + searchTrain.getBackWay().getVimoTrain().getMacTau());
        } else {
            llBack.setVisibility(View.GONE);
        }
        /**
         * phan chung
         */
        tvName = (TextView) findViewById(R.id.tvName);
        tvDetail = (TextView) findViewById(R.id.tvDetail);
        tvEmail = (TextView) findViewById(R.id.tvEmail);
        tvPhone = (TextView) findViewById(R.id.tvPhone);
        tvSumTotal = (TextView) findViewById(R.id.tvSumTotal);
        cbCheck = (CheckBox) findViewById(R.id.cbCheck);
        // Lets links inside the checkbox label respond to taps instead of only toggling the box.
        cbCheck.setMovementMethod(LinkMovementMethod.getInstance());
        // The checked state is only read when continue is tapped, so toggling needs no handler;
        // the box always starts unchecked.
        cbCheck.setOnCheckedChangeListener(new CheckedChangeNoOpListener());
        cbCheck.setChecked(false);
        tvContinue = (TextView) findViewById(R.id.text_continue);
        tvContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submission needs the checkbox ticked. Otherwise a confirmation dialog appears
                // whose confirm button only ticks the box, and the user must tap continue again to
                // submit.
                if (cbCheck.isChecked()) {
                    submitBooking();
                } else {
                    messageDialog = new MessageDialog(TrainBookingInformationConfirmActivity.this);
                    MessageDialog confirmDialog = messageDialog;
                    Button confirmButton = confirmDialog.confirmButton;
                    if (confirmButton != null) {
                        confirmButton.setText("Đồng Ý");
                        confirmDialog.confirmButton.setVisibility(View.VISIBLE);
                    }
                    if (messageDialog.titleView != null) {
                        messageDialog.titleView.setText("Thông Báo");
                    }
                    messageDialog.setContentText("Bạn vui lòng kiểm tra lại thông tin đã khai báo và chắc chắn các thông tin trên là đúng!");
                    MessageDialog checkDialog = messageDialog;
                    checkDialog.confirmButton.setOnClickListener(
                            new MessageDialog.DialogButtonListener(checkDialog, new ActionCallback() {
                                @Override
                                public void onAction() {
                                    cbCheck.setChecked(true);
                                }
                            }));
                    messageDialog.showDialog();
                }
            }
        });
        // The hold clock starts from the time stored in SearchTrain, not from when this screen
        // opened, so reopening the screen does not restart the ten minutes. The first tick runs on
        // the next pass of the message loop.
        countdownRunnable = new CountdownTimer(searchTrain.getStartAddTicketTime());
        handler.post(countdownRunnable);
        // Must run before the grand-total label is set below, because it is what accumulates
        // totalAmount.
        buildBookingData();
        // One detail row per passenger for the outbound leg. The seat list, passenger list and
        // outbound promotion list are all indexed by the same i, so each needs at least
        // getNumberPassenger entries.
        for (int i = 0; i < searchTrain.getNumberPassenger(); i++) {
            PassengerDetailView passengerDetailView = new PassengerDetailView(this);
            Seat mySeats = searchTrain.getGoWay().getSeatArrayList().get(i);
            VimoHanhKhach khach = searchTrain.getVimoHanhKhachArrayList().get(i);
            // Fares are kept in thousands of dong and multiplied by 1000 only for display, using
            // the row view's own formatter.
            passengerDetailView.money.setText(passengerDetailView.df.format(mySeats.getGiaVe() * 1000) +
                    " đ");
            passengerDetailView.seatNumber.setText("" + mySeats.getChoSo());
            passengerDetailView.toa.setText("Toa " + mySeats.getToaSo());
            // Finds the passenger-type record whose code equals the passenger's, compared with ==.
            // A later match overwrites an earlier one, and with no match the freshly constructed
            // default record is used.
            DoiTuongKH doituong = new DoiTuongKH();
            for (int j = 0; j < searchTrain.getDoiTuongKHArrayList().size(); j++) {
                if (khach.getMaPT() == searchTrain.getDoiTuongKHArrayList().get(j).getMaPT()) {
                    doituong = searchTrain.getDoiTuongKHArrayList().get(j);
                }
            }
            // tyLe is treated as the percentage of the fare that is kept, so below 100 the label
            // shows the reduction; for example tyLe 90 adds "(Giảm 10%)".
            if (doituong.getTyLe() < 100) {
                passengerDetailView.type.setText(doituong.getTenPTOnline() + " (Giảm " +
                        (100 - doituong.getTyLe()) + "%)");
            } else {
                passengerDetailView.type.setText(doituong.getTenPTOnline());
            }
            passengerDetailView.name.setText(khach.getHoTen());
            passengerDetailView.detail.setText(khach.getSoGiayTo());
            if (doituong.getTyLe() < 100) {
                // Type discount in thousands: fare times (100 - tyLe) / 100 in float, plus 0.49,
                // then truncated. Fare 126 with tyLe 90 gives 12.6 + 0.49 = 13.09, so 13, shown as
                // 13,000; fractions below about .51 round down.
                int giaveTemp = (int) (((float) mySeats.getGiaVe() * (float) (100 -
                        doituong.getTyLe()) / (float) 100) + 0.49);
                passengerDetailView.moneyPromotionType.setText("- " +
                        passengerDetailView.df.format(giaveTemp * 1000) + "đ");
            } else {
                passengerDetailView.promotionTypeLayout.setVisibility(View.GONE);
            }
            // A promotion index of -1 means no promotion was chosen. Otherwise it indexes the
            // passenger's calculated promotion list, and the server-calculated discount, total and
            // insurance are shown; if that entry is null the amount fields keep their layout
            // defaults.
            if (searchTrain.getKhuyenMaiChieuDiArrayList().get(i).getKhuyenMaiNumber() != -1) {
                VimoKhuyenMaiDataResult data = searchTrain.getKhuyenMaiChieuDiArrayList().get(i).getCalcListKhuyenMai()
                        .get(searchTrain.getKhuyenMaiChieuDiArrayList().get(i).getKhuyenMaiNumber());
                if (data != null) {
                    passengerDetailView.moneyPromotion.setText("- " +
                            passengerDetailView.df.format(data.getCalcKhuyenMai().getGiamGiaTG() * 1000) + "đ");
                    passengerDetailView.moneyTotal.setText(passengerDetailView.df.format(
                            data.getCalcKhuyenMai().getTienThu() * 1000) + "đ");
                    passengerDetailView.moneyInsurance.setText(passengerDetailView.df.format(
                            data.getCalcKhuyenMai().getBaoHiem() * 1000) + "đ");
                }
            } else {
                // Without a promotion the total is computed locally, the same way as
                // buildBookingData's default: fare plus insurance minus the type discount, for
                // example 126 + 1 - 13 = 114, shown as 114,000.
                passengerDetailView.promotionLayout.setVisibility(View.GONE);
                passengerDetailView.moneyTotal.setText(passengerDetailView.df.format(
                        ((mySeats.getGiaVe() + mySeats.getBaoHiem() -
                                (int) (((float) mySeats.getGiaVe() * (float) (100 - doituong.getTyLe()) / (float) 100) +
                                        0.49)) * 1000)) +
                        "đ");
                passengerDetailView.moneyInsurance.setText(passengerDetailView.df.format(
                        mySeats.getBaoHiem() * 1000) + "đ");
            }
            llGoContent.addView(passengerDetailView);
            //Add view
            View view = new View(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 5
            );
            view.setLayoutParams(layoutParams);
            view.setBackgroundColor(this.getResources().getColor(R.color.transparent));
            llGoContent.addView(view);
        }
        //////--- Phan ve
        if (!searchTrain.isOneWay()) {
            for (int i = 0; i < searchTrain.getNumberPassenger(); i++) {
                PassengerDetailView passengerDetailView = new PassengerDetailView(this);
                Seat mySeats = searchTrain.getBackWay().getSeatArrayList().get(i);
                VimoHanhKhach khach = searchTrain.getVimoHanhKhachArrayList().get(i);
                passengerDetailView.money.setText(passengerDetailView.df.format(mySeats.getGiaVe() * 1000) +
                        " đ");
                passengerDetailView.seatNumber.setText("" + mySeats.getChoSo());
                passengerDetailView.toa.setText("Toa " + mySeats.getToaSo());
                // Return rows differ from outbound rows only in the green wagon text and the
                // return swap-icon background.
                passengerDetailView.toa.setTextColor(passengerDetailView.getContext().getResources().getColor(R.color.green));
                passengerDetailView.swapIconLayout.setBackgroundResource(R.drawable.vimo_background_swap_ticket_back);
                DoiTuongKH doituong = new DoiTuongKH();
                for (int j = 0; j < searchTrain.getDoiTuongKHArrayList().size(); j++) {
                    if (khach.getMaPT() == searchTrain.getDoiTuongKHArrayList().get(j).getMaPT()) {
                        doituong = searchTrain.getDoiTuongKHArrayList().get(j);
                    }
                }
                if (doituong.getTyLe() < 100) {
                    passengerDetailView.type.setText(doituong.getTenPTOnline() + " (Giảm " +
                            (100 - doituong.getTyLe()) + "%)");
                } else {
                    passengerDetailView.type.setText(doituong.getTenPTOnline());
                }
                passengerDetailView.name.setText(khach.getHoTen());
                passengerDetailView.detail.setText(khach.getSoGiayTo());
                if (doituong.getTyLe() < 100) {
                    int giaveTemp = (int) (((float) mySeats.getGiaVe() * (float) (100 -
                            doituong.getTyLe()) / (float) 100) + 0.49);
                    passengerDetailView.moneyPromotionType.setText("- " +
                            passengerDetailView.df.format(giaveTemp * 1000) + "đ");
                } else {
                    passengerDetailView.promotionTypeLayout.setVisibility(View.GONE);
                }
                if (searchTrain.getKhuyenMaiChieuVeArrayList().get(i).getKhuyenMaiNumber() != -1) {
                    VimoKhuyenMaiDataResult data = searchTrain.getKhuyenMaiChieuVeArrayList().get(i).getCalcListKhuyenMai()
                            .get(searchTrain.getKhuyenMaiChieuVeArrayList().get(i).getKhuyenMaiNumber());
                    if (data != null) {
                        passengerDetailView.moneyPromotion.setText("- " +
                                passengerDetailView.df.format(data.getCalcKhuyenMai().getGiamGiaTG() * 1000) + "đ");
                        passengerDetailView.moneyTotal.setText(passengerDetailView.df.format(
                                data.getCalcKhuyenMai().getTienThu() * 1000) + "đ");
                        passengerDetailView.moneyInsurance.setText(passengerDetailView.df.format(
                                data.getCalcKhuyenMai().getBaoHiem() * 1000) + "đ");
                    }
                } else {
                    passengerDetailView.promotionLayout.setVisibility(View.GONE);
                    passengerDetailView.moneyTotal.setText(passengerDetailView.df.format(
                            ((mySeats.getGiaVe() + mySeats.getBaoHiem() -
                                    (int) (((float) mySeats.getGiaVe() * (float) (100 - doituong.getTyLe()) / (float) 100) +
                                            0.49)) * 1000)) +
                            "đ");
                    passengerDetailView.moneyInsurance.setText(passengerDetailView.df.format(
                            mySeats.getBaoHiem() * 1000) + "đ");
                }

                llBackContent.addView(passengerDetailView);
                //Add view
                View view = new View(this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 5
                );
                view.setLayoutParams(layoutParams);
                view.setBackgroundColor(this.getResources().getColor(R.color.transparent));
                llBackContent.addView(view);
            }
        }
        // Booker details come from the VimoBookingPersion object carried in SearchTrain.
        tvName.setText(searchTrain.getVimoBookingPersion().getHoTen());
        tvDetail.setText(searchTrain.getVimoBookingPersion().getSoGiayTo());
        tvEmail.setText(searchTrain.getVimoBookingPersion().getEmail());
        tvPhone.setText(searchTrain.getVimoBookingPersion().getMobile());
        // totalAmount is already complete here because buildBookingData ran earlier in onCreate.
        tvSumTotal.setText(priceFormat.format((totalAmount * 1000)) + " đ");
        View viewBill = findViewById(R.id.llBill);
        // getCongTy must be non-null because trim is called on it. An empty or blank company name
        // hides the invoice block; otherwise the company fields and SearchTrain's company phone
        // are shown.
        if (!TextUtils.isEmpty(searchTrain.getVimoBookingPersion().getCongTy().trim())) {
            viewBill.setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tvNameCom)).setText(searchTrain.getVimoBookingPersion().getCongTy());
            ((TextView) findViewById(R.id.tvTaxIdCom)).setText(searchTrain.getVimoBookingPersion().getMST());
            ((TextView) findViewById(R.id.tvPhoneCom)).setText(searchTrain.getPhoneCompany());
            ((TextView) findViewById(R.id.tvAddressCom)).setText(searchTrain.getVimoBookingPersion().getDiaChi());
        } else {
            viewBill.setVisibility(View.GONE);
        }

    }

    /**
     * Formats the remaining time as mm:ss with zero padding. For 585000 ms, 585 s gives 9 min 45
     * s, so "09:45"; minutes are not wrapped, so 600000 ms gives "10:00".
     */
    public final String formatCountdown(long millis) {
        // The cast applies to millis before the division, which is exact for the hold range of
        // zero to 600000 ms.
        int seconds = (int) millis / 1000;
        int minutes = seconds / 60;
        seconds = seconds % 60;
        StringBuilder result = new StringBuilder();
        if (minutes < 10) {
            result.append("0");
        }
        result.append(minutes).append(":");
        if (seconds < 10) {
            result.append("0");
        }
        result.append(seconds);
        return result.toString();
    }

    /**
     * Converts SearchTrain's passengers and chosen seats into VimoHanhKhach entries of a new
     * saveBookingData and adds each ticket's tienThu to totalAmount. Every passenger gets an
     * outbound entry; on a round trip a second entry per passenger follows after all outbound
     * ones.
     */
    public void buildBookingData() {
        Gson gson = new Gson();
        saveBookingData = new VimoSaveBookingData();
        for (int i = 0; i < searchTrain.getNumberPassenger(); i++) {
            // Copies only the name, ID document and type code from the passenger; the remaining
            // fields come from the seat and train of this leg.
            VimoHanhKhach hanhKhach = new VimoHanhKhach();
            hanhKhach.setHoTen(searchTrain.getVimoHanhKhachArrayList().get(i).getHoTen());
            hanhKhach.setSoGiayTo(searchTrain.getVimoHanhKhachArrayList().get(i).getSoGiayTo());
            hanhKhach.setMaPT(searchTrain.getVimoHanhKhachArrayList().get(i).getMaPT());
            Seat mySeats = searchTrain.getGoWay().getSeatArrayList().get(i);
            hanhKhach.setTicketId(mySeats.getTicketId());
            // On a round trip each outbound ticket points at the same passenger's return ticket
            // through refTicketID, and the return loop below sets the reverse link.
            if (!searchTrain.isOneWay()) {
                Seat mySeatsBack = searchTrain.getBackWay().getSeatArrayList().get(i);
                hanhKhach.setRefTicketID(mySeatsBack.getTicketId());
            }
            hanhKhach.setVeChieuVe(false);
            hanhKhach.setGaDiKM(searchTrain.getGoWay().getVimoTrain().getGaDiKM());
            hanhKhach.setGaDenKM(searchTrain.getGoWay().getVimoTrain().getGaDenKM());
            hanhKhach.setNgay(searchTrain.getGoWay().getVimoTrain().getNgay());
            // Seat, wagon, train and seat-type IDs identify the exact seat held on the outbound
            // train.
            hanhKhach.setDMChoVLId(mySeats.getId());
            hanhKhach.setDMToaVLId(mySeats.getDMToaXeVatLyId());
            hanhKhach.setDMTauVLId(searchTrain.getGoWay().getVimoTrain().getDMTauVatLyId());
            hanhKhach.setDMTauId(searchTrain.getGoWay().getVimoTrain().getId());
            hanhKhach.setDMLoaiChoId(mySeats.getDMLoaiChoId());
            hanhKhach.setGiaVe(mySeats.getGiaVe());
            hanhKhach.setBaoHiem(mySeats.getBaoHiem());
            // Same passenger-type lookup as in onCreate, so the type discount sent matches the one
            // displayed.
            DoiTuongKH doituong = new DoiTuongKH();
            for (int j = 0; j < searchTrain.getDoiTuongKHArrayList().size(); j++) {
                if (hanhKhach.getMaPT() == searchTrain.getDoiTuongKHArrayList().get(j).getMaPT()) {
                    doituong = searchTrain.getDoiTuongKHArrayList().get(j);
                }
            }
            // Default pricing: giamGiaPT is the type discount with the same float-and-0.49
            // rounding as the display code, the time-based discount is zero, and tienThu = giaVe -
            // giamGiaPT + baoHiem.
            hanhKhach.setGiamGiaPT((int) (((float) hanhKhach.getGiaVe() * (float) (100 -
                    doituong.getTyLe()) / (float) 100) + 0.49));
            hanhKhach.setGiamGiaTG(0);
            hanhKhach.setTienThu(hanhKhach.getGiaVe() - hanhKhach.getGiamGiaPT() + hanhKhach.getBaoHiem());
            // Server-calculated promotion figures replace every price field and add the signature
            // and the applied promotion IDs. This happens only when the applied-ID list is
            // non-empty; the display code in onCreate checks only that the entry is non-null.
            if (searchTrain.getKhuyenMaiChieuDiArrayList().get(i).getKhuyenMaiNumber() != -1) {
                VimoKhuyenMaiDataResult data = searchTrain.getKhuyenMaiChieuDiArrayList().get(i).getCalcListKhuyenMai()
                        .get(searchTrain.getKhuyenMaiChieuDiArrayList().get(i).getKhuyenMaiNumber());
                if (data != null && data.getListKhuyenMaiIDApDung() != null && data.getListKhuyenMaiIDApDung().size() > 0) {
                    hanhKhach.setTienThu(data.getCalcKhuyenMai().getTienThu());
                    hanhKhach.setGiaVe(data.getCalcKhuyenMai().getGiaVe());
                    hanhKhach.setBaoHiem(data.getCalcKhuyenMai().getBaoHiem());
                    hanhKhach.setGiamGiaPT(data.getCalcKhuyenMai().getGiamGiaPT());
                    hanhKhach.setGiamGiaTG(data.getCalcKhuyenMai().getGiamGiaTG());
                    hanhKhach.setSignature(data.getCalcKhuyenMai().getSignature());
                    new ArrayList<>();
                    hanhKhach.setListKhuyenMai(data.getListKhuyenMaiIDApDung());
                }
            }
            // totalAmount sums the tienThu actually placed in the request, so the grand total
            // reflects any promotion override.
            totalAmount = totalAmount + hanhKhach.getTienThu();
            saveBookingData.getHanhKhachs().add(hanhKhach);
        }
        // Payment gateway field and booker details are set once after the outbound loop, since
        // they do not depend on the passengers.
        saveBookingData.setCongTT("Partner");
        saveBookingData.setBookingPerson(searchTrain.getVimoBookingPersion());

        // Return tickets are appended only for a round trip, after every outbound ticket.
        if (!searchTrain.isOneWay()) {
            for (int i = 0; i < searchTrain.getNumberPassenger(); i++) {
                VimoHanhKhach hanhKhach = new VimoHanhKhach();
                hanhKhach.setHoTen(searchTrain.getVimoHanhKhachArrayList().get(i).getHoTen());
                hanhKhach.setSoGiayTo(searchTrain.getVimoHanhKhachArrayList().get(i).getSoGiayTo());
                hanhKhach.setMaPT(searchTrain.getVimoHanhKhachArrayList().get(i).getMaPT());
                Seat mySeats = searchTrain.getBackWay().getSeatArrayList().get(i);
                hanhKhach.setTicketId(mySeats.getTicketId());
                if (!searchTrain.isOneWay()) {
                    Seat mySeatsGo = searchTrain.getGoWay().getSeatArrayList().get(i);
                    hanhKhach.setRefTicketID(mySeatsGo.getTicketId());
                }
                // Return entries are flagged as return tickets and take stations, date and train
                // IDs from the back-way train.
                hanhKhach.setVeChieuVe(true);
                hanhKhach.setGaDiKM(searchTrain.getBackWay().getVimoTrain().getGaDiKM());
                hanhKhach.setGaDenKM(searchTrain.getBackWay().getVimoTrain().getGaDenKM());
                hanhKhach.setNgay(searchTrain.getBackWay().getVimoTrain().getNgay());
                hanhKhach.setDMChoVLId(mySeats.getId());
                hanhKhach.setDMToaVLId(mySeats.getDMToaXeVatLyId());
                hanhKhach.setDMTauVLId(searchTrain.getBackWay().getVimoTrain().getDMTauVatLyId());
                hanhKhach.setDMTauId(searchTrain.getBackWay().getVimoTrain().getId());
                hanhKhach.setDMLoaiChoId(mySeats.getDMLoaiChoId());
                hanhKhach.setGiaVe(mySeats.getGiaVe());
                hanhKhach.setBaoHiem(mySeats.getBaoHiem());
                DoiTuongKH doituong = new DoiTuongKH();
                for (int j = 0; j < searchTrain.getDoiTuongKHArrayList().size(); j++) {
                    if (hanhKhach.getMaPT() == searchTrain.getDoiTuongKHArrayList().get(j).getMaPT()) {
                        doituong = searchTrain.getDoiTuongKHArrayList().get(j);
                    }
                }
                hanhKhach.setGiamGiaPT((int) (((float) hanhKhach.getGiaVe() * (float) (100 -
                        doituong.getTyLe()) / (float) 100) + 0.49));
                hanhKhach.setGiamGiaTG(0);
                hanhKhach.setTienThu(hanhKhach.getGiaVe() - hanhKhach.getGiamGiaPT() + hanhKhach.getBaoHiem());
                // Same promotion override as the outbound loop, read from the return-leg promotion
                // list.
                if (searchTrain.getKhuyenMaiChieuVeArrayList().get(i).getKhuyenMaiNumber() != -1) {
                    VimoKhuyenMaiDataResult data = searchTrain.getKhuyenMaiChieuVeArrayList().get(i).getCalcListKhuyenMai()
                            .get(searchTrain.getKhuyenMaiChieuVeArrayList().get(i).getKhuyenMaiNumber());
                    if (data != null && data.getListKhuyenMaiIDApDung() != null && data.getListKhuyenMaiIDApDung().size() > 0) {
                        hanhKhach.setTienThu(data.getCalcKhuyenMai().getTienThu());
                        hanhKhach.setGiaVe(data.getCalcKhuyenMai().getGiaVe());
                        hanhKhach.setBaoHiem(data.getCalcKhuyenMai().getBaoHiem());
                        hanhKhach.setGiamGiaPT(data.getCalcKhuyenMai().getGiamGiaPT());
                        hanhKhach.setGiamGiaTG(data.getCalcKhuyenMai().getGiamGiaTG());
                        hanhKhach.setSignature(data.getCalcKhuyenMai().getSignature());
                        hanhKhach.setListKhuyenMai(data.getListKhuyenMaiIDApDung());
                    }
                }
                totalAmount = totalAmount + hanhKhach.getTienThu();
                saveBookingData.getHanhKhachs().add(hanhKhach);
            }
        }
    }


    /**
     * The booking JSON becomes a string field of TrainBookingInfoRequest, which is serialized
     * again into the string handed to InquireTask, so the booking travels as JSON nested inside
     * JSON.
     */
    public void submitBooking() {
        Gson gson = new Gson();
        String jsonBookingData = gson.toJson(saveBookingData);
        TrainBookingInfoRequest trainBookingInfoRequest = new TrainBookingInfoRequest(
                AppHelper.appendText(AppHelper.newBuilderFromString("acme-"), ""),
                "SaveBookings",
                jsonBookingData,
                "VNR",
                "TICKET_TRAIN"
        );
        String requestData = gson.toJson(trainBookingInfoRequest);
        // The task runs its request off the main thread and reports back on the main thread in
        // onPostExecute.
        InquireTask inquireTask = new InquireTask(requestData);
        inquireTask.execute();
    }

    /**
     * Runnable that shows the remaining hold time on the continue button once per second and,
     * after expiry, offers to restart the search.
     */
    public class CountdownTimer implements Runnable {
        /**
         * Hold start in milliseconds. It is compared with System.currentTimeMillis, so it must
         * come from the same epoch clock.
         */
        public long startTime;

        public CountdownTimer(long startTime) {
            this.startTime = startTime;
        }

        @Override
        public void run() {
            // For example, 15000 ms elapsed leaves 585000 ms, shown as "Thanh toán - 09:45"; the
            // next tick is posted one second later through the field.
            long elapsedTime = System.currentTimeMillis() - startTime;
            // Booking is held for 10 minutes from the start time
            if (elapsedTime <= 600000L) {
                tvContinue.setText("Thanh toán - " + formatCountdown(600000L - elapsedTime));
                handler.postDelayed(countdownRunnable, 1000L);
            } else {
                // After expiry the runnable does not re-post itself, so the expiry dialog is built
                // only once and becomes the shared messageDialog.
                messageDialog = new MessageDialog(TrainBookingInformationConfirmActivity.this);
                messageDialog.setMessage(getString(R.string.dialog_ok_button));
                if (messageDialog.titleView != null) {
                    messageDialog.titleView.setText("Thông Báo");
                }
                messageDialog.setContentText("Thời gian đặt vé đã hết xin vui lòng chọn lại");
                MessageDialog expiredDialog = messageDialog;
                expiredDialog.confirmButton.setOnClickListener(
                        new MessageDialog.DialogButtonListener(expiredDialog, new ActionCallback() {
                            @Override
                            public void onAction() {
                                Intent intent = new Intent(TrainBookingInformationConfirmActivity.this,
                                        BookingTrainTicketActivity.class);
                                // The fresh SearchTrain keeps only the stations, route info and
                                // trip type and starts on the outbound direction; seats,
                                // passengers and promotions are dropped.
                                SearchTrain newSearchTrain = new SearchTrain();
                                newSearchTrain.setTenGaDen(searchTrain.getTenGaDen());
                                newSearchTrain.setTenGaDi(searchTrain.getTenGaDi());
                                newSearchTrain.setStartStation(searchTrain.getStartStation());
                                newSearchTrain.setEndStation(searchTrain.getEndStation());
                                newSearchTrain.setVimoOneWayInfo(searchTrain.getVimoOneWayInfo());
                                newSearchTrain.setVimoRoundTripInfo(searchTrain.getVimoRoundTripInfo());
                                newSearchTrain.setOneWay(searchTrain.isOneWay());
                                newSearchTrain.setChieuDi(true);
                                Gson gson = new Gson();
                                // Clearing the task removes the whole booking flow from the back
                                // stack before the search screen reopens, and finish closes this
                                // screen too.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                intent.putExtra("search_train_data",
                                        gson.toJson(newSearchTrain));
                                startActivity(intent);
                                finish();
                            }
                        }));
                messageDialog.showDialog();
            }
        }
    }

    public class InquireTask extends AsyncTask<String, Void, String> {
        /**
         * Created with the task, shown in onPreExecute and dismissed in onPostExecute.
         */
        public final LoadingDialog loadingDialog;
        public String requestData;

        public InquireTask(String requestData) {
            this.loadingDialog = new LoadingDialog(TrainBookingInformationConfirmActivity.this);
            this.requestData = requestData;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadingDialog.showLoading();
        }

        @Override
        public String doInBackground(String... params) {
            String completePlainText = "";
            String requestData = this.requestData;
            String transRequestId = AppHelper.appendText(new StringBuilder(), "");
            // Wraps the serialized booking request in an INQUIRE envelope with fixed protocol
            // values and the generated request ID.
            InquireRequest inquireRequest = new InquireRequest("INQUIRE", "1.0.6", "2380",
                    "VIMO", requestData, "54", "", "1",
                    transRequestId, "", "");
            String trans_date_time = AppHelper.normalizeAndReplaceTwice("-", "", " ", "")
                    .replaceAll(":", "").trim();
            // secure_code is the SHA-256 hex of action|version|customer_id|service_id followed by
            // a separator and a key from HidingUtil, so changing any of these fields or their
            // order changes the code.
            StringBuilder dataBuilder = new StringBuilder();
            dataBuilder.append(inquireRequest.getAction());
            dataBuilder.append("|");
            dataBuilder.append(inquireRequest.getVersion());
            dataBuilder.append("|");
            dataBuilder.append(inquireRequest.getCustomer_id());
            dataBuilder.append("|");
            dataBuilder.append(inquireRequest.getService_id());
            String data = dataBuilder.append(AppHelper.appendAndCreateHidingUtil(dataBuilder, "|")
                    .decryptKey(new HidingUtil().getSecretKey())).toString();
            // The transaction time is not part of the hashed string, so setting it after that
            // string is built has no effect on secure_code.
            inquireRequest.setTrans_date_time(trans_date_time);
            String secure_code = WalletUtils.sha256Hex(data);
            inquireRequest.setSecure_code(secure_code);
            try {
                // Connect and read timeouts are both 30 seconds; a timeout ends up in the catch
                // below.
                BasicHttpParams httpParameters = new BasicHttpParams();
                HttpConnectionParams.setConnectionTimeout(httpParameters, 30000);
                HttpConnectionParams.setSoTimeout(httpParameters, 30000);
                HttpClient httpclient = new DefaultHttpClient(httpParameters);
                Log.e("------API", "https://api.paygateway.example/rest/appgw/v1.0.0/bill/inquireWithMnp");
                HttpPost httppost = new HttpPost(WalletUtils.serverUrl("rest/appgw/v1.0.0/bill/inquireWithMnp"));
                String phone = "";
                String email = "";
                String walletId = "";

                // Phone, email and wallet ID are sent only for a logged-in session; otherwise they
                // stay empty strings.
                SessionManager2 session = SessionManager2.getInstance(WalletApplication.getAppContext());
                if (session != null) {
                    if (session.isLoggedIn()) {
                        phone = session.getPhone();
                        email = session.getEmail();
                        walletId = "" + session.getWalletId();
                    }
                }

                // The request body is built field by field from the InquireRequest getters rather
                // than by serializing the object, so the JSON key names here are what the endpoint
                // sees.
                org.json.JSONObject json = new org.json.JSONObject();
                json.put("action", (Object) inquireRequest.getAction());
                json.put("version", (Object) inquireRequest.getVersion());
                json.put("provinceId", (Object) inquireRequest.getProvince_id());
                json.put("customerId", (Object) inquireRequest.getCustomer_id());
                json.put("billMonth", (Object) inquireRequest.getBill_month());
                json.put("channelId", (Object) inquireRequest.getChannel_id());
                json.put("serviceId", (Object) inquireRequest.getService_id());
                json.put("serviceProviderId", (Object) "VIMO");
                json.put("transRequestId", (Object) inquireRequest.getTrans_request_id());
                json.put("transDateTime", (Object) inquireRequest.getTrans_date_time());
                json.put("phoneNumber", (Object) phone);
                json.put("email", (Object) email);
                json.put("walletId", (Object) walletId);
                json.put("secureCode", (Object) inquireRequest.getSecure_code());
                // Stringify the JSON object
                String jsonString = json.toString();

                // The body is encoded as UTF-8, so Vietnamese text in the nested booking JSON
                // keeps its characters.
                StringEntity se = new StringEntity(jsonString, "UTF-8");

                httppost.setEntity(se);
                httppost.setHeader("Accept", "application/json");
                httppost.setHeader("Content-type", "application/json");
                httppost.setHeader("Authorization", "Bearer YOUR_ACCESS_TOKEN");
                // Each request also carries a device header built by WalletUtils.buildSignature.
                httppost.addHeader("Device-Info", WalletUtils.buildSignature());
                // The reply body is read into a string. Any exception is only logged and leaves
                // the empty string, which onPostExecute treats as a busy system.
                HttpResponse response = httpclient.execute(httppost);
                InputStream iStream = response.getEntity().getContent();
                if (iStream != null) {
                    completePlainText = WalletUtils.readStream(iStream);
                } else {
                    completePlainText = "Did not work!";
                }
            } catch (Exception e) {
                if (e.getMessage() != null) {
                    Log.d("InputStream", e.getMessage());
                }
            }
            return completePlainText;
        }

        @Override
        public void onPostExecute(String result) {
            loadingDialog.dismissLoading();
            inquireTask = null;
            if (result != null && !"".equalsIgnoreCase(result)) {
                try {
                    BaseDialog baseDialog;
                    Gson gson = new Gson();
                    Object parsed = gson.fromJson(result, (Type) InquirePartnerElectricResponse.class);
                    InquirePartnerElectricResponse responseObj = Primitives.wrap(InquirePartnerElectricResponse.class).cast(parsed);
                    // A null parse result shows the busy message on the current shared dialog.
                    if (responseObj == null) {
                        baseDialog = messageDialog;
                        baseDialog.setMessage("Hệ thống đang bận, vui lòng thử lại.");
                    } else if (responseObj.getResponseCode() == null) {
                        return;
                    } else if (responseObj.getResponseCode().equalsIgnoreCase("00")) {
                        // On code "00", options holds JSON whose data field is itself JSON for the
                        // VimoSaveBookingResult, so the result is decoded in two steps.
                        ListStations l = (responseObj.getOptions() == null || "".equalsIgnoreCase(responseObj.getOptions())) ? null :
                                gson.fromJson(responseObj.getOptions(), ListStations.class);
                        if (l == null || l.getData() == null || "".equalsIgnoreCase(l.getData())) return;
                        Gson gson1 = new Gson();
                        VimoSaveBookingResult dataResult = gson1.fromJson(l.getData(), VimoSaveBookingResult.class);
                        // Status 1 is the success case: the result is stored on searchTrain and
                        // the whole SearchTrain travels to payment selection with its total. This
                        // activity is not finished, so its countdown keeps running while the next
                        // screen is open.
                        if (dataResult != null && dataResult.getStatus() == 1) {
                            searchTrain.setVimoSaveBookingResult(dataResult);
                            String jsonSearchTrain = gson1.toJson(searchTrain);
                            Intent in = new Intent(TrainBookingInformationConfirmActivity.this, PaymentMethodSelectionActivity.class);
                            in.putExtra("serviceType", "54");
                            in.putExtra("paymentType", "VIMO");
                            in.putExtra("dataSeachTrain", jsonSearchTrain);
                            in.putExtra("sumAmount",
                                    searchTrain.getVimoSaveBookingResult().getTongTien());
                            startActivity(in);
                            return;
                        } else if (dataResult == null || dataResult.getStatus() == 1) {
                            return;
                        }
                        // Any other status shows the server's error message in a new dialog that
                        // also becomes the shared messageDialog.
                        messageDialog = new MessageDialog(TrainBookingInformationConfirmActivity.this);
                        messageDialog.setMessage(getString(R.string.dialog_ok_button));
                        if (messageDialog.titleView != null) {
                            messageDialog.titleView.setText("Thông Báo");
                        }
                        messageDialog.setContentText(dataResult.getErrorMsg());
                        MessageDialog errorDialog = messageDialog;
                        errorDialog.confirmButton.setOnClickListener(
                                new MessageDialog.DialogButtonListener(errorDialog, new EmptyAction()));
                        baseDialog = messageDialog;
                    } else {
                        // Other response codes show a message looked up in
                        // AppConstants.mainResponseMessages, or a busy-system text when the code
                        // has no entry; this dialog does not replace messageDialog.
                        MessageDialog responseDialog = new MessageDialog(TrainBookingInformationConfirmActivity.this);
                        Button confirmButton = responseDialog.confirmButton;
                        if (confirmButton != null) {
                            confirmButton.setText("Bỏ qua");
                            responseDialog.confirmButton.setVisibility(View.VISIBLE);
                        }
                        responseDialog.setTitleText(TrainBookingInformationConfirmActivity.this.getString(R.string.app_name));
                        responseDialog.setContentText(AppConstants.mainResponseMessages.get(responseObj.getResponseCode()) == null ?
                                "Hệ thống đang bận, vui lòng thử lại!" :
                                (CharSequence) AppConstants.mainResponseMessages.get(responseObj.getResponseCode()));
                        responseDialog.confirmButton.setOnClickListener(
                                new MessageDialog.DialogButtonListener(responseDialog, new EmptyAction()));
                        baseDialog = responseDialog;
                    }
                    // Every branch that reaches this point has set baseDialog, so exactly one
                    // dialog is shown.
                    baseDialog.show();
                } catch (Exception ex) {
                    // Parse or display failures produce no dialog, only a log entry tagged with
                    // this class name.
                    AppHelper.logExceptionMessageToSinkAlt(ex, AppHelper.newBuilderFromString(" exception = "), CLASS_NAME, LogCategory.UI);
                }
            } else {
                // Empty reply: reuses the current shared dialog with a busy-system message.
                BaseDialog baseDialog = messageDialog;
                baseDialog.setMessage("Hệ thống đang bận, vui lòng thử lại.");
                baseDialog.show();
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown chain; without this a pending tick could update views or open the
        // expiry dialog after the activity is gone.
        handler.removeCallbacks(countdownRunnable);
    }
}
