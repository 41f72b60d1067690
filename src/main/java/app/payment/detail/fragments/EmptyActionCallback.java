/*
 * ActionCallback whose onAction does nothing, for buttons that need no follow-up.
 */
package app.payment.detail.fragments;

import app.callback.ActionCallback;
public class EmptyActionCallback implements ActionCallback {
    @Override
    public void onAction() {

    }
}
