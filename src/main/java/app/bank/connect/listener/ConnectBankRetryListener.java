/*
 * Callback that retries a bank connection: from the currently selected bank and the owning task's
 * tempBank it builds a new ConnectBankTask on the outer activity, stores it and executes it, or
 * does nothing when no bank is selected.
 */
package app.bank.connect.listener;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.bankconnect.ActivityChoseBankToConnect;

import app.callback.ActionCallback;

public class ConnectBankRetryListener implements ActionCallback {
    public final ActivityChoseBankToConnect.WalletUserInfoTask ownerListener;

    public ConnectBankRetryListener(ActivityChoseBankToConnect.WalletUserInfoTask ownerListener) {
        this.ownerListener = ownerListener;
    }

    @Override
    public void onAction() {
        // Read once, so the null check and the new task see the same value.
        WalletBankCustom selectedBank = ownerListener.outer.walletBankCustom;
        if (selectedBank != null) {
            ownerListener.outer.connectBankTask = ownerListener.outer.new ConnectBankTask(selectedBank, ownerListener.tempBank);
            ownerListener.outer.connectBankTask.execute(new String[0]);
        }
    }
}
