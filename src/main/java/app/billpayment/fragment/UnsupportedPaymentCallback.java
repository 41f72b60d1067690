/*
 * Empty action callback for the button of the unsupported-payment-type dialog.
 */
package app.billpayment.fragment;

import app.callback.ActionCallback;

public class UnsupportedPaymentCallback implements ActionCallback {
    @Override
    public void onAction() {

    }
}
