/*
 * Action callback with an empty onAction, so triggering it has no effect.
 */
package app.mytv.payment;

import app.callback.ActionCallback;

public class KplusPaymentCallback implements ActionCallback {

    @Override
    public void onAction() {

    }
}
