package sdk.wallet.pay.app.core.ui.loan;

import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loanonline.ActivityLoanOnlineDetailSeaBank;

/** "Pay all" of the SeaBank loan detail: asks the repayment info for the whole remaining debt. */
public class RetryDialogListener implements View.OnClickListener {
    public final ActivityLoanOnlineDetailSeaBank activity;

    public RetryDialogListener(ActivityLoanOnlineDetailSeaBank activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.loanInfo != null) {
            ActivityLoanOnlineDetailSeaBank.startRepayment(activity, activity.loanInfo.getRemainAmount(), "FULL");
        }
    }
}
