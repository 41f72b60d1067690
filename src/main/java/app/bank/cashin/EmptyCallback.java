package app.bank.cashin;

import app.callback.ActionCallback;

/**
 * Dialog button callback that does nothing.
 */

public class EmptyCallback implements ActionCallback {
    /**
     * Used for buttons that need no action of their own.
     */
    @Override
    public void onAction() {

    }
}
