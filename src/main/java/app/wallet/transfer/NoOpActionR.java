package app.wallet.transfer;

import app.callback.ActionCallback;
/**
 * Callback with an empty onAction; invoking it changes nothing at all.
 */
public class NoOpActionR implements ActionCallback {
    @Override
    public void onAction() {
    }
}
