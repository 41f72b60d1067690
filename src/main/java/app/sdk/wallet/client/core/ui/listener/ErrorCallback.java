package app.sdk.wallet.client.core.ui.listener;

import app.callback.ActionCallback;

/**
 * Button of the cash-out error dialog (ActivityCashoutOtpConfirm): the dialog closes, nothing else.
 */
public class ErrorCallback implements ActionCallback {
    @Override
    public void onAction() {
    }
}
