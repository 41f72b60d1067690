/*
 * Action callback whose onAction is empty, leaving no effect when invoked.
 */
package app.payment.detail;

import app.callback.ActionCallback;

public class PaymentDialogNoOpCallback implements ActionCallback {
    @Override
    public void onAction() {
    }
}
