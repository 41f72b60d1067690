/*
 * Callbacks the OTP presenter uses to report a successful result or an error message.
 */
package dorrinex.inforpersonal.newphone;

import app.core.address.IdentifyResult;

public interface OtpView {
    void showResult(IdentifyResult result);

    void showError(String err);
}
