/*
 * ActionCallback that ignores the event: onAction has an empty body.
 */
package app.billpayment.fragment;

import app.callback.ActionCallback;

public class NoOpDismissAction implements ActionCallback {
    @Override
    public void onAction() {
    }
}
