package app.loan.listeners;

import android.content.Intent;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.CashOutToLoanRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loanonline.ActivityLoanOnlinePayment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loanonline.ActivityLoanOnlinePaymentSubmit;

import app.session.SessionManager2;

/** The pay button of the repayment summary: builds the wallet-to-loan payment and opens its confirmation. */
public class PaymentButtonListener implements View.OnClickListener {
    public final ActivityLoanOnlinePayment activity;

    public PaymentButtonListener(ActivityLoanOnlinePayment activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.loanInfo == null) {
            return;
        }
        CashOutToLoanRequest request = new CashOutToLoanRequest();
        request.setWalletId(SessionManager2.getInstance(activity).getWalletId() + "");
        request.setWalletUserId(SessionManager2.getInstance(activity).getUserId());
        request.setPhoneNumber(activity.phone);
        request.setLoanCaseId(activity.createLoanInfo.getLoanCaseId());
        request.setRepayType(activity.loanInfo.getRepaymentType());
        request.setAmount(activity.loanInfo.getOriginalAmount());
        request.setTotalAmount(activity.loanInfo.getTotalAmount());

        Intent intent = new Intent(activity, ActivityLoanOnlinePaymentSubmit.class);
        intent.putExtra("cashOutToLoanRequest", request);
        intent.putExtra("createLoanInfo", activity.createLoanInfo);
        intent.putExtra("getLoanInfo", activity.loanInfo);
        activity.startActivity(intent);
    }
}
