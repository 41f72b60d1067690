/*
 * Action callback for the cash-in screen: it turns on the activity's progress dialog first, then
 * asks the activity's presenter to query the bank-mapping endpoint.
 */
package app.api.listener;

import app.network.request.endpoint.ApiEndpoint;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityCashIn;

public class CashInCloseListener implements app.callback.ActionCallback {
    public final ActivityCashIn cashInActivity;

    @Override
    public void onAction() {
        cashInActivity.showProgressDialog(true);
        cashInActivity.presenter.toQuery(ApiEndpoint.GET_BANK_MAPPING);
    }

    public CashInCloseListener(ActivityCashIn cashInActivity) {
        this.cashInActivity = cashInActivity;
    }
}
