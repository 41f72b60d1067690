/*
 * Builds the confirmation screen shown after a flight booking is paid, all within onCreateView.
 * Booking details arrive in the fragment arguments and are copied into fields first, because the
 * booking-code flag among them decides which layout is inflated. The view is then filled in order:
 * outbound flight, departure time, the return leg for round trips, total amount, contact details
 * and ticket codes. Afterwards the stored ticket matching the transaction id is deleted, the
 * continue button is wired to restart at the home screen, and a lucky-draw dialog is prepared
 * whose text and button action depend on whether the session is logged in.
 */
package app.flight.filter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import p.o.c.w.JsonUtils;
import app.common.log.Logger;
import app.common.log.Logger.LogCategory;
import app.res2.R;
import app.session.SessionManager2;
import app.util.AppHelper;
import app.util2.WalletUtils;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.CreateOrderRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.FlightServiceCommon;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.InboundObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.OutboundObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.SearchFlyRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.PromotionActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;

public class FlightSuccessFragment extends Fragment {


    /**
     * Fully qualified class name, used as the log tag for every log call in this fragment.
     */
    public static final String TAG = FlightSuccessFragment.class.getName();
    /**
     * Travel dates as yyyy-MM-dd strings from the arguments. Without arguments they stay empty,
     * and an empty or absent value makes parsing throw, which is caught and logged so the time
     * view keeps its layout text.
     */
    public String departTime = "", returnTime = "";
    public OutboundObject departObject;
    public InboundObject returnObject;
    public CustomTextView departAirTicketCodeView, departTitleView, departSeatTypeView;
    public CustomTextView arrivalAirTicketCodeView, arrivalSeatTypeView;
    public LinearLayout wholeArrivalLayout, titleDepartLayout;
    public ImageView arrivalBrandImage, departBrandImage;
    public CustomTextView departFromPlaceView, departToPlaceView;
    public CustomTextView arrivalFromPlaceView, arrivalToPlaceView;
    public CustomTextView departTimeView, arrivalTimeView;
    public SessionManager2 session;
    /**
     * Held as a long but read from the arguments with getInt, so a missing key gives 0.
     */
    public long sumAmount = 0;
    public SearchFlyRequest searchFlyRequest = null;
    public CreateOrderRequest createOrderRequest = null;
    public app.ui.dialog4.MessageDialog luckyDrawDialog;
    public CustomTextView departTicketCodeView;
    public CustomTextView arrivalTicketCodeView;
    public InquirePartnerResponse inquirePartnerResponse = null;
    /**
     * Chooses the booking-code layout and decides whether the transaction id is shown as the
     * ticket code.
     */
    public boolean paidByCookingCode;
    /**
     * Maps a city code to its display name; a code not in the map yields null from get.
     */
    public LinkedHashMap<String, String> cityNames = JsonUtils.getCityNames();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Groups thousands, so 1500000 is formatted as 1,500,000, with the separator taken from
        // the default locale; only the amount view uses it.
        DecimalFormat formatter = new DecimalFormat("###,###");
        session = SessionManager2.getInstance(this.getActivity());

        String userName = session.getUsername();
        String phone = session.getPhone();
        String address = session.getAddress();
        String idNumber = session.getIdNumber();


        // Without arguments every field keeps its default, so the standard layout is inflated and
        // no flight, contact or ticket details are filled.
        if (getArguments() != null) {
            departTime = getArguments().getString("departTime");
            returnTime = getArguments().getString("returnTime");
            departObject = (OutboundObject) getArguments().getSerializable("outboundObject");
            returnObject = (InboundObject) getArguments().getSerializable("inboundObject");
            searchFlyRequest = (SearchFlyRequest) getArguments().getSerializable("searchFlyRequest");
            createOrderRequest = (CreateOrderRequest) getArguments().getSerializable("createOrderRequest");
            sumAmount = getArguments().getInt("sumAmount");
            inquirePartnerResponse = (InquirePartnerResponse) getArguments().getSerializable("inquirePartnerResponse");
            // Defaults to false when the key is absent, which selects the normal success layout.
            paidByCookingCode = getArguments().getBoolean("paidByCookingCode", false);
            String bankCode = getArguments().getString("bankCode");
            int sumAmountGiftCard = getArguments().getInt("sumAmountGiftCard");
            String merchantOrderId = getArguments().getString("merchantOrderId");
        }

        // The flag must already be read here because it picks between the two layouts; both must
        // provide the ids looked up below.
        View view = inflater.inflate(paidByCookingCode ? com.briveren.vnptmedia.soft.vnptpaysdkfull.R.layout.booking_code_flight_success : com.briveren.vnptmedia.soft.vnptpaysdkfull.R.layout.booking_flight_success, container, false);

        //mã vé cho đặt mã
        departAirTicketCodeView = (CustomTextView) view.findViewById(R.id.departAirTicketCode);

        // In booking-code mode the ticket field first shows the partner transaction id, but the
        // outbound block below overwrites it with the flight number whenever an outbound object
        // exists.
        if (paidByCookingCode && inquirePartnerResponse != null) {
            departAirTicketCodeView.setText(inquirePartnerResponse.getTransResponseId());
        }



        departTitleView = (CustomTextView) view.findViewById(R.id.departTitle);
        wholeArrivalLayout = (LinearLayout) view.findViewById(R.id.wholeArrivalLayout);
        titleDepartLayout = (LinearLayout) view.findViewById(R.id.titleDepartLayout);
        arrivalBrandImage = (ImageView) view.findViewById(R.id.arrivalBrandImage);
        departBrandImage = (ImageView) view.findViewById(R.id.departBrandImage);
        departSeatTypeView = (CustomTextView) view.findViewById(R.id.departSeatType);


        // Only the first segment of the outbound object is read for logo, cities, class and flight
        // number. An airline code with no matching branch leaves the layout's default image.
        if (departObject != null) {
            //xác nhận hình ảnh hãng bay
            if (departObject.getSegments().get(0).getAirline().equalsIgnoreCase("VJ")) {
                departBrandImage.setImageDrawable(getResources().getDrawable(R.drawable.vj));
            } else if (departObject.getSegments().get(0).getAirline().equalsIgnoreCase("VN")) {
                departBrandImage.setImageDrawable(getResources().getDrawable(R.drawable.vietnamairlines));
            } else if (departObject.getSegments().get(0).getAirline().equalsIgnoreCase("BL")) {
                departBrandImage.setImageDrawable(getResources().getDrawable(R.drawable.jesstar));
            } else if (departObject.getSegments().get(0).getAirline().equalsIgnoreCase("JQ")) {
                departBrandImage.setImageDrawable(getResources().getDrawable(R.drawable.jesstar));
            } else if (departObject.getSegments().get(0).getAirline().equalsIgnoreCase("QH")) {

            }

            //lấy tên thành phố
            departFromPlaceView = (CustomTextView) view.findViewById(R.id.departFromPlace);
            departToPlaceView = (CustomTextView) view.findViewById(R.id.departToPlace);

            // City codes of the first segment's departure and arrival are turned into names
            // through cityNames.
            departFromPlaceView.setText(cityNames.get(departObject.getSegments().get(0).getDeparture().getCityCode()));
            departToPlaceView.setText(cityNames.get(departObject.getSegments().get(0).getArrive().getCityCode()));

            departSeatTypeView.setText(departObject.getSegments().get(0).getTicketClass());
            // Runs after the booking-code branch above, so the flight number replaces any
            // transaction id shown there.
            departAirTicketCodeView.setText(departObject.getSegments().get(0).getFlightNo());

        }

        departTimeView = (CustomTextView) view.findViewById(R.id.departTime);
        // findViewById returns null when the inflated layout has no such view, and then the time
        // is not shown.
        if (departTimeView != null) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Date result = sdf.parse(FlightSuccessFragment.this.departTime);
                // Shows the formatted date followed by the time cut from the first segment's
                // departure time, between the first T and the last colon; a value ending in
                // T08:30:00 yields 08:30.
                departTimeView.setText( WalletUtils.formatDate(WalletUtils.toTimestamp(result)) + " " + departObject.getSegments().get(0).getDepartureTime().substring(departObject.getSegments().get(0).getDepartureTime().indexOf("T") + 1, departObject.getSegments().get(0).getDepartureTime().lastIndexOf(":")));

            } catch (Exception e) {
                // Any failure here, from a bad date string to a missing outbound object, is logged
                // and leaves the text as inflated.
                AppHelper.logExceptionMessageToSink(e, AppHelper.newBuilderFromString(" - exception = "), TAG, LogCategory.UI);
            }

        }

        if (searchFlyRequest != null) {
            // One-way searches hide the whole return section and the outbound title; without a
            // search request nothing is hidden.
            if (!searchFlyRequest.getSearchFlightInput().getIsRoundTrip()) {
                wholeArrivalLayout.setVisibility(View.GONE);
                titleDepartLayout.setVisibility(View.GONE);
            } else {
                //Điều chỉnh tiêu đề
                departTitleView.setText("Chiều đi");

                // A round trip without a return object keeps the return section visible with only
                // the layout's contents.
                if (returnObject != null) {
                    //Do có chuyến về nên sẽ liên quan đến các giá trị của chiều về
                    //Logo hãng bay
                    if (returnObject.getSegments().get(0).getAirline().equalsIgnoreCase("VJ")) {
                        arrivalBrandImage.setImageDrawable(getResources().getDrawable(R.drawable.vj));
                    } else if (returnObject.getSegments().get(0).getAirline().equalsIgnoreCase("VN")) {
                        arrivalBrandImage.setImageDrawable(getResources().getDrawable(R.drawable.vietnamairlines));
                    } else if (returnObject.getSegments().get(0).getAirline().equalsIgnoreCase("BL")) {
                        arrivalBrandImage.setImageDrawable(getResources().getDrawable(R.drawable.jesstar));
                    } else if (returnObject.getSegments().get(0).getAirline().equalsIgnoreCase("JQ")) {
                        arrivalBrandImage.setImageDrawable(getResources().getDrawable(R.drawable.jesstar));
                    } else if (returnObject.getSegments().get(0).getAirline().equalsIgnoreCase("QH")) {

                    }

                    //lấy tên thành phố
                    arrivalFromPlaceView = (CustomTextView) view.findViewById(R.id.arrivalFromPlace);
                    arrivalToPlaceView = (CustomTextView) view.findViewById(R.id.arrivalToPlace);
                    arrivalSeatTypeView = (CustomTextView) view.findViewById(R.id.arrivalSeatType);
                    arrivalAirTicketCodeView = (CustomTextView) view.findViewById(R.id.arrivalAirTicketCode);

                    arrivalFromPlaceView.setText(cityNames.get(returnObject.getSegments().get(0).getDeparture().getCityCode()));
                    arrivalToPlaceView.setText(cityNames.get(returnObject.getSegments().get(0).getArrive().getCityCode()));
                    arrivalSeatTypeView.setText(returnObject.getSegments().get(0).getTicketClass());
                    arrivalAirTicketCodeView.setText(returnObject.getSegments().get(0).getFlightNo());

                    arrivalTimeView = (CustomTextView) view.findViewById(R.id.arrivalTime);
                    try {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        // Same date and time rule as the outbound leg, using returnTime and the
                        // return object's first segment.
                        Date result = sdf.parse(FlightSuccessFragment.this.returnTime);
                        arrivalTimeView.setText( WalletUtils.formatDate(WalletUtils.toTimestamp(result)) + " " + returnObject.getSegments().get(0).getDepartureTime().substring(returnObject.getSegments().get(0).getDepartureTime().indexOf("T") + 1, returnObject.getSegments().get(0).getDepartureTime().lastIndexOf(":")));

                    } catch (Exception e) {
                        AppHelper.logExceptionMessageToSink(e, AppHelper.newBuilderFromString(" - exception = "), TAG, LogCategory.UI);
                    }
                }

            }
        }

        CustomTextView amountView = (CustomTextView) view.findViewById(R.id.amount);
        // The total is formatted with the grouping formatter and the currency suffix appended
        // after it.
        amountView.setText(AppHelper.appendFormattedNumberToString(formatter, sumAmount, new StringBuilder(), "đ"));

        //add thêm thông tin thanh toán


        TextView contactNameView = (CustomTextView) view.findViewById(R.id.contactName);
        TextView contactPhoneView = (CustomTextView) view.findViewById(R.id.contactPhone);
        TextView contactEmailView = (CustomTextView) view.findViewById(R.id.contactEmail);

        departTicketCodeView = (CustomTextView) view.findViewById(R.id.departTicketCode);
        arrivalTicketCodeView = (CustomTextView) view.findViewById(R.id.arrivalTicketCode);

        // Contact name, phone and email come from the order request; both ticket code views then
        // show the same transaction id.
        if (FlightSuccessFragment.this.createOrderRequest != null) {
            contactNameView.setText(this.createOrderRequest.getData().getContactInfo().getName());
            contactPhoneView.setText(this.createOrderRequest.getData().getContactInfo().getPhone());
            contactEmailView.setText(this.createOrderRequest.getData().getContactInfo().getEmail());

            //vemaybaydi
            departTicketCodeView.setText(inquirePartnerResponse.getTransResponseId());
            //vemaybayve
            arrivalTicketCodeView.setText(inquirePartnerResponse.getTransResponseId());


        }

        //Xóa vé theo mã giao dịch
        if (inquirePartnerResponse != null) {
            // Removes the stored ticket whose code equals the transaction id and logs the returned
            // count; this runs each time the view is created.
            int result = FlightServiceCommon.deleteAirTicketByCode(this.getActivity(), inquirePartnerResponse.getTransResponseId());
            Logger.log(TAG, LogCategory.UI, "result deleted = " + result);
        }

        Button continueButton = (Button) view.findViewById(R.id.continue_button);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FlightSuccessFragment.this.getActivity(), ActivityHome.class);
                // NEW_TASK together with CLEAR_TASK empties the existing task, so the home screen
                // becomes the only activity and back cannot return here.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                FlightSuccessFragment.this.startActivity(intent);
            }
        });

        // Title and icon are the same for both sessions; only the message, button text and button
        // action differ below.
        luckyDrawDialog = new app.ui.dialog4.MessageDialog(this.getActivity());
        // title and message go through the base builder's setters
        ((app.ui.dialog4.BaseDialog<app.ui.dialog4.MessageDialog>) luckyDrawDialog).setTitle(this.getString(R.string.lucky_draw_poup_title));
        luckyDrawDialog.setIcon(this.getResources().getDrawable(R.drawable.promotion2));

        // A fresh session lookup decides which of the two dialog setups is used.
        if (SessionManager2.getInstance(getActivity()).isLoggedIn()) {
            ((app.ui.dialog4.BaseDialog<app.ui.dialog4.MessageDialog>) luckyDrawDialog).setMessage(this.getString(R.string.lucky_draw_poup_body_logged_in));
            luckyDrawDialog.setButtonText(this.getString(R.string.view_detail));


            // For logged-in users the button opens the promotion screen through this callback.
            app.callback.ActionCallback actionCallback2 = new app.callback.ActionCallback() {
                @Override
                public void onAction() {
                    Intent intent = new Intent(FlightSuccessFragment.this.getActivity(), PromotionActivity.class);
                    FlightSuccessFragment.this.startActivity(intent);
                }
            };

            luckyDrawDialog.okButton.setOnClickListener(new app.ui.dialog4.MessageDialog.DialogButtonListener(luckyDrawDialog, actionCallback2));
        } else {
            ((app.ui.dialog4.BaseDialog<app.ui.dialog4.MessageDialog>) luckyDrawDialog).setMessage(this.getString(R.string.lucky_draw_poup_body));
            luckyDrawDialog.setButtonText(this.getString(R.string.dialog_ok_button));

            // Logged-out users get a callback whose onAction does nothing, so the button runs only
            // whatever the listener itself does.
            app.callback.ActionCallback actionCallback2 = new FlightSuccessDismissCallback();
            luckyDrawDialog.okButton.setOnClickListener(new app.ui.dialog4.MessageDialog.DialogButtonListener(luckyDrawDialog, actionCallback2));
        }


        return view;
    }


}
