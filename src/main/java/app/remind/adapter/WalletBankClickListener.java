/*
 * Reports one wallet bank account, captured when its row was bound, to the adapter's
 * WalletBankSelectListener; the listener is read at click time, so replacing it on the adapter
 * takes effect.
 */
package app.remind.adapter;

import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;

public class WalletBankClickListener implements View.OnClickListener {
    public final WalletBankAdapter adapter;
    public final WalletBankCustom walletBank;

    public WalletBankClickListener(WalletBankAdapter adapter, WalletBankCustom walletBank) {
        this.adapter = adapter;
        this.walletBank = walletBank;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onWalletBankSelected(walletBank);
    }
}
