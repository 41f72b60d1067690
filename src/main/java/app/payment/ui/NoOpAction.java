/*
 * Action callback that ignores the action, for callers that require a callback but want no effect.
 */
package app.payment.ui;

import app.callback.ActionCallback;

public class NoOpAction implements ActionCallback {

    @Override
    public void onAction() {
        // Do nothing
    }
}
