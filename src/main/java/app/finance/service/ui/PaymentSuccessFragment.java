/*
 * Builds the receipt screen shown after a bill payment succeeds, filling its labels from the
 * serializable topup and partner-inquiry objects passed in the fragment arguments. All the work
 * happens in onCreateView: it inflates the layout, reads the arguments inside a try block, then
 * sets each label. Labels derived from the partner response are skipped when no partner response
 * was supplied. Both the back arrow and the continue button open the home activity as the root of
 * a fresh task. A lucky-draw dialog is also prepared, and its button text and dismiss action
 * depend on whether the session is logged in.
 */
package app.finance.service.ui;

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

import app.common.log.LogCategory;
import app.session.SessionManager2;
import app.util.AppHelper;
import app.dialog.MessageDialog;
import app.dialog.MessageDialog.DialogButtonListener;
import app.widget.dialog.popup.callback.ActionCallback;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.PromotionActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import resources.R;

/**
 * Holds the objects read from the arguments in fields, so the view-building code and the listeners
 * can reach them after the try block.
 */
public class PaymentSuccessFragment extends Fragment {
    public static final String TAG = PaymentSuccessFragment.class.getName();
    public InquirePartnerResponse partnerResponse;
    public MessageDialog luckyDrawPopup;
    /**
     * Starts as an empty object, so the label calls below still have a value when argument reading
     * throws before this field is reassigned.
     */
    public TopupSuccess topupSuccess = new TopupSuccess();

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.finance_fragment_payment_success, container, false);
        SessionManager2.getInstance(getActivity()).getUsername();
        SessionManager2.getInstance(getActivity()).getPhone();
        ImageView ivBack = (ImageView) view.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ActivityHome.class);
                // Clearing the task removes every activity in it, including this fragment's host,
                // so pressing Back from the home screen cannot return to this receipt.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });

        // Any failure here, such as absent arguments or a failed cast, is logged, and the fields
        // keep their earlier values.
        try {
            topupSuccess = (TopupSuccess) getArguments().getSerializable("topupSuccess");
            getArguments().getLong("sumAmount");
            partnerResponse = (InquirePartnerResponse) getArguments().getSerializable("inquirePartnerResponse");
            getArguments().getString("bankCode");
            getArguments().getInt("sumAmountGiftCard");
        } catch (Exception ex) {
            AppHelper.logExceptionMessageToSinkAlt(ex, AppHelper.newBuilderFromString("====ex"), TAG, LogCategory.UI);
        }


        TextView txtTransactionId = (TextView) view.findViewById(R.id.tvTransactoinId);
        txtTransactionId.setText(topupSuccess.getTransactionId());

        TextView txtStatus = (TextView) view.findViewById(R.id.tvAccountId);
        if (null != partnerResponse) {
            txtStatus.setText(partnerResponse.getPaymentCode());
        }


        TextView txtUsername = (TextView) view.findViewById(R.id.tvCustomerName);

        TextView txtMsisdn = (TextView) view.findViewById(R.id.tvNguonTien);
        txtMsisdn.setText(topupSuccess.getNguonTien());

        TextView txtRefNo = (TextView) view.findViewById(R.id.tvService);

        TextView txtDate = (TextView) view.findViewById(R.id.tvTime);
        // The time shown is when the view is built, not a time taken from the transaction,
        // formatted as day/month/year with a 24-hour clock.
        txtDate.setText(new SimpleDateFormat("dd/MM/yyyy HH:mm").format(new Date()));

        if (null != getArguments()) {
            getArguments().getString("paymentType");
        }

        TextView txtSupplier = (TextView) view.findViewById(R.id.tvSupplier);

        LinearLayout priceLayout = (LinearLayout) view.findViewById(R.id.priceLayout);
        LinearLayout durationLayout = (LinearLayout) view.findViewById(R.id.durationLayout);
        LinearLayout serviceTypeLayout = (LinearLayout) view.findViewById(R.id.serviceTypeLayout);

        // The receipt is fixed to a single provider: the service-type and duration rows are
        // hidden, and the supplier and service labels get the same literal name.
        serviceTypeLayout.setVisibility(View.GONE);
        txtSupplier.setText("FE Credit");
        txtRefNo.setText("FE Credit");
        durationLayout.setVisibility(View.GONE);

        // Groups thousands with the default locale's separator, so 1500000 becomes 1,500,000 in an
        // English locale, and the dong sign is appended after the number.
        DecimalFormat formatter = new DecimalFormat("###,###");

        TextView txtSumAmount = (TextView) view.findViewById(R.id.tvSumAmount);
        txtSumAmount.setText(AppHelper.appendFormattedNumberToString(formatter, topupSuccess.getSumAmount(), new StringBuilder(), "đ"));

        TextView txtPromotion = (TextView) view.findViewById(R.id.tvPromontion);
        txtPromotion.setText(AppHelper.appendFormattedNumberToString(formatter, topupSuccess.getPromotion(), new StringBuilder(), "đ"));

        TextView txtPackageName = (TextView) view.findViewById(R.id.tvPackageName);
        TextView txtPackgePrce = (TextView) view.findViewById(R.id.tvPackagePrice);
        // The bill amount arrives as text. A value that does not parse as an int, such as one with
        // separators or one above Integer.MAX_VALUE, is caught and ignored, which leaves the price
        // label at its layout default.
        if (null != partnerResponse && null != partnerResponse.getBillAmount()) {
            try {
                int price = Integer.parseInt(partnerResponse.getBillAmount());
                String text = formatter.format(price) + "đ";
                txtPackgePrce.setText(text);
            } catch (Exception ex) {
            }
        }

        // The customer name is the value after ':' in the first " - " separated option
        String options = null != partnerResponse ? partnerResponse.getOptions() : null;
        String data = "";
        // Without a ':' in the first segment the name is left empty. Only the text between the first and second ':' is
        // kept, e.g. "Name: ABC - Due: 5" gives "ABC".
        if (null != options) {
            // split takes a regex, but " - " contains no special characters, so it matches
            // literally. Input without the separator yields one element, so ops[0] always exists,
            // even for an empty string.
            String[] ops = options.split(" - ");
            data = ops[0].trim();
            String[] parts = data.split(":");
            data = parts.length > 1 ? parts[1].trim() : "";
        }
        txtUsername.setText(data);

        Button btnContinute = (Button) view.findViewById(R.id.continue_button);
        btnContinute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ActivityHome.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        btnContinute.setClickable(true);

        // The dialog is only configured here, and its action button's behaviour is chosen by login
        // state.
        luckyDrawPopup = new MessageDialog(getActivity());
        luckyDrawPopup.setTitle(getString(R.string.lucky_draw_poup_title));
        luckyDrawPopup.setImage(getResources().getDrawable(R.drawable.promotion2));


        DialogButtonListener listener;
        // A logged-in user gets a view-detail button whose dismiss callback opens the promotion
        // screen. Anyone else gets an OK button whose callback does nothing.
        if (SessionManager2.getInstance(getActivity()).isLoggedIn()) {
            luckyDrawPopup.setBodyText(getString(R.string.lucky_draw_poup_body_logged_in));
            luckyDrawPopup.setButtonText(getString(R.string.view_detail));
            ActionCallback actionCallback = new ActionCallback() {
                @Override
                public void onDismiss() {
                    Intent intent = new Intent(getActivity(), PromotionActivity.class);
                    startActivity(intent);
                }
            };
            listener = new DialogButtonListener(luckyDrawPopup, actionCallback);
        } else {
            luckyDrawPopup.setBodyText(getString(R.string.lucky_draw_poup_body));
            luckyDrawPopup.setButtonText(getString(R.string.dialog_ok_button));
            ActionCallback actionCallback = new PopupDismissAction();
            listener = new MessageDialog.DialogButtonListener(luckyDrawPopup, actionCallback);
        }
        // setOnClickListener replaces any earlier listener on that button, so the listener chosen
        // above is the one that runs.
        luckyDrawPopup.actionButton.setOnClickListener(listener);
        return view;
    }
}
