package app.core.otp.api;

/**
 * Result of an OTP-confirmed debit, as routed by CheckStatusObserver.
 */
public interface OtpListener {
    void onSuccess(com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2 response);

    void onFailure(com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2 response);
}
