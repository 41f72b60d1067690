/*
 * Click handler that starts ActivityCashOutBegin from the wallet bank list task's activity.
 */
package app.api.listener;

import android.content.Intent;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityCashOut;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityCashOutBegin;

public class CashOutBeginClickListener implements View.OnClickListener {

    public final ActivityCashOut.WalletBankListTask host;

    public CashOutBeginClickListener(ActivityCashOut.WalletBankListTask owner) {
        this.host = owner;
    }

    @Override
    public void onClick(View v) {
        // The intent has no extras or flags, and the current activity is not finished, so Back
        // returns to it.
        Intent introIntent = new Intent(this.host.activity, ActivityCashOutBegin.class);
        this.host.activity.startActivity(introIntent);
    }
}
