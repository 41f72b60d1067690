/*
 * Implements ActionCallback with an empty onAction, so invoking it has no effect.
 */
package app.booking.ui;

import app.callback.ActionCallback;

public class NoOpActionC0 implements ActionCallback {
    @Override
    public void onAction() {
    }
}
