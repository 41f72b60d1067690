/*
 * No-op ActionCallback attached to the network error dialog's OK button.
 */
package app.payment.detail;

import app.callback.ActionCallback;

public class RetryDismissAction implements ActionCallback {

    @Override
    public void onAction() {

    }
}
