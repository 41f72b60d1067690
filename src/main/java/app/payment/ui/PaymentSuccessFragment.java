/*
 * Shows the confirmation screen after a film ticket purchase. onCreateView inflates the layout and
 * reads the top-up result, the order request and the confirm response from the fragment arguments.
 * From these it fills in the ticket code, film, showtime, seats, ticket count, cinema, customer
 * details and paid total. The back icon and the continue button both restart ActivityHome as a
 * fresh task. It also builds a lucky-draw MessageDialog whose text and positive button depend on
 * whether the session is logged in.
 */
package app.payment.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.ConfirmOrderFilmResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.ConfirmOrderFilmResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.CreateOrderFilmRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.SeatOrderInput;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.PromotionActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.List;

import app.common.log.LogCategory;
import app.dialog.MessageDialog;
import app.callback.ActionCallback;
import app.res2.AppResources;
import app.session.SessionManager2;
import app.util.AppHelper;
import app.util2.WalletUtils;

public class PaymentSuccessFragment extends Fragment {
    /**
     * The class name is used as the log tag when reading the arguments fails.
     */
    public static final String TAG = PaymentSuccessFragment.class.getName();
    /**
     * Starts as an empty TopupSuccess so the total line has an object to read if the arguments are
     * never reached; the argument value replaces it otherwise.
     */
    public TopupSuccess topupSuccess = new TopupSuccess();
    /**
     * Set from the confirmOrderFilmResponse argument. When that is absent it stays null, and the
     * ticket code is then read from an empty result.
     */
    public ConfirmOrderFilmResponse confirmResponse;
    /**
     * Taken from the createOrderFilmRequest argument; it supplies most of the order details shown
     * on this screen.
     */
    public CreateOrderFilmRequest createOrderFilmRequest;

    /**
     * Configured at the end of onCreateView; its message and button follow the login state at that
     * moment.
     */
    public MessageDialog luckyDrawDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        final View view = inflater.inflate(
                AppResources.LayoutRes.film_fragment_payment_success, container,
                false);
        SessionManager2.getInstance(getActivity()).getUsername();
        SessionManager2.getInstance(getActivity()).getPhone();


        ImageView btnBack = view
                .findViewById(AppResources.ViewIds.ivBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(getActivity(), ActivityHome.class);
                // NEW_TASK with CLEAR_TASK finishes the activities in the current task, so home
                // becomes the root and Back cannot return to this payment screen.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
        });
        // Any exception here, such as missing arguments, is logged under TAG with the UI category.
        // The fields keep whatever they held when it was thrown, and the code below works with
        // those values.
        try {
            topupSuccess = (TopupSuccess) this.getArguments().getSerializable("topupSuccess");
            this.getArguments().getLong("sumAmount");
            createOrderFilmRequest = (CreateOrderFilmRequest) this.getArguments().getSerializable("createOrderFilmRequest");
            confirmResponse = (ConfirmOrderFilmResponse) this.getArguments().getSerializable("confirmOrderFilmResponse");
            this.getArguments().getString("bankCode");
            this.getArguments().getInt("sumAmountGiftCard");
        } catch (Exception e) {
            AppHelper.logExceptionMessageToSink(e, AppHelper.newBuilderFromString("====ex"), TAG, LogCategory.UI);

        }
        // An empty result is used when no confirm response arrived, so the ticket code line reads
        // from an object instead of null.
        ConfirmOrderFilmResult confirmOrderFilmResult = new ConfirmOrderFilmResult();
        if (confirmResponse != null) {
            confirmOrderFilmResult = confirmResponse.getResult();
        }

        ((TextView) view.findViewById(
                AppResources.ViewIds.tvTicketCode)).setText(confirmOrderFilmResult.getTicket_code());

        ((TextView) view.findViewById(
                AppResources.ViewIds.tvFilmName)).setText(createOrderFilmRequest.getCreateOrderInput().getFilm_name());
        TextView tvTime = (TextView) view.findViewById(
                AppResources.ViewIds.tvTime);
        // Builds the showtime label from session_time in the form date, space, time. If it is
        // missing, has no space or fails to parse, the catch leaves tvTime with its layout text.
        try {
            String sessionTime = createOrderFilmRequest.getCreateOrderInput().getSession_time().trim();
            String[] split = sessionTime.split(" ");
            String date = split[0];
            String time = split[1];
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // The yyyy-MM-dd date is parsed, turned into a timestamp and formatted by WalletUtils,
            // then every slash becomes a dot.
            date = WalletUtils.formatDate(WalletUtils.toTimestamp(sdf.parse(date))).replaceAll("/", ".");
            // The seconds are cut off at the last colon and the time is put first. For example,
            // time 19:30:00 and formatted date D give "19:30 D".
            date = time.substring(0, time.lastIndexOf(":")) + " " + date;
            tvTime.setText(date);
        } catch (Exception e) {
        }

        // Seats come from the booking data. The ticket count stays 0 and the code list stays empty
        // when the seat list is null.
        List<SeatOrderInput> lstSeat = createOrderFilmRequest.getCreateOrderInput().getBooking_data().getSeats();
        int countTicket = 0;
        String codes = "";
        if (lstSeat != null) {
            countTicket = lstSeat.size();

            for (SeatOrderInput seats : lstSeat) {
                // Each code is followed by a comma. For example, seats A1 and A2 give "A1,A2," and
                // the next step drops the final comma to leave "A1,A2".
                codes += seats.getCode() + ",";
            }
            codes = codes.substring(0, codes.length() - 1);
        }
        ((TextView) view.findViewById(
                AppResources.ViewIds.tvSeatId)).setText(codes);
        ((TextView) view.findViewById(
                AppResources.ViewIds.tvTicketCount)).setText(countTicket + "");
        ((TextView) view.findViewById(
                AppResources.ViewIds.tvCinemaName)).setText(createOrderFilmRequest.getCreateOrderInput().getCinema_name());
        ((TextView) view.findViewById(
                AppResources.ViewIds.tvCinemaAddress)).setText(createOrderFilmRequest.getCreateOrderInput().getCinema_address());

        ((TextView) view.findViewById(
                AppResources.ViewIds.tvCustomerName)).setText(createOrderFilmRequest.getCreateOrderInput().getCustomer_name());
        ((TextView) view.findViewById(
                AppResources.ViewIds.tvPhoneNumber)).setText(createOrderFilmRequest.getCreateOrderInput().getCustomer_phone());
        ((TextView) view.findViewById(
                AppResources.ViewIds.tvEmail)).setText(createOrderFilmRequest.getCreateOrderInput().getCustomer_email());

        // The grouping pattern formats 150000 as "150,000", using the default locale's separator,
        // and the text is built with the đ currency sign.
        DecimalFormat priceFormat = new DecimalFormat("###,###");
        ((TextView) view.findViewById(
                AppResources.ViewIds.tvSumAmount)).setText(AppHelper.appendFormattedNumberToString(priceFormat, topupSuccess.getSumAmount(), new StringBuilder(), "đ"));

        Button btnContinue = (Button) view
                .findViewById(AppResources.ViewIds.continue_button);
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(getActivity(), ActivityHome.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
        });
        btnContinue.setClickable(true);

        // The title and promotion icon are the same for every user; the branch below picks the
        // message and the positive button.
        luckyDrawDialog = new MessageDialog(getActivity());
        luckyDrawDialog.setTitle(getString(AppResources.StringIds.lucky_draw_poup_title));
        luckyDrawDialog.setIcon(getResources().getDrawable(AppResources.DrawableResources.promotion2));
        // Logged-in users get a button leading to the promotions screen
        if (SessionManager2.getInstance(getActivity()).isLoggedIn()) {
            luckyDrawDialog.setMessage(getString(AppResources.StringIds.lucky_draw_poup_body_logged_in));
            luckyDrawDialog.setPositiveButtonText(getString(AppResources.StringIds.view_detail));

            // For logged-in users, the positive button goes through DialogButtonListener with a
            // callback that opens PromotionActivity.
            luckyDrawDialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(
                    luckyDrawDialog, new ActionCallback() {
                @Override
                public void onAction() {
                    Intent intent = new Intent(getActivity(), PromotionActivity.class);
                    startActivity(intent);
                }
            }));
        } else {
            luckyDrawDialog.setMessage(getString(AppResources.StringIds.lucky_draw_poup_body));
            luckyDrawDialog.setPositiveButtonText(getString(AppResources.StringIds.dialog_ok_button));
            // Signed-out users get a plain OK button whose OkCallback has an empty action.
            luckyDrawDialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(
                    luckyDrawDialog, new OkCallback()));

        }
        return view;
    }

}
