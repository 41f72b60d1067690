/*
 * Shows the booking confirmation screen: it reads a serialized booking result from the fragment
 * arguments, fills a set of text views with its fields, and wires two buttons that both start the
 * home activity and finish the current one. It also builds a lucky-draw message dialog whose
 * button behaviour depends on whether the session reports a logged-in user, and keeps it in
 * luckyDrawPopup. All of this work happens in onCreateView, so the views, listeners and dialog are
 * rebuilt each time the view is created.
 */
package app.booking.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.common.log.Logger;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;
import app.session.SessionManager2;
import app.util.AppHelper;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.BookingBusSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.PromotionActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

import java.text.DecimalFormat;

import app.dialog.MessageDialog.DialogButtonListener;

public class BusBookingSuccessFragment extends Fragment {
    /**
     * Tag attached to exceptions logged from this fragment.
     */
    public static final String paymentFragmentTag = "app.booking.ui.BusPaymentDetailFragment";
    public SessionManager2 paymentSession;
    public TextView busCompanyText;
    public TextView departurePlaceText ;
    public TextView arrivalPlaceText;
    public TextView timeText;
    public TextView routeNameText;
    public TextView busTicketCodeText;
    public TextView busTicketCodeTitleText;
    public TextView seatCodeText;
    public TextView startPlaceText;
    public TextView endPlaceText;
    public TextView busTypeText;
    public TextView numberTicketText;
    public TextView customerNameText;
    public TextView phoneNumberText;
    public TextView emailText;
    public TextView amountText;
    public BookingBusSuccess bookingBusSuccess = null;
    /**
     * Groups thousands and prints no decimals, so 150000 formats as 150,000 in an English locale;
     * the separator follows the default locale.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");
    public app.dialog.MessageDialog luckyDrawPopup;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(LayoutRes.booking_bus_success, container, false);
        paymentSession = SessionManager2.getInstance(getActivity());
        paymentSession.getUsername();
        paymentSession.getPhone();
        paymentSession.getAddress();
        paymentSession.getIdNumber();

        // A missing argument bundle or a value of the wrong type is caught and logged here,
        // leaving bookingBusSuccess null so the view filling below is skipped.
        try {
            bookingBusSuccess = ( BookingBusSuccess )getArguments().getSerializable("bookingBusSuccess");
            getArguments().getString("bankCode");
            getArguments().getInt("sumAmountGiftCard");
            getArguments().getString("merchantOrderId");
        } catch (Exception e) {
            AppHelper.logExceptionMessageToSinkAlt(e, AppHelper.newBuilderFromString("====ex"), paymentFragmentTag, Logger.LogCategory.UI);
        }

        ImageView closeButton = (ImageView) v.findViewById(ViewIds.ivBack);
        // Close clears the whole task and starts home in it, so pressing back cannot return to the
        // booking flow.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               Intent intent = new Intent(getContext(),ActivityHome.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                getActivity().finish();
            }
        });

        busCompanyText = (TextView) v.findViewById(ViewIds.busCompanyName);
        departurePlaceText = (TextView) v.findViewById(ViewIds.departurePlace);
        arrivalPlaceText = (TextView) v.findViewById(ViewIds.arrivalPlace);
        timeText = (TextView) v.findViewById(ViewIds.time);
        routeNameText = (TextView) v.findViewById(ViewIds.routeName);
        busTicketCodeText = (TextView) v.findViewById(ViewIds.busTicketCode);
        busTicketCodeTitleText = (TextView) v.findViewById(ViewIds.busTicketCodeTitle);
        // The ticket code row is made visible in code, whatever visibility the layout gives it.
        busTicketCodeText.setVisibility(View.VISIBLE);
        busTicketCodeTitleText.setVisibility(View.VISIBLE);
        seatCodeText = (TextView) v.findViewById(ViewIds.seatCode);
        startPlaceText = (TextView) v.findViewById(ViewIds.startPlace);
        endPlaceText = (TextView) v.findViewById(ViewIds.endPlace);
        busTypeText = (TextView) v.findViewById(ViewIds.busType);
        numberTicketText = (TextView) v.findViewById(ViewIds.numberTicket);
        customerNameText = (TextView) v.findViewById(ViewIds.customerName);
        phoneNumberText = (TextView) v.findViewById(ViewIds.phoneNumber);
        emailText = (TextView) v.findViewById(ViewIds.email);
        amountText = (TextView) v.findViewById(ViewIds.amount);

        if (bookingBusSuccess != null){
            String ticketCode;
            // A null ticket code is replaced with an empty string before display.
            if (bookingBusSuccess.getBusTicketCode() != null){
                ticketCode = bookingBusSuccess.getBusTicketCode();
            } else {
                ticketCode = "";
            }
            busCompanyText.setText(bookingBusSuccess.getBusCompanyName());
            departurePlaceText.setText(bookingBusSuccess.getDeparturePlace());
            arrivalPlaceText.setText(bookingBusSuccess.getArrivalPlace());
            timeText.setText(bookingBusSuccess.getTime());
            routeNameText.setText(bookingBusSuccess.getRouteName());
            busTicketCodeText.setText(ticketCode);
            seatCodeText.setText(bookingBusSuccess.getSeatCode());
            startPlaceText.setText(bookingBusSuccess.getStartPlace());
            endPlaceText.setText(bookingBusSuccess.getEndPlace());
            busTypeText.setText(bookingBusSuccess.getBusType());
            numberTicketText.setText(bookingBusSuccess.getNumberTicket());
            customerNameText.setText(bookingBusSuccess.getCustomerName());
            phoneNumberText.setText(bookingBusSuccess.getPhoneNumber());
            emailText.setText(bookingBusSuccess.getEmail());
            // The amount arrives as text; parseInt throws NumberFormatException for anything that
            // is not an integer, and nothing here catches it. For "250000" the helper receives the
            // formatter, the number and the "Đ" symbol.
            amountText.setText(AppHelper.appendFormattedNumberToString(amountFormat, Integer.parseInt(bookingBusSuccess.getAmount()), new StringBuilder(), "Đ"));

            Integer.parseInt(bookingBusSuccess.getAmount());
        }
        Button continueBtn = (Button) v.findViewById(ViewIds.continue_button);

        // Continue uses CLEAR_TOP rather than CLEAR_TASK, so only activities above an existing
        // home instance are removed.
        continueBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ActivityHome.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                getActivity().finish();
            }
        });

        // popupBuilder and luckyDrawPopup refer to the same dialog, so title, icon, message and
        // button text all land on one object.
        app.dialog.MessageDialog popupBuilder = new app.dialog.MessageDialog(getActivity());
        popupBuilder.setTitle(getString(StringIds.lucky_draw_poup_title));
        this.luckyDrawPopup = popupBuilder;

        luckyDrawPopup.setIcon(getResources().getDrawable(DrawableResources.promotion2));

        Button actionButton;
        DialogButtonListener buttonListener;
        // Logged-in users get a button that opens the promotion screen; others get an OK button
        // whose callback does nothing. Either way a DialogButtonListener wrapping the dialog and
        // that callback is attached to the dialog's okButton.
        if (SessionManager2.getInstance(getActivity()).isLoggedIn()) {
            popupBuilder.setMessage(getString(StringIds.lucky_draw_poup_body_logged_in));
            luckyDrawPopup.setButtonText(getString(StringIds.view_detail));
            app.callback.ActionCallback callback = new app.callback.ActionCallback() {
                @Override
                public void onAction() {
                    Intent intent = new Intent(getActivity(), PromotionActivity.class);
                    BusBookingSuccessFragment.this.startActivity(intent);
                }
            };
            actionButton = luckyDrawPopup.okButton;
            buttonListener = new DialogButtonListener(luckyDrawPopup, callback);
        } else {
            popupBuilder.setMessage(getString(StringIds.lucky_draw_poup_body));
            luckyDrawPopup.setButtonText(getString(StringIds.dialog_ok_button));
            app.callback.ActionCallback callback = new DismissCallback();
            actionButton = luckyDrawPopup.okButton;
            buttonListener = new DialogButtonListener(luckyDrawPopup, callback);
        }
        actionButton.setOnClickListener(buttonListener);

        return v;
    }
}
