package app.wallet.transfer;

import app.callback.ActionCallback;
/**
 * Callback whose action is empty, so calling it has no effect.
 */
public class NoOpActionT implements ActionCallback {
    @Override
    public void onAction() {
    }
}
