/*
 * Another ActionCallback whose onAction is empty; using it adds no follow-up action.
 */
package app.payment.detail.fragments;

import app.callback.ActionCallback;
public class UnsupportedPaymentDismissB implements ActionCallback {
    @Override
    public void onAction() {

    }
}
