/*
 * Collects six string fields for a registration request: a request date and id, wallet and
 * wallet-user ids, a phone number and a secure code. It has no Gson annotations, so a JSON mapper
 * would use the field names as keys, and nothing here formats the date or checks any value.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ekyc;

public class RegisterEkycRequest {
    public String requestDate;
    public String requestId;

    public String walletId;
    public String walletUserId;
    public String phoneNumber;
    public String secureCode;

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

    public String getWalletId() {
        return walletId;
    }

    public String getWalletUserId() {
        return walletUserId;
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

    public void setWalletId(String walletId) {
        this.walletId = walletId;
    }

    public void setWalletUserId(String walletUserId) {
        this.walletUserId = walletUserId;
    }
}
