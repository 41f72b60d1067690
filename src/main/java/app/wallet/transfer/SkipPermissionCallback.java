/*
 * Negative-button action for the contacts permission dialog; onAction's body is empty.
 */
package app.wallet.transfer;

import app.callback.ActionCallback;

public class SkipPermissionCallback implements ActionCallback {
    @Override
    public void onAction() {

    }
}
