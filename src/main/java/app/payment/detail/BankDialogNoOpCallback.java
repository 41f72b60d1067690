/*
 * Action callback with an empty onAction, for buttons needing no follow-up.
 */
package app.payment.detail;

import app.callback.ActionCallback;

public class BankDialogNoOpCallback implements ActionCallback {
    @Override
    public void onAction() {
    }
}
