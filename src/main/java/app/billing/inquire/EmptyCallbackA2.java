package app.billing.inquire;

import app.callback.ActionCallback;

/**
 * Một callback rỗng
 */
public class EmptyCallbackA2 implements ActionCallback {
    @Override
    public void onAction() {
        // Nothing to do here!
    }
}
