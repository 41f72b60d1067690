/*
 * Empty action callback: invoking onAction changes no state and starts nothing.
 */
package app.payment.detail;

import app.callback.ActionCallback;

public class WalletDialogNoOpCallback implements ActionCallback {
    @Override
    public void onAction() {
    }
}
