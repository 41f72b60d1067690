package app.wallet.transfer;

import ui.dialog.callback.ActionCallback;

/**
 * Callback that does nothing when the error dialog reports dismissal.
 */
public class EmptyErrorListener implements ActionCallback {
    @Override
    public void onDismissed() {
    }
}
