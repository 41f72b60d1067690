/*
 * Provides an ActionCallback whose onAction deliberately does nothing when invoked.
 */
package app.electric.payment.step;

import app.callback.ActionCallback;

public class EmptyCallback implements ActionCallback {
    @Override
    public void onAction() {
    }
}
