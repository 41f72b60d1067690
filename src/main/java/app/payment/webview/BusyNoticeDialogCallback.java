/*
 * Supplies a do-nothing action for the dialog shown when an inquiry returns nothing.
 */
package app.payment.webview;

import app.callback.ActionCallback;

public class BusyNoticeDialogCallback implements ActionCallback {
    @Override
    public void onAction() {
    }
}
