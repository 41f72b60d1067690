package app.api.listener;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityCashinCashoutDetail;

/**
 * Callback whose onAction() sends a back press to the owning task's activity.
 */
public class DetailBackHandler implements app.callback.ActionCallback {

    public final ActivityCashinCashoutDetail.CashOutTask owner;

    public DetailBackHandler(ActivityCashinCashoutDetail.CashOutTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        owner.activity.onBackPressed();
    }
}
