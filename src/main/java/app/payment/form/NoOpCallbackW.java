/*
 * ActionCallback whose onAction is empty, for callers that require a callback.
 */
package app.payment.form;

import app.callback.ActionCallback;

public class NoOpCallbackW implements ActionCallback {
    @Override
    public void onAction() {
    } // no-op
}
