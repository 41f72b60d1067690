/*
 * Action callback whose onAction does nothing, for buttons that need no follow-up.
 */
package app.payment.webview;

import app.callback.ActionCallback;
public class NoOpAction implements ActionCallback {

    @Override
    public void onAction() {

    }
}
