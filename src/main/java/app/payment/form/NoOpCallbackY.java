/*
 * ActionCallback instance for callers that require one.
 */
package app.payment.form;

import app.callback.ActionCallback;

public class NoOpCallbackY implements ActionCallback {
    // No action needed
    @Override
    public void onAction() {
    }
}
