/*
 * Holds the two callbacks that ValidOtpObserver chooses between by the error code of the OTP
 * validation reply.
 */
package api.wallet;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.login.ValidOtpResponse;

public interface ValidOtpListener {
    void onSuccess(ValidOtpResponse model);

    void onFailure(ValidOtpResponse model);
}
