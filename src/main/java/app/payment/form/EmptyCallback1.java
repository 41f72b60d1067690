/*
 * onAction has an empty body, so invoking it has no effect.
 */
package app.payment.form;

import app.callback.ActionCallback;

public class EmptyCallback1 implements ActionCallback {
    @Override
    public void onAction() {

    }
}
