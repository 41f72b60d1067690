package app.payment.result;

import app.callback.ActionCallback;

public class EmptyCallback implements ActionCallback {
    /**
     * Implements ActionCallback; onAction deliberately does nothing when called.
     */
    public EmptyCallback() {
    }

    @Override
    public void onAction() {
    }
}
