/*
 * Supplies an empty action for the button of the no-network dialog.
 */
package app.payment.webview;

import app.callback.ActionCallback;

public class NetworkErrorDialogCallback implements ActionCallback {
    @Override
    public void onAction() {
    }
}
