package sdk.wallet.pay.app.core.ui.loan;

import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loanonline.ActivityLoanOnlineDetailSeaBank;

/** "Pay one period" of the SeaBank loan detail: asks the repayment info for the current period's amount. */
public class DeleteErrorListener implements View.OnClickListener {
    public final ActivityLoanOnlineDetailSeaBank activity;

    public DeleteErrorListener(ActivityLoanOnlineDetailSeaBank activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.loanInfo != null) {
            ActivityLoanOnlineDetailSeaBank.startRepayment(activity, activity.loanInfo.getTotalAmountRepaymentPeriod(), "PART");
        }
    }
}
