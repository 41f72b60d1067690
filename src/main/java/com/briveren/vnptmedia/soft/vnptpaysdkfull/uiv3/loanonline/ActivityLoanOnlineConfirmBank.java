/*
 * Shows the loan offer terms from a CreateLoanResponseData extra, read together with a
 * LoanDataInfo extra, and lets the user confirm through a ConfirmBankOtpListener built with this
 * activity. onCreate sets up the title bar and policy link, reads both extras, fills the amount,
 * term, account, repayment, rate, currency and purpose labels from the response data, and enables
 * the continue button.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loanonline;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ScrollView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.CreateLoanResponseData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.LoanDataInfo;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.SiginSigup.ActivityPolicyView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import java.text.DecimalFormat;

import app.session.SessionManager2;
import app.loan.listeners.ConfirmBankOtpListener;

import res.app.sdk.ui.main.R;

public class ActivityLoanOnlineConfirmBank extends BaseActivity {
    public DecimalFormat amountFormat = new DecimalFormat("###,###");
    public UIV3NavigationBar navigationBar;
    public UIV3Button continueButton;
    public UIV3TextView policyText;
    public LoanDataInfo loanDataInfo;
    /**
     * Offer terms returned by the create-loan call; every label on this screen is filled from it.
     */
    public CreateLoanResponseData loanResponseData;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_online_confirm_bank);

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        navigationBar = findViewById(R.id.navigation);
        navigationBar.setTittle("Xác Nhận Vay Vốn");
        navigationBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        policyText = findViewById(R.id.text_policy);
        setupPolicyText();

        loanDataInfo = (LoanDataInfo) getIntent().getSerializableExtra("loanDataInfo");
        // Both extras use the same keys the confirmation screen puts on its OTP intent; the
        // response data is required, since the first label dereferences it.
        loanResponseData = (CreateLoanResponseData) getIntent().getSerializableExtra("createLoanResponseData");

        String userId = SessionManager2.getInstance(this).getUserId();
        String phoneE = SessionManager2.getInstance(this).getPhone();
        String fullname = SessionManager2.getInstance(this).getUsername();
        String idCard = SessionManager2.getInstance(this).getIdNumber();

        ScrollView scrollView = findViewById(R.id.scroll);
        UIV3TextView tvLoanAmount = findViewById(R.id.tvLoanAmount);
        // Only the amount is grouped by amountFormat, e.g. 5000000 shows as 5,000,000 đ in an
        // English locale; term, dates, rate and other terms are shown as stored in the response
        // data.
        tvLoanAmount.setText(amountFormat.format(loanResponseData.getAmount()) + " đ");

        UIV3TextView tvMonthAmount = findViewById(R.id.tvMonthAmount);
        tvMonthAmount.setText(loanResponseData.getLoanTerm() +" Tháng");

        UIV3TextView tvBankAccount = findViewById(R.id.tvBankAccount);
        tvBankAccount.setText(loanResponseData.getBankAccount());

        UIV3TextView tvRepaymentDate = findViewById(R.id.tvRepaymentDate);
        tvRepaymentDate.setText(loanResponseData.getRepaymentDate());

        UIV3TextView tvRepaymentType = findViewById(R.id.tvRepaymentType);
        tvRepaymentType.setText(loanResponseData.getRepaymentType());

        UIV3TextView tvFormula = findViewById(R.id.tvFormula);
        tvFormula.setText(loanResponseData.getFormula());

        UIV3TextView tvInterestRate = findViewById(R.id.tvInterestRate);
        tvInterestRate.setText(loanResponseData.getInterestRate());

        UIV3TextView tvMoneyType = findViewById(R.id.tvMoneyType);
        tvMoneyType.setText(loanResponseData.getMoneyType());

        UIV3TextView tvPurpose = findViewById(R.id.tvPurpose);
        tvPurpose.setText(loanResponseData.getPurpose());

        continueButton = findViewById(R.id.button_continue);
        // Same pattern as the confirm screen: state (false, false) while ConfirmBankOtpListener is
        // attached, then (true, true).
        continueButton.updateState(false, false);
        continueButton.setOnClickListener(new ConfirmBankOtpListener(this));
        continueButton.updateState(true, true);
    }

    public void setupPolicyText(){
        // The sentence shares its prefix with the confirm screen's sentence, so the same fixed
        // offsets 35 to 58 land on the same characters in both; changing that prefix would shift
        // the link.
        SpannableString policyTextString = new SpannableString("Khi chọn xác nhận bạn đã đồng ý với Điều khoản & Điều kiện của Ngân hàng XYZ");
        policyTextString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Unlike the confirm screen, this link passes a url extra, which wraps the bank's
                // terms document in an embedded viewer address.
                Intent intent = new Intent(ActivityLoanOnlineConfirmBank.this, ActivityPolicyView.class);
                intent.putExtra("url","https://docs.google.com/gview?embedded=true&url=https://cdn.bank.example/files/loan-terms.pdf");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        }, 35, 58, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        policyText.setText(policyTextString);
        policyText.setMovementMethod(LinkMovementMethod.getInstance());
        policyText.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Reached from the title-bar arrow as well as the system back key; it only defers to the base
     * class.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
