package app.wallet.transfer;

import app.callback.ActionCallback;
/**
 * Callback with an empty onAction; calling it does nothing at all.
 */
public class NoOpActionU implements ActionCallback {
    @Override
    public void onAction() {
    }
}
