/*
 * Carries six String fields for a status update made after login: wallet and wallet-user ids,
 * request date, phone number, secureCode and request id. Only the implicit no-argument constructor
 * exists, so every field starts null and is filled through setters or direct field writes. Nothing
 * checks that any field has been set before the object is used.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan;

import java.io.Serializable;

public class UpdateStatusAfterLoginRequest implements Serializable {
    public String walletId;
    public String walletUserId;
    public String requestDate;
    public String phoneNumber;
    /**
     * Stored as given; nothing here derives it from the other fields, so if the caller computes it
     * from them, it must be recomputed after any of them changes.
     */
    public String secureCode;
    public String requestId;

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
