/*
 * Builds the payment result screen from fragment arguments: a top-up result, a fallback total and
 * QR payment content. onCreateView inflates the layout and reads the arguments. It then fills the
 * source, transaction id, fees, discounts and totals from the top-up result, and the supplier,
 * store and note rows from the QR content. Both the back arrow and the continue button leave the
 * screen by starting the home activity in a fresh task.
 */
package app.payment.detail.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.qr.fragments.QrContent2;
import app.res2.R;
import app.util.AppHelper;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PaymentSuccessFragment extends Fragment {

    /**
     * Starts as an empty result so the views have a source when no arguments are given; a supplied
     * argument replaces it, and an absent key makes it null.
     */
    public TopupSuccess topupSuccess = new TopupSuccess();

    public TextView promotionView;
    public QrContent2 qrContent;
    /**
     * Fallback total read from the "sumAmount" argument; getInt yields 0 when the key is missing.
     */
    public int sumAmount = 0;
    public DecimalFormat amountFormat = new DecimalFormat("###,###");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.hcc_fragment_payment_success, container, false);
        ImageView ivBack = (ImageView) rootView.findViewById(R.id.ivBack);
        // Starting home with NEW_TASK and CLEAR_TASK replaces the whole task, so pressing back
        // from home cannot return to this result screen.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ActivityHome.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        if (getArguments() != null) {
            topupSuccess = (TopupSuccess) getArguments().getSerializable("topupSuccess");
            getArguments().getString("customerId");
            sumAmount = getArguments().getInt("sumAmount");
            qrContent = (QrContent2) getArguments().getSerializable("qrContent");
        }
        TextView tvNguonTien = (TextView) rootView.findViewById(R.id.tvNguonTien);
        TextView tvTransactoinId = (TextView) rootView.findViewById(R.id.tvTransactoinId);
        TextView tvTime = (TextView) rootView.findViewById(R.id.tvTime);
        promotionView = (TextView) rootView.findViewById(R.id.tvPromontion);
        TextView tvFee = (TextView) rootView.findViewById(R.id.tvFee);
        TextView tvDeal = (TextView) rootView.findViewById(R.id.tvDeal);

        View llNote = rootView.findViewById(R.id.llNote);
        TextView tvNote = (TextView) rootView.findViewById(R.id.tvNote);

        TextView tvStoreName = (TextView) rootView.findViewById(R.id.tvStoreName);
        TextView tvStoreCode = (TextView) rootView.findViewById(R.id.tvStoreCode);

        // The shown time is the device clock at view creation, in day/month/year and 24-hour
        // hours:minutes, not a time taken from the result.
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        tvTime.setText(sdf.format(date));

        if (topupSuccess != null) {
            tvNguonTien.setText(topupSuccess.getNguonTien());
            tvTransactoinId.setText(topupSuccess.getTransactionId());
            tvDeal.setText(AppHelper.appendFormattedNumberToString(amountFormat, topupSuccess.getPromotion(), new StringBuilder(), "đ"));
            // Any fee text other than null, empty, "0" or the free label is shown as given in the
            // primary colour; every other case shows the free label in green, so a "0" fee reads
            // as free.
            if (topupSuccess.getFee() != null && !topupSuccess.getFee().equals("") && !topupSuccess.getFee().equals("0") && !topupSuccess.getFee().equals("Miễn phí")) {
                tvFee.setText(topupSuccess.getFee());
                tvFee.setTextColor(getResources().getColor(R.color.colorTextPrimary));

            } else {
                tvFee.setText("Miễn phí");
                tvFee.setTextColor(getResources().getColor(R.color.green));

            }

            // A failure reading or formatting the voucher value is swallowed, leaving the
            // promotion view as the layout defines it.
            try {

                int maGiaGiam = this.topupSuccess.getVoucherValue();
                this.promotionView.setText(amountFormat.format(maGiaGiam) + "đ");
            } catch (Exception e) {

            }
        }


        TextView customerTitle = (TextView) rootView.findViewById(R.id.customerTitle);
        TextView tvSupplier = (TextView) rootView.findViewById(R.id.tvSupplier);
        TextView tvCustomerName = (TextView) rootView.findViewById(R.id.customerName);
        TextView tvSumAmount = (TextView) rootView.findViewById(R.id.tvSumAmount);
        TextView tvMoney = (TextView) rootView.findViewById(R.id.tvMoney);
        View llBillId = rootView.findViewById(R.id.llBillId);


        // Without QR content the supplier, customer, store and note rows keep their layout
        // defaults.
        if (this.qrContent != null) {
            tvSupplier.setText(this.qrContent.supplierName);
            tvCustomerName.setText(this.qrContent.customerName);
            tvStoreName.setText(this.qrContent.storeName);
            tvStoreCode.setText(this.qrContent.storeCode);
            // Bill type "0012" shows the bill row and "0011" hides it; any other type leaves its
            // layout visibility.
            if (this.qrContent.billType.equalsIgnoreCase("0012")) {
                llBillId.setVisibility(View.VISIBLE);
            } else if (this.qrContent.billType.equalsIgnoreCase("0011")) {
                llBillId.setVisibility(View.GONE);
            }
            // A null or empty note hides the note row entirely.
            if (!TextUtils.isEmpty(this.qrContent.note)) {
                llNote.setVisibility(View.VISIBLE);
                tvNote.setText(this.qrContent.note);
            } else llNote.setVisibility(View.GONE);

        }


        // Totals come from the result first; if that throws, for example because the result is
        // null after a missing argument, both views fall back to the sumAmount argument, so 50000
        // shows as 50,000đ in each under comma grouping.
        try {
            tvSumAmount.setText(amountFormat.format(topupSuccess.getSumAmount()) + "đ");
            tvMoney.setText(amountFormat.format(topupSuccess.getMenhgia()) + "đ");
        } catch (Exception e) {
            tvSumAmount.setText(AppHelper.appendFormattedNumberToString(amountFormat, sumAmount, new StringBuilder(), "đ"));
            tvMoney.setText(AppHelper.appendFormattedNumberToString(amountFormat, sumAmount, new StringBuilder(), "đ"));
        }

        Button btnContinue = (Button) rootView.findViewById(R.id.continue_button);
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ActivityHome.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        return rootView;
    }
}
