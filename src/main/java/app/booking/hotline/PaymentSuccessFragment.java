/*
 * Shows a payment receipt screen from a QrContent2 and an optional TopupSuccess passed in the
 * fragment arguments. onCreateView first reads the arguments. It then fills the supplier, customer
 * code and '#'-split pack fields from the scanned content, and after that the amounts, fee,
 * promotion and transaction id from the top-up result. The back icon and the continue button both
 * start ActivityHome in a cleared task, which drops the payment screens from the back stack.
 */
package app.booking.hotline;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.qr.fragments.QrContent2;
import app.res2.AppResources;
import app.util.AppHelper;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PaymentSuccessFragment extends Fragment{
    public QrContent2 qrContent;
    /**
     * Starts as an empty result so the amount rows still render when the arguments carry no
     * "topupSuccess" entry.
     */
    public TopupSuccess topupSuccess = new TopupSuccess();
    public DecimalFormat amountFormat;

    public PaymentSuccessFragment(){
        // Groups digits by thousands with no decimals, using the default locale's separator. For
        // example, 1500000 becomes "1,500,000" under an English locale.
        amountFormat = new DecimalFormat("###,###");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(AppResources.LayoutRes.qr_code_mytv_fragment_payment_success, container, false);

        ImageView ivBack = (ImageView) view.findViewById(AppResources.ViewIds.ivBack);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ActivityHome.class);
                // NEW_TASK together with CLEAR_TASK ends the current task before ActivityHome
                // starts, so Back cannot return to this receipt.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });

        if (getArguments() != null){
            qrContent = (QrContent2) getArguments().getSerializable("qrContent");
            InquirePartnerElectricResponse inquirePartnerElectricResponse = (InquirePartnerElectricResponse) getArguments().getSerializable("inquirePartnerElectricResponse");
            // The stored result is replaced only when the key holds a value, so a missing key
            // keeps the default object rather than null.
            if (getArguments().getSerializable("topupSuccess") != null){
                topupSuccess = (TopupSuccess) getArguments().getSerializable("topupSuccess");
            }
        }
        TextView tvSumAmount = (TextView)  view.findViewById(AppResources.ViewIds.tvSumAmount);
        TextView tvNguonTien = (TextView)  view.findViewById(AppResources.ViewIds.tvNguonTien);
        TextView tvMoney = (TextView)  view.findViewById(AppResources.ViewIds.tvMoney);
        TextView tvFee = (TextView)  view.findViewById(AppResources.ViewIds.tvFee);
        TextView tvDeal = (TextView)  view.findViewById(AppResources.ViewIds.tvDeal);
        TextView tvPromotion = (TextView)  view.findViewById(AppResources.ViewIds.tvPromontion);
        TextView tvTransactoinId = (TextView)  view.findViewById(AppResources.ViewIds.tvTransactoinId);
        TextView tvPackName = (TextView) view.findViewById(AppResources.ViewIds.tvPackName);
        // The receipt time is the device clock when the view is built, formatted as day/month/year
        // with 24-hour hours and minutes. It is not a time taken from the payment result.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        TextView tvTime = (TextView) view.findViewById(AppResources.ViewIds.tvTime);
        tvTime.setText(sdf.format(new Date()));

        TextView tvSupplier = (TextView)  view.findViewById(AppResources.ViewIds.tvSupplier);
        tvSupplier.setText(qrContent.supplier);
        TextView tvCustomerCode = (TextView)  view.findViewById(AppResources.ViewIds.tvCustomerCode);
        tvCustomerCode.setText(qrContent.customerCode);
        // '#'-separated: [1] province, [2] pack, [3] month, [5] pack name (optional)
        String[] packInfo = qrContent.packInfo.split("#");
        TextView tvAddress = (TextView) view.findViewById(AppResources.ViewIds.tvProvince);
        tvAddress.setText(packInfo[1]);
        TextView tvPack = (TextView) view.findViewById(AppResources.ViewIds.tvPack);
        tvPack.setText(packInfo[2]);
        TextView tvMonth = (TextView) view.findViewById(AppResources.ViewIds.tvMonth);
        tvMonth.setText(packInfo[3]);
        // Index 5 is read only when the split gave at least six parts, while indexes 1 to 3 are
        // always read.
        if (packInfo.length > 5){
            tvPackName.setText(packInfo[5]);
        }
        if (topupSuccess != null) {
            // The total and the promotion go through AppHelper with the shared formatter and the
            // "đ" suffix.
            tvSumAmount.setText(AppHelper.appendFormattedNumberToString(amountFormat, topupSuccess.getSumAmount(), new StringBuilder(), "đ"));
            tvNguonTien.setText(topupSuccess.getNguonTien());
            // The paid amount comes from the scanned content rather than the result. Long.valueOf
            // turns it into a number for the formatter, so "120000" shows as "120,000đ" under
            // English grouping.
            tvMoney.setText(String.format("%sđ", amountFormat.format(Long.valueOf(qrContent.amount))));
            tvTransactoinId.setText(topupSuccess.getTransactionId());
            tvDeal.setText(AppHelper.appendFormattedNumberToString(amountFormat, topupSuccess.getPromotion(), new StringBuilder(), "đ"));
            // The fee counts as free when it is null, empty, "0" or already the "Miễn phí" label.
            // In that case the label is shown in green. Any other value is shown as given, in the
            // primary text colour.
            if(topupSuccess.getFee() == null || topupSuccess.getFee().equals("") || topupSuccess.getFee().equals("0") || topupSuccess.getFee().equals("Miễn phí")){
                tvFee.setText("Miễn phí");
                tvFee.setTextColor(getResources().getColor(AppResources.ColorResources.green));
            }else {
                tvFee.setText(topupSuccess.getFee());
                tvFee.setTextColor(getResources().getColor(AppResources.ColorResources.colorTextPrimary));
            }
            // Any exception from reading or formatting the voucher value is swallowed, which
            // leaves tvPromotion with its layout text.
            try {
                int tongKM = topupSuccess.getVoucherValue();
                tvPromotion.setText(String.format("%sđ", amountFormat.format(tongKM)));
            }
            catch (Exception e){
            }
        }
        Button button = (Button) view.findViewById(AppResources.ViewIds.continue_button);
        // The continue button navigates the same way as the back icon.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ActivityHome.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        return view;
    }
}
