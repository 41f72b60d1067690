package app.wallet.transfer;

import app.callback.ActionCallback;
/**
 * Callback whose onAction is empty, so invoking it changes nothing.
 */
public class NoOpActionV implements ActionCallback {
    @Override
    public void onAction() {
    }
}
