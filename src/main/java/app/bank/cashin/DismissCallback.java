package app.bank.cashin;

import app.callback.ActionCallback;

/**
 * Dialog button callback that does nothing: used for buttons (such as skip) that need no action
 * of their own.
 */
public class DismissCallback implements ActionCallback {
    @Override
    public void onAction() {
    }
}
