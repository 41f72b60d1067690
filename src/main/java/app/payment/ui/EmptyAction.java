/*
 * Implements ActionCallback with an empty onAction, so running it has no effect.
 */
package app.payment.ui;

import app.callback.ActionCallback;

public class EmptyAction implements ActionCallback {

    @Override
    public void onAction() {

    }
}
