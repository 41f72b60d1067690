/*
 * Action callback whose onAction does nothing when invoked.
 */
package app.payment.result2;

import app.callback.ActionCallback;
public class NoOpCallbackTwo implements ActionCallback {

    @Override
    public void onAction() {

    }
}
