/*
 * ActionCallback with an empty onAction, so its button triggers no further step.
 */
package app.payment.detail.fragments;

import app.callback.ActionCallback;
public class UnsupportedPaymentDismissA implements ActionCallback {
    @Override
    public void onAction() {

    }
}
