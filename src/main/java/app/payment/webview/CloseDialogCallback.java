/*
 * Supplies an empty action for the inquiry error dialog's button, used for codes other than 08.
 */
package app.payment.webview;

import app.callback.ActionCallback;

public class CloseDialogCallback implements ActionCallback {
    @Override
    public void onAction() {
    }
}
