package app.autopay.ui;

import app.callback.ActionCallback;
/**
 * A {@code no-operation} callback implementation that does nothing.
 */
public class NoOpRetryCallback implements ActionCallback {

    /**
     * Executes no action when invoked.
     */
    @Override
    public void onAction() {
    }
}
