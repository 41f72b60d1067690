/*
 * Supplies an empty action for the dialog shown when an inquiry reply cannot be parsed.
 */
package app.payment.webview;

import app.callback.ActionCallback;

public class SystemBusyDialogCallback implements ActionCallback {
    @Override
    public void onAction() {
    }
}
