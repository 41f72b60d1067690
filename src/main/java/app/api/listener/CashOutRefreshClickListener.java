/*
 * Click handler that calls ActivityCashOut.openBankChooser with the wallet bank list task's
 * activity. It behaves the same as CashOutRefreshClickListenerB.
 */
package app.api.listener;

import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityCashOut;

public class CashOutRefreshClickListener implements View.OnClickListener {

    public final ActivityCashOut.WalletBankListTask host;

    public CashOutRefreshClickListener(ActivityCashOut.WalletBankListTask owner) {
        this.host = owner;
    }

    @Override
    public void onClick(View v) {
        ActivityCashOut.openBankChooser(host.activity);
    }
}
