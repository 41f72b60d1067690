/*
 * Implements ActionCallback with an onAction body that does nothing when called.
 */
package app.api.listener;

import app.callback.ActionCallback;

public class EmptyAsyncCallbackI implements ActionCallback {
    @Override
    public void onAction() {
    }
}
