/*
 * Shows a payment receipt screen. onCreateView reads a serialized top-up result and a partner
 * inquiry response from the fragment arguments, fills the transaction, account, funding-source,
 * time, amount and package fields, and picks supplier and service labels and hidden rows from the
 * "paymentType" argument. The back icon and the finish button both restart the home activity as a
 * fresh task. It also builds a promotion MessageDialog, stored in popupDialog, whose message and
 * OK action depend on whether the session is logged in.
 */
package app.mytv.payment;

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

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.PromotionActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.dialog.MessageDialog;
import app.callback.ActionCallback;
import app.common.log.LogCategory;
import app.session.SessionManager2;
import app.util.AppHelper;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;

public class PaymentSuccessFragment  extends Fragment {


    /**
     * Used as the log tag when reading the arguments fails.
     */
    public  static final String TAG = PaymentSuccessFragment.class.getName();
    public TopupSuccess topupSuccess;

    public InquirePartnerResponse partnerResponse;
    public MessageDialog popupDialog;

    /**
     * Starts with an empty TopupSuccess, so if reading the arguments throws before reassignment,
     * the receipt fields are filled from this empty object rather than skipped.
     */
    public PaymentSuccessFragment() {
        topupSuccess = new TopupSuccess();

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(LayoutRes.kplus_fragment_payment_success, container, false);
        SessionManager2.getInstance(getActivity()).getUsername();
        SessionManager2.getInstance(getActivity()).getPhone();
        ImageView ivBack = (ImageView) view.findViewById(ViewIds.ivBack);
        
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), ActivityHome.class);
                // CLEAR_TASK together with NEW_TASK clears the existing task, so pressing back
                // from home cannot return to this receipt or the payment screens before it.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);


            }
        });
        // If this throws, the exception is logged, and topupSuccess and partnerResponse keep
        // whatever they held before the failing line.
        try {
            topupSuccess = (TopupSuccess) getArguments().getSerializable("topupSuccess");
            getArguments().getLong("sumAmount");
            partnerResponse = (InquirePartnerResponse) getArguments().getSerializable("inquirePartnerResponse");
            getArguments().getString("bankCode");
            getArguments().getInt("sumAmountGiftCard");
        }catch (Exception ex){
            AppHelper.logExceptionMessageToSinkAlt(ex, AppHelper.newBuilderFromString("====ex"), TAG, LogCategory.UI);
        }
        TextView tvTransactionId = (TextView) view.findViewById(ViewIds.tvTransactoinId);
        if (topupSuccess != null) tvTransactionId.setText(topupSuccess.getTransactionId());
        TextView tvAccountId = (TextView) view.findViewById(ViewIds.tvAccountId);
        if (partnerResponse != null) tvAccountId.setText(partnerResponse.getPaymentCode());
        TextView tvNguonTien = (TextView) view.findViewById(ViewIds.tvNguonTien);
        if (topupSuccess != null) tvNguonTien.setText(topupSuccess.getNguonTien());
        TextView tvService = (TextView) view.findViewById(ViewIds.tvService);
        TextView tvTime = (TextView) view.findViewById(ViewIds.tvTime);
        // The time shown is the device clock when the view is built, not a time carried in the
        // payment result, so recreating the view changes it.
        Date currentTime = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        String payTime = sdf.format(currentTime);
        tvTime.setText(payTime);
        String paymentType = getArguments().getString("paymentType");
        TextView tvSupplier = (TextView) view.findViewById(ViewIds.tvSupplier);
        LinearLayout priceLayout = (LinearLayout) view.findViewById(ViewIds.priceLayout);
        LinearLayout durationLayout = (LinearLayout) view.findViewById(ViewIds.durationLayout);
        LinearLayout serviceTypeLayout = (LinearLayout) view.findViewById(ViewIds.serviceTypeLayout);

        // Codes are compared ignoring case. A type matching none of the three branches keeps every
        // row visible, and the supplier and service fields are left as inflated.
        if(paymentType.equalsIgnoreCase("KPLUS")){
            tvSupplier.setText("Truyền hình K+");
            tvService.setText("Dịch vụ truyền hình");
            durationLayout.setVisibility(View.GONE);
        }else if(paymentType.equalsIgnoreCase("VTVCAB")){
            tvSupplier.setText("Truyền hình VTVCab");
            tvService.setText("Dịch vụ truyền hình");
            priceLayout.setVisibility(View.GONE);
            durationLayout.setVisibility(View.GONE);
            serviceTypeLayout.setVisibility(View.GONE);
        }else if(paymentType.equalsIgnoreCase("PRUDENTIAL")){
            tvSupplier.setText("Shinhan Finance");
            tvService.setText("Dịch vụ bảo hiểm");
            priceLayout.setVisibility(View.GONE);
            durationLayout.setVisibility(View.GONE);
            serviceTypeLayout.setVisibility(View.GONE);
        }

        // The pattern groups digits in threes and drops decimals, e.g. 150000 becomes "150,000"
        // using the default locale's grouping separator; each amount then gets the "đ" suffix.
        DecimalFormat formatter = new DecimalFormat("###,###");
        TextView tvSumAmount = (TextView) view.findViewById(ViewIds.tvSumAmount);
        TextView tvMoney = (TextView) view.findViewById(ViewIds.tvMoney);
        TextView tvDeal = (TextView) view.findViewById(ViewIds.tvDeal);
        TextView tvPromotion = (TextView) view.findViewById(ViewIds.tvPromontion);
        if(topupSuccess != null){
            StringBuilder builder = new StringBuilder();
            // The helper appends the formatted number and the suffix to the fresh builder, so each
            // field needs its own builder.
            tvSumAmount.setText(AppHelper.appendFormattedNumberToString(formatter,topupSuccess.getSumAmount(), builder, "đ"));
            StringBuilder builder1 = new StringBuilder();
            tvMoney.setText(AppHelper.appendFormattedNumberToString(formatter,topupSuccess.getMenhgia(), builder1, "đ"));
            // These two share one try, so if formatting the promotion throws, the voucher field is
            // not set either.
            try {
                tvDeal.setText((formatter.format(topupSuccess.getPromotion())) + "đ");
                tvPromotion.setText((formatter.format(topupSuccess.getVoucherValue())) + "đ");
            }catch (Exception ex){

            }
        }
        TextView tvPackageName = (TextView) view.findViewById(ViewIds.tvPackageName);
        TextView tvPackagePrice = (TextView) view.findViewById(ViewIds.tvPackagePrice);
        // The bill amount arrives as a string and must parse as an int, e.g. "250000" shows
        // "250,000đ". A non-numeric or out-of-range value leaves the price text as inflated.
        if(partnerResponse != null && partnerResponse.getBillAmount() != null){
            try {
                tvPackagePrice.setText((formatter.format(Integer.parseInt(partnerResponse.getBillAmount()))) + "đ");
            }catch (Exception e){

            }

        }


        String options = partnerResponse != null ? partnerResponse.getOptions() : null;
        if(options != null) {
            // Options are ';'-separated "key:value" entries; the first one holds the package name
            String[] optionParse = options.split(";");

            // At least three entries are required before anything is shown. For example,
            // "name:Basic;a:1;b:2" splits its first entry into ["name","Basic"] and shows "Basic".
            // A value that itself contains ':' shows only the part before its next colon.
            if (optionParse.length >=3) {
                String[] tmp = optionParse[0].split(":");
                if (tmp.length >=2) {
                    tvPackageName.setText(tmp[1]);

                }


                optionParse[1].split(":");


                optionParse[2].split(":");
            }
        }
        Button btnFinish = (Button) view.findViewById(ViewIds.continue_button);

        // Does the same as the back icon, so both exits land on a cleared home task.
        btnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), ActivityHome.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            }
        });

        btnFinish.setClickable(true);

        // A new dialog is built on every onCreateView and replaces any earlier one in the field.
        popupDialog = new MessageDialog(getActivity());
        popupDialog.setTitle(getString(StringIds.lucky_draw_poup_title));
        popupDialog.setImageDrawable(getResources().getDrawable(DrawableResources.promotion2));
        // Logged-in users get a button that opens the promotion activity through the
        // DialogButtonListener wrapper. Others get PopupDismissListener, whose callback does
        // nothing itself.
        if (SessionManager2.getInstance(getActivity()).isLoggedIn()) {
            popupDialog.setMessage(getString(StringIds.lucky_draw_poup_body_logged_in));
            popupDialog.setButtonText(getString(StringIds.view_detail));
            popupDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(popupDialog, new ActionCallback() {
                @Override
                public void onAction() {
                    Intent i = new Intent(getActivity(), PromotionActivity.class);


                    startActivity(i);
                }
            }));
        } else {
            popupDialog.setMessage(getString(StringIds.lucky_draw_poup_body));
            popupDialog.setButtonText(getString(StringIds.dialog_ok_button));
            popupDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(popupDialog, new PopupDismissListener()));
        }


        return view;
    }




}
