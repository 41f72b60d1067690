/*
 * Fills the receipt screen shown after a train-ticket payment. onCreateView reads the payment
 * result, a '#'-joined booking history string and the search JSON from the fragment arguments. It
 * then fills the amount, fee, promotion, time and transaction rows, and shows the booking code and
 * ticket count and type when the history string has a '#'. The back icon and the continue button
 * both restart the home screen as a fresh task and finish this activity. A lucky-draw message
 * dialog gets its text and button action from the login state, and the network callbacks hide the
 * host activity's progress dialog.
 */
package app.daterange.picker;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.core.otp.BaseController;
import app.core.otp.api.Response2;
import app.dialog.MessageDialog;
import app.callback.ActionCallback;
import com.google.gson.Gson;
import app.network.request.ApiRequest;
import app.network.request.OtpActionType;
import app.res2.AppResources.ColorResources;
import app.res2.AppResources.DrawableResources;
import app.res2.AppResources.LayoutRes;
import app.res2.AppResources.StringIds;
import app.res2.AppResources.ViewIds;
import app.session.SessionManager2;
import app.util.AppHelper;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.SearchTrain;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.PromotionActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain.BookingTrainHistoryDetailActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

import java.text.DecimalFormat;

import me.anwarshahriar.calligrapher.Calligrapher;

public class PaymentSuccessFragment extends Fragment implements BaseController.ResponseListener {
    /**
     * These rows are kept as fields because onCreateView sets the fee text twice and fills the
     * ticket rows only inside the booking-code branch.
     */
    public TextView promotionView, feeView, ticketAmountView, ticketTypeView;

    public Button continueButton;

    /**
     * Starts as an empty result, so the rows below still have an object to read if reading the
     * arguments throws before the assignment.
     */
    public TopupSuccess topupSuccess;
    public SessionManager2 bookingHelper;
    /**
     * historyDetail starts empty so that contains("#") has a string to test when the arguments
     * cannot be read; the booking code is expected as its second '#'-separated field.
     */
    public String historyDetail = "", searchTrainJson;
    public SearchTrain searchTrain;
    /**
     * Groups thousands with the default locale's separator and keeps no fraction digits; for
     * example, 1234567 formats as 1,234,567 in an English locale.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");
    public MessageDialog luckyDrawDialog;

    public PaymentSuccessFragment() {
        topupSuccess = new TopupSuccess();
        bookingHelper = SessionManager2.getInstance(getActivity());
        searchTrainJson = "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bookingHelper.getUsername();
        bookingHelper.getUserId();
        bookingHelper.getEmail();
        bookingHelper.getPhone();
        bookingHelper.getAvailableBalance2();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater localInflater = LayoutInflater.from(getActivity());
        final View view = localInflater.inflate(LayoutRes.booking_train_fragment_payment_success, container, false);
        // Applies the OpenSans-Regular asset font to the text in the inflated view tree before any
        // values are set.
        new Calligrapher(getActivity()).setFont(view, "OpenSans-Regular.ttf");
        // All argument reads share one try: if getArguments() is null or a read throws, the reads
        // after it are skipped, the error is logged, and the earlier defaults stay.
        try {
            topupSuccess = (TopupSuccess) getArguments().getSerializable("topupSuccess");
            getArguments().getInt("sumAmountGiftCard");
            getArguments().getString("bankCode");
            historyDetail = getArguments().getString("historyDetail");
            searchTrainJson = getArguments().getString("dataSeachTrain");

        } catch (Exception e) {
            Log.e("====ex", e.getMessage());
        }

        try {
            getArguments().getInt("sumAmount");
        } catch (Exception e) {
        }

        // The search is parsed only when JSON text was passed; otherwise searchTrain stays null
        // and the ticket count and type rows are left as laid out.
        if (searchTrainJson != null && !searchTrainJson.equalsIgnoreCase("")) {
            searchTrain = new Gson().fromJson(searchTrainJson, SearchTrain.class);
        }
        ImageView ivBack = view.findViewById(ViewIds.ivBack);
        // NEW_TASK with CLEAR_TASK drops the existing back stack so home becomes the only activity
        // in the task; finishing this activity then removes the receipt.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentHome = new Intent(getContext(), ActivityHome.class);
                intentHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intentHome);
                getActivity().finish();
            }
        });
        TextView tvSumAmount = view.findViewById(ViewIds.tvSumAmount);
        StringBuilder stringBuilder = new StringBuilder();
        // Each amount row builds its text through the helper with its own new StringBuilder and
        // the 'đ' suffix, so no text carries over between rows.
        tvSumAmount.setText(AppHelper.appendFormattedNumberToString(amountFormat, topupSuccess.getSumAmount(), stringBuilder, "đ"));

        TextView tvMoney = view.findViewById(ViewIds.tvMoney);
        StringBuilder stringBuilder1 = new StringBuilder();
        tvMoney.setText(AppHelper.appendFormattedNumberToString(amountFormat, topupSuccess.getMenhgia(), stringBuilder1, "đ"));
        ((TextView) view.findViewById(ViewIds.tvNguonTien)).setText(topupSuccess.getNguonTien());

        feeView = view.findViewById(ViewIds.tvFee);
        // The raw fee text is shown first; only an exact "0" is replaced by the free label in
        // green, so a fee of "0.0" or "0đ" is displayed as sent.
        feeView.setText(topupSuccess.getFee());
        try {
            // Any exception here, such as getActivity() returning null on a detached fragment, is
            // swallowed and the raw fee text stays.
            if (topupSuccess.getFee() != null && !topupSuccess.getFee().equalsIgnoreCase("")) {
                if (topupSuccess.getFee().equalsIgnoreCase("0")) {
                    feeView.setText("Miễn phí");
                    feeView.setTextColor(getActivity().getResources().getColor(ColorResources.green));
                }
            }

        } catch (Exception ex) {

        }

        promotionView = view.findViewById(ViewIds.tvPromontion);
        promotionView.setText(AppHelper.appendFormattedNumberToString(amountFormat, topupSuccess.getVoucherValue(), new StringBuilder(), "đ"));

        ((TextView) view.findViewById(ViewIds.tvDeal)).setText(AppHelper.appendFormattedNumberToString(amountFormat, topupSuccess.getPromotion(), new StringBuilder(), "đ"));
        ((TextView) view.findViewById(ViewIds.tvTime)).setText(topupSuccess.getTime());
        ((TextView) view.findViewById(ViewIds.tvTransactoinId)).setText(topupSuccess.getTransactionId());

        // The booking code is the second '#' field: "A#B123#X" shows "B123". Without a '#',
        // bookingCode stays null and the whole block, including the detail link, is skipped.
        String bookingCode[] = null;

        try {
            if (historyDetail.contains("#")) {
                bookingCode = historyDetail.split("#");
            }
            // For "A#", split drops the trailing empty field and returns one element, so
            // bookingCode[1] throws and the catch skips the rest of this block.
            if (bookingCode != null && bookingCode.length > 0) {
                ((TextView) view.findViewById(ViewIds.tvBookingCode)).setText(bookingCode[1]);

                ticketAmountView = view.findViewById(ViewIds.tvTicketAmount);
                ticketTypeView = view.findViewById(ViewIds.tvTicketType);
                TextView viewDetail = view.findViewById(ViewIds.tvViewDetail);
                // The detail screen receives the whole raw history string under HISTORY_DETAIL,
                // not just the booking code.
                viewDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), BookingTrainHistoryDetailActivity.class);
                        intent.putExtra("HISTORY_DETAIL", historyDetail);
                        startActivity(intent);
                    }
                });

                if (searchTrain != null) {
                    // The count is concatenated into a String because setText(int) would treat a
                    // bare int as a string resource id; isOneWay picks the one-way or round-trip
                    // label.
                    ticketAmountView.setText("" + searchTrain.getNumberPassenger());
                    ticketTypeView.setText(searchTrain.isOneWay() ? "Một chiều" : "Khứ hồi");
                }

            }

        } catch (Exception e) {

        }

        continueButton = (Button) view.findViewById(ViewIds.continue_button);

        // Same behavior as the back icon: home restarts as a fresh task and this activity
        // finishes.
        continueButton.setClickable(true);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentHome = new Intent(getContext(), ActivityHome.class);
                intentHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intentHome);
                getActivity().finish();
            }
        });

        // The dialog's message, button label and confirm action depend on isLoggedIn(): signed-in
        // users get a detail button that opens PromotionActivity, and others get an OK button with
        // the empty LuckyDrawCloseAction.
        luckyDrawDialog = new MessageDialog(getActivity());
        luckyDrawDialog.setTitle(getString(StringIds.lucky_draw_poup_title));
        luckyDrawDialog.setIcon(getResources().getDrawable(DrawableResources.promotion2));

        if (bookingHelper.isLoggedIn()) {
            luckyDrawDialog.setMessage(getString(StringIds.lucky_draw_poup_body_logged_in));
            luckyDrawDialog.setButtonText(getString(StringIds.view_detail));
            luckyDrawDialog.confirmButton.setOnClickListener(new MessageDialog.DialogButtonListener(luckyDrawDialog, new ActionCallback() {
                @Override
                public void onAction() {
                    Intent intent = new Intent(getActivity(), PromotionActivity.class);
                    startActivity(intent);
                }
            }));
        } else {
            luckyDrawDialog.setMessage(getString(StringIds.lucky_draw_poup_body));
            luckyDrawDialog.setButtonText(getString(StringIds.dialog_ok_button));
            luckyDrawDialog.confirmButton.setOnClickListener(new MessageDialog.DialogButtonListener(luckyDrawDialog, new LuckyDrawCloseAction()));
        }

        // Return after build view
        return view;
    }

    /**
     * Needs the host activity to be a BaseActivity, because of the cast. It hides the progress
     * dialog before any check, then returns early on a null response or an error code other than
     * "00".
     */
    @Override
    public void onSuccess(int requestId, ApiRequest request, Response2 rawResponse) {

        ((BaseActivity) getActivity()).showProgressDialog(false);

        if (rawResponse == null) return;
        final String errorCode = rawResponse.errorCode;
        if (errorCode == null || !errorCode.equals("00")) return;

        request.equals(OtpActionType.ApiEndpoint.GET_LUCKY_DRAW_LIST);
    }

    /**
     * Hides the progress dialog and does nothing else; requestId, error and the response go
     * unused.
     */
    @Override
    public void onFailure(int requestId, BaseController.ErrorCode error, Response2 rawResponse) {
        ((BaseActivity) getActivity()).showProgressDialog(false);
    }

}
