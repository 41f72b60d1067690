/*
 * Action callback with an empty onAction; the failure dialog for non-water payment types uses it,
 * so that dialog's button does nothing further.
 */
package app.payment.webview;

import app.callback.ActionCallback;
public class NoOpDismissAction implements ActionCallback {

    @Override
    public void onAction() {

    }
}
