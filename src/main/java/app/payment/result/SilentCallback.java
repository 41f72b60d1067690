package app.payment.result;

import app.callback.ActionCallback;

public class SilentCallback implements ActionCallback {
    /**
     * Implements ActionCallback; onAction deliberately does nothing when called.
     */
    public SilentCallback() {
    }

    @Override
    public void onAction() {
    }
}
