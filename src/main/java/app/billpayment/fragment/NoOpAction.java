/*
 * Callback whose onAction does nothing, for places needing an ActionCallback.
 */
package app.billpayment.fragment;

import app.callback.ActionCallback;

public class NoOpAction implements ActionCallback {
    @Override
    public void onAction() {
    }
}
