/*
 * Click handler that closes the activity held by a cash-out info task. The task's activity must be
 * set before the click arrives.
 */
package app.api.listener;

import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityCashOut;

public class ActivityFinishClickListener implements View.OnClickListener {

    public final ActivityCashOut.CashOutInfoTask host;

    public ActivityFinishClickListener(ActivityCashOut.CashOutInfoTask owner) {
        this.host = owner;
    }

    @Override
    public void onClick(View v) {
        host.activity.finish();
    }
}
