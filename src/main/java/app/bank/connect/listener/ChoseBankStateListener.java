/*
 * Callback that shows the bank-selection screen's progress dialog and then asks its wallet user
 * controller to query the bank-mapping endpoint.
 */
package app.bank.connect.listener;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.bankconnect.ActivityChoseBankToConnect;

import app.callback.ActionCallback;
import app.network.request.endpoint.ApiEndpoint;

public class ChoseBankStateListener implements ActionCallback {
    public final ActivityChoseBankToConnect activity;

    public ChoseBankStateListener(ActivityChoseBankToConnect activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        activity.showProgressDialog(true);
        activity.walletUserController.toQuery(ApiEndpoint.GET_BANK_MAPPING);
    }
}
