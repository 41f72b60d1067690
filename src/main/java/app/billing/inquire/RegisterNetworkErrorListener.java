/*
 * Implements ActionCallback with an empty onAction, so triggering this callback has no effect.
 */
package app.billing.inquire;

import app.callback.ActionCallback;

public class RegisterNetworkErrorListener implements ActionCallback {
    @Override
    public void onAction() {
    }
}
