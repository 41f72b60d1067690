/*
 * Carries eight String fields for an eKYC loan-info verification: wallet and wallet-user ids,
 * request date, phone number, an errorCode, a secureCode, a request id and a separate sign value.
 * Only the implicit no-argument constructor exists, so every field starts null until a setter or
 * direct write fills it. Unlike the other models in this package it does not implement
 * Serializable, so writing it with ObjectOutputStream throws NotSerializableException.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan;

public class VerifyLoanInfoEkycRequest {
    public String walletId;
    public String walletUserId;
    public String requestDate;
    public String phoneNumber;
    /**
     * Sent as part of the request rather than read from a reply; this class stores whatever code
     * the caller sets, and null until then.
     */
    public String errorCode;
    public String secureCode;
    public String requestId;
    /**
     * Held beside secureCode as an independent field; neither one is computed from the other or
     * from the remaining fields here, so each must be set explicitly.
     */
    public String sign;


    public String getErrorCode() {
        return errorCode;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getRequestDate() {
        return requestDate;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public String getSign() {
        return sign;
    }

    public String getWalletId() {
        return walletId;
    }

    public String getWalletUserId() {
        return walletUserId;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setRequestDate(String requestDate) {
        this.requestDate = requestDate;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setWalletId(String walletId) {
        this.walletId = walletId;
    }

    public void setWalletUserId(String walletUserId) {
        this.walletUserId = walletUserId;
    }
}
