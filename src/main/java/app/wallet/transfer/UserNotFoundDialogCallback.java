/*
 * ActionCallback whose onAction body is empty, so it does nothing.
 */
package app.wallet.transfer;

import app.callback.ActionCallback;

public class UserNotFoundDialogCallback implements ActionCallback {
    @Override
    public void onAction() {

    }
}
