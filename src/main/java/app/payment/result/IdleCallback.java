package app.payment.result;

import app.callback.ActionCallback;

public class IdleCallback implements ActionCallback {
    /**
     * Implements ActionCallback; onAction deliberately does nothing when called.
     */
    public IdleCallback() {
    }

    @Override
    public void onAction() {
    }
}
