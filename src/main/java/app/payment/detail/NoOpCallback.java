/*
 * Action callback whose onAction returns immediately without any effect.
 */
package app.payment.detail;

import app.callback.ActionCallback;

public class NoOpCallback implements ActionCallback {

    @Override
    public void onAction() {
        return;
    }
}
