package app.payment.result;

import app.callback.ActionCallback;

public class NoOpCallback implements ActionCallback {
    /**
     * Implements ActionCallback; onAction deliberately does nothing when called.
     */
    public NoOpCallback() {
    }

    @Override
    public void onAction() {
    }
}
