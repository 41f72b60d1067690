/*
 * Shows the receipt for a completed payment, filling labels from the topupSuccess and
 * urlRedirectResponse arguments and from the current time. Amounts get thousands grouping and a đ
 * suffix. When values are missing or unparsable, the affected labels keep their layout text and
 * the rest of the screen still shows. The back arrow and the continue button both start home as
 * the root of a new task.
 */
package app.payment.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vntrip.VnTripGetUrlRedirectResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.common.log.Logger.LogCategory;
import app.res2.AppResources;
import app.util.AppHelper;

public class VnTripSuccessFragment extends Fragment {

    public static final String TAG = VnTripSuccessFragment.class.getName();

    /**
     * Assigned only inside the inner try while topupSuccess is shown; it stays null otherwise.
     */
    public TextView moneyText;
    /**
     * This default instance is kept when the argument is absent.
     */
    public TopupSuccess topupSuccess = new TopupSuccess();
    public CustomTextView bookingCodeText;
    public CustomTextView supplierText;
    public VnTripGetUrlRedirectResponse urlRedirectResponse;
    /**
     * Groups thousands with the default locale's separator and shows no decimals; for example,
     * 1500000 becomes 1,500,000 under an English locale.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(AppResources.LayoutRes.vntrip_fragment_success, container, false);

        ImageView ivBack = view.findViewById(AppResources.IdRes.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the task means Back from home cannot return to this receipt.
                Intent intent = new Intent(getActivity(), ActivityHome.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });

        // Each argument replaces its field only when present: topupSuccess keeps its default and
        // urlRedirectResponse stays null otherwise.
        if (getArguments() != null) {
            if (getArguments().getSerializable("topupSuccess") != null) {
                topupSuccess = (TopupSuccess) getArguments().getSerializable("topupSuccess");
            }
            if (getArguments().getSerializable("urlRedirectResponse") != null) {
                urlRedirectResponse = (VnTripGetUrlRedirectResponse) getArguments().getSerializable("urlRedirectResponse");
            }
        }

        bookingCodeText = (CustomTextView) view.findViewById(AppResources.IdRes.tvBookingCode);
        CustomTextView tvDebitAmount = (CustomTextView) view.findViewById(AppResources.IdRes.tvDebitAmount);
        supplierText = (CustomTextView) view.findViewById(AppResources.IdRes.tvSupplier);

        String supplier = getResources().getString(AppResources.StringRes.vn_trip_title);
        supplierText.setText(supplier);

        TextView sumAmountText = view.findViewById(AppResources.IdRes.tvSumAmount);
        TextView tvTransAmount = (TextView) view.findViewById(AppResources.IdRes.tvTransAmount);
        TextView tvNguonTien = (TextView) view.findViewById(AppResources.IdRes.tvNguonTien);
        TextView tvTransactoinId = (TextView) view.findViewById(AppResources.IdRes.tvTransactoinId);
        TextView tvTime = (TextView) view.findViewById(AppResources.IdRes.tvTime);
        TextView tvPromontionText = (CustomTextView) view.findViewById(AppResources.IdRes.tvPromontion);
        TextView tvFeeText = (CustomTextView) view.findViewById(AppResources.IdRes.tvFee);
        // The shown time is the device clock when the view is created, not a value from the
        // response.
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        String currentDateandTime = formatter.format(new Date());
        tvTime.setText(currentDateandTime);

        // A failure in this outer try, such as a non-numeric transAmount, is logged and skips
        // every later label in the block.
        try {
            if (urlRedirectResponse != null) {
                bookingCodeText.setText(urlRedirectResponse.getOrderNumber());
                // transAmount is a string parsed as an int, so 250000 shows as 250,000đ; text or
                // values beyond int range throw.
                tvTransAmount.setText(amountFormat.format(Integer.parseInt(urlRedirectResponse.getTransAmount())) + "đ");
            }
            if (topupSuccess != null) {
                try {
                    moneyText = (TextView) view.findViewById(AppResources.IdRes.tvMoney);
                    // Paid total is the sum minus promotion minus voucher, e.g. 500000 minus 20000
                    // minus 30000 gives 450,000đ. Failures in this inner try are dropped silently,
                    // and the labels below still fill.
                    sumAmountText.setText(amountFormat.format(topupSuccess.getSumAmount()
                            - topupSuccess.getPromotion()
                            - topupSuccess.getVoucherValue()) + "đ");

                    TextView tvDealText = (TextView) view.findViewById(AppResources.IdRes.tvDeal);
                    tvDealText.setText(amountFormat.format(topupSuccess.getPromotion()) + "đ");

                    moneyText.setText(amountFormat.format(topupSuccess.getSumAmount()) + "đ");
                } catch (Exception ex) {
                }

                tvNguonTien.setText(topupSuccess.getNguonTien());
                tvTransactoinId.setText(topupSuccess.getTransactionId());

                try {
                    int voucherValue = topupSuccess.getVoucherValue();
                    tvPromontionText.setText(amountFormat.format(voucherValue) + "đ");
                } catch (Exception ex) {
                }

                // A null, empty or "0" fee, or one already equal to the free label, shows the free
                // label in green; any other fee text is shown as given in the primary text color.
                if (topupSuccess.getFee() != null && !topupSuccess.getFee().equals("") && !topupSuccess.getFee().equals("0") && !topupSuccess.getFee().equals("Miễn phí")) {
                    tvFeeText.setText(topupSuccess.getFee());
                    tvFeeText.setTextColor(getResources().getColor(AppResources.ColorRes.colorTextPrimary));
                } else {
                    tvFeeText.setText("Miễn phí");
                    tvFeeText.setTextColor(getResources().getColor(AppResources.ColorRes.green));
                }

            }
        } catch (Exception ex) {
            AppHelper.logExceptionMessageToSinkAlt(ex, new StringBuilder("exception = "), TAG, LogCategory.UI);
        }

        Button continueButton = (Button) view.findViewById(AppResources.IdRes.continue_button);
        continueButton.setClickable(true);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), ActivityHome.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);

                // Unlike the back arrow, continue also finishes the current activity after
                // starting home.
                getActivity().finish();
            }
        });

        return view;
    }
}
