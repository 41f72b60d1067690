/*
 * Makes a view click act like Back by calling onBackPressed on the held loan detail activity.
 */
package app.loan.listeners;

import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loanonline.ActivityLoanOnlineDetail;

public class BackClickListener implements View.OnClickListener {
    public final ActivityLoanOnlineDetail detail;
    public BackClickListener(ActivityLoanOnlineDetail detail) {
        this.detail = detail;
    }
    @Override
    public void onClick(View view) {
        detail.onBackPressed();
    }
}
