/*
 * Shows the last confirmation before a loan repayment is paid from the wallet balance. It is built
 * from a CashOutToLoanRequest, a CreateLoanInfo and a GetLoanInfo passed as serializable extras,
 * plus the session's username and available balance. onCreate sets the pay button's amount from
 * the request total and fills a money-source card with the balance. It then appends
 * label-and-value rows to a linear layout in a fixed order. The pay tap goes to
 * LoanPaymentSubmitClickListener, which receives this activity and can read its public fields,
 * such as cashOutRequest.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loanonline;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.CashOutToLoanRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.CreateLoanInfo;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.GetLoanInfo;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod.UIV3MoneySourceCard;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod.UIV3PaymentConfirmButton;

import java.text.DecimalFormat;

import app.loan.listeners.LoanPaymentSubmitClickListener;
import app.session.SessionManager2;
import app.util.AppHelper;
import app.util2.WalletUtils;

import app.res2.ColorResources;
import app.res2.DrawableResources;
import app.res2.ViewIds;
import app.res2.LayoutRes;

public class ActivityLoanOnlinePaymentSubmit extends BaseActivity {
    public UIV3NavigationBar navigationBar;
    public UIV3MoneySourceCard moneySourceCard;
    public DecimalFormat amountFormat = new DecimalFormat("###,###");
    /**
     * Both start empty and are replaced from the session in onCreate. availableBalance must be a
     * whole-number string, because it is parsed with Long.parseLong for display.
     */
    public String username = "", availableBalance = "";
    public LinearLayout inputLayout;
    public CreateLoanInfo createLoanInfo;
    public GetLoanInfo loanInfo;
    public CashOutToLoanRequest cashOutRequest;
    /**
     * Loaded from the app assets once per onCreate and shared by every row built below.
     */
    public Typeface typeface;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_loan_online_payment_submit);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        typeface = Typeface.createFromAsset(getAssets(), "Roboto-Regular.ttf");
        navigationBar = (UIV3NavigationBar) findViewById(ViewIds.navigation);
        navigationBar.setTittle("Xác Nhận Thanh Toán");
        navigationBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        cashOutRequest = (CashOutToLoanRequest) getIntent().getSerializableExtra("cashOutToLoanRequest");
        createLoanInfo = (CreateLoanInfo) getIntent().getSerializableExtra("createLoanInfo");
        loanInfo = (GetLoanInfo)getIntent().getSerializableExtra("getLoanInfo");
        SessionManager2.getInstance(this).getUserId();
        SessionManager2.getInstance(this).getPhone();
        username = SessionManager2.getInstance(this).getUsername();
        SessionManager2.getInstance(this).getIdNumber();
        availableBalance = SessionManager2.getInstance(this).getAvailableBalance2();
        UIV3PaymentConfirmButton continueButton = findViewById(ViewIds.button_continue);

        // The button shows the request total with the shared grouping pattern and currency suffix,
        // and it is enabled from the start.
        continueButton.setMoneyAndButtonEnabled("Thanh Toán", AppHelper.appendFormattedNumberToString(amountFormat, cashOutRequest.getTotalAmount(), new StringBuilder(), " đ"), true, new LoanPaymentSubmitClickListener(this));
        moneySourceCard = (UIV3MoneySourceCard) findViewById(ViewIds.money_source_card);
        // The balance is parsed as a long before formatting, so "2500000" becomes 2,500,000 đ.
        moneySourceCard.setMoneySource("Ví ExampleWallet ", "Số dư : ", amountFormat.format(Long.parseLong(availableBalance)) + " đ", null, DrawableResources.ic_vnpt_home);
        moneySourceCard.hideExtras();

        inputLayout = findViewById(ViewIds.lnInput);

        // Rows are appended in display order. An exception on any row stops the rest, and the rows
        // added before it stay on screen.
        try {
            String content = "";
            // Only a request repay type of PART, in any case, gives the partial-repayment wording.
            // Any other value, or a null request, gives the full-repayment wording, and both are
            // followed by the contract number.
            if (cashOutRequest != null && cashOutRequest.getRepayType().equalsIgnoreCase("PART")) {
                content = "Trả nợ trước hạn một phần HĐ vay số " + loanInfo.getContractNumber();
            } else {
                content = "Trả nợ trước hạn toàn bộ HĐ vay số " + loanInfo.getContractNumber();
            }
            // The bank account comes from loanInfo but the bank code comes from createLoanInfo, so
            // both extras are needed for these first two rows.
            inputLayout.addView(WalletUtils.createLabelValueRow(this, "Tài khoản trả nợ", loanInfo.getBankAccount(), ColorResources.colorTextPrimary, typeface));
            inputLayout.addView(WalletUtils.createLabelValueRow(this, "Ngân hàng", createLoanInfo.getBankCode(), ColorResources.colorTextPrimary, typeface));
            inputLayout.addView(WalletUtils.createLabelValueRow(this, "Tên khách hàng", username, ColorResources.colorTextPrimary, typeface));
            inputLayout.addView(WalletUtils.createLabelValueRow(this, "Dịch vụ", "Cho vay tiêu dùng", ColorResources.colorTextPrimary, typeface));
            inputLayout.addView(WalletUtils.createLabelValueRow(this, "Nội dung", content, ColorResources.colorTextPrimary, typeface));
            // The amount row is blue, and the fee row that follows is green with a fixed free
            // label, so no fee value is read from the request.
            inputLayout.addView(WalletUtils.createLabelValueRow(this, "Số tiền giao dịch", amountFormat.format(cashOutRequest.getTotalAmount()) + " đ", ColorResources.colorBlue, typeface));

            inputLayout.addView(WalletUtils.createLabelValueRow(this, "Phí giao dịch", "Miễn phí", ColorResources.green, typeface));
        } catch (Exception e) {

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
