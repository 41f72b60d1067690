/*
 * Click handler that forwards the tap to onBackPressed on the wallet bank list task's activity.
 * The activity's normal back handling then decides what happens.
 */
package app.api.listener;

import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityCashOut;

public class CashOutBackPressListener implements View.OnClickListener {

    public final ActivityCashOut.WalletBankListTask host;

    public CashOutBackPressListener(ActivityCashOut.WalletBankListTask owner) {
        this.host = owner;
    }

    @Override
    public void onClick(View v) {
        host.activity.onBackPressed();
    }
}
