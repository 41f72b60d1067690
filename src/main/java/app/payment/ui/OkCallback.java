/*
 * An ActionCallback with an empty action; the payment screen's signed-out OK button uses it.
 */
package app.payment.ui;

import app.callback.ActionCallback;
public class OkCallback implements ActionCallback {
    public OkCallback() {
    }

    @Override
    public void onAction() {

    }
}
