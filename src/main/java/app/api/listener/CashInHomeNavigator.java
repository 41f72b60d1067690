/*
 * Action callback that opens the home screen from the cash-in activity. The new-task and
 * clear-task flags together discard the existing task, so pressing back on home does not return to
 * cash-in.
 */
package app.api.listener;

import android.content.Intent;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityCashIn;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

public class CashInHomeNavigator implements app.callback.ActionCallback {
    public final ActivityCashIn activity;

    public CashInHomeNavigator(ActivityCashIn activityCashIn) {
        this.activity = activityCashIn;
    }

    @Override
    public void onAction() {
        Intent ac = new Intent(this.activity, ActivityHome.class);
        ac.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.activity.startActivity(ac);
    }
}
