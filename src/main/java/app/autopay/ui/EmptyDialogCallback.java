package app.autopay.ui;

import app.dialog.callback.ActionCallback;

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
