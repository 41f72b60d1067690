package api.wallet;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.ConfirmLoanOtpResponse;

/**
 * Result of confirming a loan OTP (ConfirmLoanOtpObserver): success, failure (null when no reply
 * came) and an error code that needs its own handling.
 */
public interface ConfirmLoanOtpCallback {
    void onSuccess(ConfirmLoanOtpResponse response);

    void onFailure(ConfirmLoanOtpResponse response);

    void onErrorCode(String errorCode);
}
