/*
 * ActionCallback whose onAction returns immediately and changes no state.
 */
package app.payment.confirm;

import app.callback.ActionCallback;

public class PaymentDetailEmptyCallbackO implements ActionCallback {
    @Override
    public void onAction() {
    }
}
