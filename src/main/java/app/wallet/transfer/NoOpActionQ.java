package app.wallet.transfer;

import app.callback.ActionCallback;
/**
 * Callback whose onAction does nothing, so invoking it has no effect.
 */
public class NoOpActionQ implements ActionCallback {
    @Override
    public void onAction() {
    }
}
