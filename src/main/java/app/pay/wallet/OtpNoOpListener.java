package app.pay.wallet;

import app.callback.ActionCallback;
/**
 * No-op action for the OK button of the OTP screen's message dialog.
 */
public class OtpNoOpListener implements ActionCallback {
    /**
     * Empty body: OK does nothing beyond what its dialog wrapper does.
     */
    @Override
    public void onAction() {
    }
}
