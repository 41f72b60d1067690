package app.autopay.ui;

import app.callback.ActionCallback;
/**
 * A callback implementation that takes no action.
 */
public class EmptyDialogCallback implements ActionCallback {

    /**
     * Does nothing.
     */
    @Override
    public void onAction() {
    }
}
