package sdk.wallet.pay.app.core.ui.loan;

import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loanonline.ActivityLoanOnlineDetailSeaBank;

public class BackButtonListener implements View.OnClickListener {
    public final ActivityLoanOnlineDetailSeaBank activity;

    public BackButtonListener(ActivityLoanOnlineDetailSeaBank activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
