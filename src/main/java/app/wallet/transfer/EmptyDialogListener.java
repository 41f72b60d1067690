package app.wallet.transfer;

import ui.dialog.callback.ActionCallback;

/**
 * Callback that does nothing when the dialog reports dismissal.
 */
public class EmptyDialogListener implements ActionCallback {

    @Override
    public void onDismissed() {
    }
}
