/*
 * Click handler that forwards any click to onBackPressed on the owning CashInTask's outer
 * reference, ignoring the clicked view.
 */
package app.api.listener;

import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityCashinCashoutDetail;

public class DetailBackClickListenerB implements View.OnClickListener {
    public final ActivityCashinCashoutDetail.CashInTask owner;

    public DetailBackClickListenerB(ActivityCashinCashoutDetail.CashInTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.outer.onBackPressed();
    }
}
