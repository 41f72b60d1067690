/*
 * ActionCallback whose onAction does nothing, for callers that require a callback.
 */
package app.billing.inquire;

import app.callback.ActionCallback;

public class NoOpCallback2 implements ActionCallback {

    public NoOpCallback2() {
        // no-op
    }

    @Override
    public void onAction() {
        // no-op
    }
}
