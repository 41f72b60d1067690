/*
 * Supplies the empty action set as the message dialog's first OK handler.
 */
package app.payment.webview;

import app.callback.ActionCallback;

public class GuideDialogCallback implements ActionCallback {
    @Override
    public void onAction() {
    }
}
