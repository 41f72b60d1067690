/*
 * Implements ActionCallback with an empty onAction, so invoking it has no effect.
 */
package app.booking.hotline;

import app.callback.ActionCallback;

public class NoOpActionK implements ActionCallback {
    @Override
    public void onAction() {
    }
}
