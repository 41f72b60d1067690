package app.cashout;

import app.callback.ActionCallback;

/**
 * Retry button of the bank-list error dialog: loads the wallet's banks again.
 */
public class WalletBankRetryListener implements ActionCallback {
    public final CashOutFragment2.WalletBankLoadTask owner;

    public WalletBankRetryListener(CashOutFragment2.WalletBankLoadTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        owner.outer.walletBankTask = owner.outer.new WalletBankLoadTask();
        owner.outer.walletBankTask.execute();
    }
}
