package app.pay.wallet;

import app.callback.ActionCallback;
/**
 * No-op dialog action, used when a dialog button only needs to close the dialog.
 */
public class NoOpListener implements ActionCallback {
    /**
     * Empty body: the button does nothing beyond what its dialog wrapper does.
     */
    @Override
    public void onAction() {
    }
}
