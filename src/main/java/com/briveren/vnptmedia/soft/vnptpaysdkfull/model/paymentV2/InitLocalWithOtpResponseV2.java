package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2;

import java.io.Serializable;

/**
 * Reply of payment/initLocalWithOTP (the bank OTP step of a linked-card payment): errorCode from
 * the payment server, responseCode "00" from the bank, and the bank's partnerTransId that the
 * OTP return page is opened with.
 */
public class InitLocalWithOtpResponseV2 implements Serializable {
    public String errorCode;
    public String errorDescription;
    public String responseCode;
    public String partnerTransId;
    public String tokenRefresh;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getPartnerTransId() {
        return partnerTransId;
    }

    public String getTokenRefresh() {
        return tokenRefresh;
    }
}
