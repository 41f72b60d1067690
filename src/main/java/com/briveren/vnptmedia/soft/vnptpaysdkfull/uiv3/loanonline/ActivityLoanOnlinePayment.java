/*
 * Shows a read-only confirmation screen for repaying a loan, filled from a GetLoanInfo and a
 * CreateLoanInfo that arrive as serializable intent extras. onCreate inflates the layout and binds
 * every text view and the two optional rows. It then picks which rows to show from the repayment
 * type and writes each amount through one shared digit-grouping DecimalFormat with a currency
 * suffix. A tap on the payment button goes to PaymentButtonListener, which is given this activity
 * and so can reach its public fields, including loanInfo, createLoanInfo and phone.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loanonline;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.CreateLoanInfo;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.GetLoanInfo;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import java.text.DecimalFormat;

import app.loan.listeners.PaymentButtonListener;
import app.session.SessionManager2;

import app.res2.DrawableResources;
import app.res2.ViewIds;
import app.res2.LayoutRes;

public class ActivityLoanOnlinePayment extends BaseActivity {
    public UIV3NavigationBar navigationBar;
    public UIV3TextView noteText, bankAccountText, paymentTypeText, loanContractIdText, loanAmountText, originalAmountText, interestAmountText, debtText, overFeeText, sumAmountText, feeAmountText;
    public UIV3Button paymentButton;
    /**
     * The pattern groups digits in threes and keeps no decimals, so 1234567 prints as 1,234,567
     * where the locale's grouping separator is a comma, and any fraction is rounded away.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");
    /**
     * Filled from the session in onCreate and empty until then.
     */
    public String phone = "";
    public LinearLayout overFeeLayout, interestAmountLayout;
    public GetLoanInfo loanInfo;
    public CreateLoanInfo createLoanInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_loan_online_payment);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        navigationBar = (UIV3NavigationBar) findViewById(ViewIds.navigation);
        navigationBar.setTittle("Xác Nhận Thanh Toán Khoản Vay");
        navigationBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Either extra may be absent and is then null. A null loanInfo leaves every value field
        // unfilled below, while a null createLoanInfo only stops the fill at the loan amount row.
        loanInfo = (GetLoanInfo)getIntent().getSerializableExtra("getLoanInfo");
        createLoanInfo = (CreateLoanInfo)getIntent().getSerializableExtra("createLoanInfo");
        SessionManager2.getInstance(this).getUserId();
        phone = SessionManager2.getInstance(this).getPhone();
        SessionManager2.getInstance(this).getUsername();
        SessionManager2.getInstance(this).getIdNumber();

        noteText = (UIV3TextView) findViewById(ViewIds.textNote);
        paymentTypeText = (UIV3TextView) findViewById(ViewIds.tvPaymentType);
        loanContractIdText = (UIV3TextView) findViewById(ViewIds.tvLoanContractId);
        loanAmountText = (UIV3TextView) findViewById(ViewIds.tvLoanAmount);
        originalAmountText = (UIV3TextView) findViewById(ViewIds.tvOriginalAmount);
        interestAmountText = (UIV3TextView) findViewById(ViewIds.tvInterestAmount);
        debtText = (UIV3TextView) findViewById(ViewIds.tvDebt);
        overFeeText = (UIV3TextView) findViewById(ViewIds.tvOverFee);
        feeAmountText = (UIV3TextView) findViewById(ViewIds.tvFeeAmount);
        sumAmountText = (UIV3TextView) findViewById(ViewIds.tvSumAmount);
        bankAccountText = (UIV3TextView) findViewById(ViewIds.tvBankAccount);
        overFeeLayout = findViewById(ViewIds.llOverFee);
        interestAmountLayout = findViewById(ViewIds.llInterestAmount);

        // A repayment type of PART, in any case, hides the overdue-fee and interest rows and shows
        // the note. Any other type, or no loanInfo at all, shows those two rows and hides the
        // note.
        if (loanInfo != null && loanInfo.getRepaymentType().equalsIgnoreCase("PART")) {
            overFeeLayout.setVisibility(View.GONE);
            interestAmountLayout.setVisibility(View.GONE);
            noteText.setVisibility(View.VISIBLE);
        } else {
            overFeeLayout.setVisibility(View.VISIBLE);
            interestAmountLayout.setVisibility(View.VISIBLE);
            noteText.setVisibility(View.GONE);
        }
        paymentButton = (UIV3Button)findViewById(ViewIds.button_payment);
        paymentButton.setBackground(getDrawable(DrawableResources.rounded_background_green_btn));
        // The listener receives the activity itself, so it acts on whatever these fields hold at
        // the moment of the tap.
        paymentButton.setOnClickListener(new PaymentButtonListener(ActivityLoanOnlinePayment.this));

        if (loanInfo != null) {
            // Only FULL, in any case, gets the full-payment label; every other value, PART
            // included, gets the partial label.
            paymentTypeText.setText(loanInfo.getRepaymentType().equalsIgnoreCase("FULL") ? "Trả toàn bộ" : "Trả một phần");
            // One outer guard covers the whole fill. The first exception stops it, so rows after
            // the failing one keep their layout defaults while earlier rows stay set.
            try {
                bankAccountText.setText(loanInfo.getBankAccount());
                loanContractIdText.setText(loanInfo.getContractNumber());
                loanAmountText.setText(amountFormat.format(createLoanInfo.getTotalLoanAmount()) + " đ");
                originalAmountText.setText(amountFormat.format(loanInfo.getOriginalAmount()) + " đ");
                interestAmountText.setText(amountFormat.format(loanInfo.getInterestAmount()) + " đ");
                debtText.setText(amountFormat.format(loanInfo.getRemainAmount()) + " đ");
                try {
                    // The overdue amount arrives as a string and is parsed as an int. A null,
                    // empty, non-numeric or out-of-int-range value falls back to a zero label:
                    // "150000" shows as 150,000 đ, but "abc" shows 0 đ.
                    overFeeText.setText(amountFormat.format(Integer.parseInt(loanInfo.getOverDueAmount())) + " đ");
                } catch (Exception e) {
                    overFeeText.setText("0 đ");
                }
                sumAmountText.setText(amountFormat.format(loanInfo.getTotalAmount()) + " đ");
                feeAmountText.setText(amountFormat.format(loanInfo.getFeeAmount()) + " đ");
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
