/*
 * Opens ActivityLoanOnlineDetailSeaBank from the held loan detail activity. The detail activity's
 * createLoanInfo travels as the "createLoanInfo" extra.
 */
package app.loan.listeners;

import android.content.Intent;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loanonline.ActivityLoanOnlineDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loanonline.ActivityLoanOnlineDetailSeaBank;

public class DetailSeaBankClickListener implements View.OnClickListener {
    public final ActivityLoanOnlineDetail detail;
    public DetailSeaBankClickListener(ActivityLoanOnlineDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(detail, ActivityLoanOnlineDetailSeaBank.class);
        intent.putExtra("createLoanInfo", detail.createLoanInfo);
        detail.startActivity(intent);
    }
}
