package app.cashin.ui;

import app.callback.ActionCallback;

/**
 * CashInOtpFragment passes this with the dialog it shows for a blank OTP.
 */
public class InvalidOtpListener implements ActionCallback {

    // Nothing to do when the invalid OTP dialog is closed
    @Override
    public void onAction() {
    }
}
