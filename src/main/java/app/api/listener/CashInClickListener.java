/*
 * Click handler that calls the static ActivityCashIn.loadBankList with the activity held by the
 * owning WalletBankLoadTask; the clicked view is ignored.
 */
package app.api.listener;

import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityCashIn;

public class CashInClickListener implements View.OnClickListener {

    public final ActivityCashIn.WalletBankLoadTask owner;

    public CashInClickListener(ActivityCashIn.WalletBankLoadTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ActivityCashIn.loadBankList(this.owner.activity);
    }
}
