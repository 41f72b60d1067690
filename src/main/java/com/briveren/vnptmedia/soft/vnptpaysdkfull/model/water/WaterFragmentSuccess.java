/*
 * Shows the receipt screen after a water bill payment. onCreateView first reads the payment
 * result, customer code, water company, inquiry response and total from the fragment arguments,
 * then fills the receipt views and wires the navigation buttons. When arguments lack a customer
 * code or company, they are taken from the inquiry response and from AppConstants.waterCompanies.
 * Logged-in users get the auto-pay, back-home and pay-again row instead of the continue button.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.BillDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.water.WaterActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

import androidx.fragment.app.FragmentTransaction;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.util.AppHelper;
import app.util2.AppConstants;
import app.session.SessionManager2;
import app.autopay.ui.AutoPayRegisterFragment;
import app.res2.ColorResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;

public class WaterFragmentSuccess extends Fragment  {
    /**
     * Views looked up in onCreateView; lnFlowAutopay is made visible only for logged-in users.
     */
    public CustomTextView tvPromontion, tvFee;
    public CustomTextView customerTitle;
    public CustomTextView tvAccountId;
    public LinearLayout lnFlowAutopay, lnBackHome, lnAutoPay, lnPayAgain;

    /**
     * Becomes null if the "customerId" argument is absent, which is why the account view
     * substitutes an empty string.
     */
    public String customerId = "";
    public InquirePartnerElectricResponse mInquirePartnerWaterResponse;

    /**
     * Replaced by the "topupSuccess" argument, which may be null, so every later use is guarded or
     * wrapped in a try.
     */
    public TopupSuccess mTopupSuccess = new TopupSuccess();
    /**
     * Reads 0 when the "sumAmount" argument is missing; used as the fallback figure for both the
     * total and the money views.
     */
    public int mSumAmount = 0;
    /**
     * Groups thousands with the default locale's separator, e.g. 150000 becomes "150,000" under an
     * English locale, before "đ" is appended.
     */
    public DecimalFormat nft = new DecimalFormat("###,###");

    /**
     * Taken from arguments, or looked up by provider code while bill details are shown.
     */
    public WaterCompany mWaterCompany;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Arguments must be read before any view is filled, because every text below depends on
        // them.
        View view = inflater.inflate(
                LayoutRes.water_fragment_payment_success, container, false);
        ImageView ivBack = view.findViewById(ViewIds.ivBack);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NEW_TASK with CLEAR_TASK leaves the home activity as the only one in the new
                // task.
                startActivity(new Intent(getActivity(), ActivityHome.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
        });

        if (getArguments() != null) {
            mTopupSuccess = (TopupSuccess) getArguments().getSerializable("topupSuccess");
            customerId = getArguments().getString("customerId");
            mWaterCompany = (WaterCompany) getArguments().getSerializable("waterCompany");
            mInquirePartnerWaterResponse = (InquirePartnerElectricResponse) getArguments().getSerializable("inquirePartnerWaterResponse");
            // Example: an empty "customerId" argument with an inquiry response falls back to that
            // response's payment code.
            if (TextUtils.isEmpty(customerId) && mInquirePartnerWaterResponse != null) {
                customerId = mInquirePartnerWaterResponse.getPaymentCode();
            }
            mSumAmount = getArguments().getInt("sumAmount");
        }

        TextView nguonTien = view.findViewById(ViewIds.tvNguonTien);
        TextView tvCodePayment = view.findViewById(ViewIds.tvTransactoinId);
        TextView tvTime = view.findViewById(ViewIds.tvTime);
        tvPromontion = view.findViewById(ViewIds.tvPromontion);
        // Local view only; the tvFee field is left unassigned
        TextView tvFee = (CustomTextView) view.findViewById(ViewIds.tvFee);

        // The receipt time is the device clock when the view is created, not a time returned by
        // the server.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        String currentDateTime = sdf.format(new Date());

        tvTime.setText(currentDateTime);

        TextView tvDeal = view.findViewById(ViewIds.tvDeal);
        TextView tvMoney = view.findViewById(ViewIds.tvMoney);

        if (mTopupSuccess != null) {

            nguonTien.setText(mTopupSuccess.getNguonTien());
            tvCodePayment.setText(mTopupSuccess.getTransactionId());
            tvDeal.setText(AppHelper.appendFormattedNumberToString(nft, mTopupSuccess.getPromotion(), new StringBuilder(), "đ"));

            // The fee is shown as given only when it is non-empty and neither "0" nor the label
            // "Miễn phí"; for example "0" shows "Miễn phí" in green.
            if (mTopupSuccess.getFee() != null && !mTopupSuccess.getFee().equals("") && !mTopupSuccess.getFee().equals("0") && !mTopupSuccess.getFee().equals("Miễn phí")) {
                tvFee.setText(mTopupSuccess.getFee());
                tvFee.setTextColor(getResources().getColor(ColorResources.colorTextPrimary));
            } else {
                tvFee.setText("Miễn phí");
                tvFee.setTextColor(getResources().getColor(ColorResources.green));
            }

            // Any exception here leaves the promotion view with its layout text.
            try {
                int promotionNumber = mTopupSuccess.getVoucherValue();
                tvPromontion.setText(nft.format(promotionNumber) + "đ");
            } catch (Exception ex) {

            }
        }


        customerTitle = view.findViewById(ViewIds.customerTitle);
        tvAccountId = view.findViewById(ViewIds.tvAccountId);
        final TextView tv_supplier = view.findViewById(ViewIds.tvSupplier);
        final TextView customer_name = view.findViewById(ViewIds.customerName);
        final TextView waterBillDate = view.findViewById(ViewIds.waterBillDate);
        final TextView tvSumAmount = view.findViewById(ViewIds.tvSumAmount);

        if (mWaterCompany != null) {
            customerTitle.setText(mWaterCompany.getCompanySearchQuery());
            // For one fixed company code, a fixed two-line name replaces getCompanyName.
            String waterCompanyName = mWaterCompany.getCompanyCode().equals("DOWASEN") ? "Example Water Utility\nJoint Stock Company" : mWaterCompany.getCompanyName();
            tv_supplier.setText(waterCompanyName);
        }

        tvAccountId.setText(customerId == null ? "" : customerId);

        // Customer name, bill month, total and money are filled only when an inquiry response
        // exists; the last three also need at least one bill detail.
        if(mInquirePartnerWaterResponse != null){
            customer_name.setText(mInquirePartnerWaterResponse.getNameCustomer());
            if(mInquirePartnerWaterResponse.getBillDetails() != null && mInquirePartnerWaterResponse.getBillDetails().size() > 0) {

                DecimalFormat nft = new DecimalFormat("###,###");
                String waterMonth;

                // Picks the first company whose code matches the response's provider code,
                // ignoring case; stays null when none matches.
                if(mWaterCompany == null) {
                    for (WaterCompany waterCompany : AppConstants.waterCompanies) {
                        if (waterCompany.getCompanyCode().equalsIgnoreCase(mInquirePartnerWaterResponse.getServiceProviderCode())) {
                            mWaterCompany = waterCompany;
                            break;
                        }
                    }
                }
                // Company type "2" lists every bill month, one per line with no trailing newline,
                // e.g. months A and B give "Tháng A\nTháng B".
                if(mWaterCompany != null && mWaterCompany.getCompanyType() != null && mWaterCompany.getCompanyType().equalsIgnoreCase("2")){
                    StringBuilder sb = new StringBuilder();
                    if(mInquirePartnerWaterResponse.getBillDetails() != null) {
                        for (int i = 0; i < mInquirePartnerWaterResponse.getBillDetails().size(); i++) {
                            BillDetail billDetail = mInquirePartnerWaterResponse.getBillDetails().get(i);
                            String periodMonth = billDetail.getPeriodMonth();
                            sb.append(AppHelper.newBuilderFromString("Tháng ").append(periodMonth).toString());
                            if(i < mInquirePartnerWaterResponse.getBillDetails().size() -1){
                                sb.append("\n");
                            }
                        }
                    }
                    waterMonth = sb.toString();
                    waterBillDate.setText(waterMonth);
                } else {
                    // Other company types show only the first bill's month; a null first entry
                    // leaves the date view unchanged.
                    BillDetail billDetail = mInquirePartnerWaterResponse.getBillDetails().get(0);
                    if(billDetail != null) {
                        waterMonth = AppHelper.newBuilderFromString("Tháng ").append(billDetail.getPeriodMonth()).toString();
                        waterBillDate.setText(waterMonth);
                    }
                }

                // If formatting the payment result's total throws, for example because
                // mTopupSuccess is null, the "sumAmount" argument is shown instead.
                try {
                    tvSumAmount.setText(nft.format(mTopupSuccess.getSumAmount()) + "đ");
                }catch (Exception ex){
                    tvSumAmount.setText(AppHelper.appendFormattedNumberToString(nft, mSumAmount, new StringBuilder(), "đ"));
                }

                // The fallback here is also mSumAmount, so without a payment result the money and
                // total views show the same figure.
                try {
                    tvMoney.setText(nft.format(mTopupSuccess.getMenhgia()) + "đ");
                }catch (Exception ex){
                    tvMoney.setText(AppHelper.appendFormattedNumberToString(nft, mSumAmount, new StringBuilder(), "đ"));
                }

            }
        }

        Button continueButton = view.findViewById(ViewIds.continue_button);
        // Shown only to users who are not logged in; it returns home with the task cleared.
        continueButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ActivityHome.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);

            }
        });

        // A throw anywhere in this block skips the remaining wiring and the login-based visibility
        // switch, leaving both controls as the layout defines them.
        try {
            lnFlowAutopay = view.findViewById(ViewIds.lnFlowAutopay);
            lnBackHome = view.findViewById(ViewIds.lnBackHome);
            lnBackHome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), ActivityHome.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    // Finishing the hosting activity after starting home ensures it does not
                    // remain behind.
                    getActivity().finish();
                }
            });

            lnAutoPay = view.findViewById(ViewIds.lnAutoPay);
            lnAutoPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens auto-pay registration in the ViewIds.fragment container with this
                    // screen on the back stack; the customer code is passed only when it is
                    // non-empty.
                    Fragment mFragment = new AutoPayRegisterFragment();
                    Bundle arguments = new Bundle();
                    arguments.putSerializable("response", mInquirePartnerWaterResponse);
                    arguments.putSerializable("waterCompany", mWaterCompany);
                    if (customerId != null && !TextUtils.isEmpty(customerId)) {
                        arguments.putString("customerId", customerId);
                    }
                    mFragment.setArguments(arguments);
                    FragmentTransaction fragmentTransaction = getActivity()
                            .getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.addToBackStack((String) null);
                    fragmentTransaction.replace(
                            ViewIds.fragment,
                            mFragment, null);
                    fragmentTransaction.commit();
                }
            });

            lnPayAgain = view.findViewById(ViewIds.lnPayAgain);
            lnPayAgain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Restarts the water flow in a fresh task, passing FROM_SUCCESS true and the
                    // current company.
                    Intent intent = new Intent(getActivity(), WaterActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("FROM_SUCCESS", true);
                    intent.putExtra("waterCompany", mWaterCompany);
                    startActivity(intent);
                    getActivity().finish();
                }
            });

            // Chooses between the continue button and the auto-pay row from the session's login
            // state.
            if (SessionManager2.getInstance(getActivity()).isLoggedIn()) {
                continueButton.setVisibility(View.GONE);
                lnFlowAutopay.setVisibility(View.VISIBLE);
            } else {
                continueButton.setVisibility(View.VISIBLE);
                lnFlowAutopay.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
        }
        return view;
    }
}
