/*
 * Implements ActionCallback with an onAction that does nothing.
 */
package app.flight.filter;

import app.callback.ActionCallback;

public class NoOpFilterCallback implements ActionCallback {
    public NoOpFilterCallback() {
    }

    @Override
    public void onAction() {
    }
}
