/*
 * Action callback whose onAction does nothing when it is invoked.
 */
package app.payment.detail.fragments;

import app.callback.ActionCallback;
public class NoOpActionI implements ActionCallback {
    @Override
    public void onAction() {}
}
