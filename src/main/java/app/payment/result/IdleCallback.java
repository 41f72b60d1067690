package app.payment.result;

import app.callback.ActionCallback;

public class IdleCallback implements ActionCallback {
    /**
     * Implements ActionCallback; onDone deliberately does nothing when called.
     */
    public IdleCallback() {
    }

    @Override
    public void onDone() {
    }
}
