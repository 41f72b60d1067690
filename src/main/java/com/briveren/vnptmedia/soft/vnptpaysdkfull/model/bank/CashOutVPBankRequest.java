/*
 * Collects the values for a cash-out request: the same amount, wallet, account and request fields
 * as CashInVPBankRequest, plus an OTP id and value. With no declared constructor, an instance
 * starts with null strings and a zero amount, and each field is filled through its setter or
 * directly.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank;

import java.io.Serializable;

public class CashOutVPBankRequest implements Serializable {

    /**
     * A long, so the amount has no fraction; nothing here rejects 0 or negative amounts.
     */
    public long amount;
    public String description;
    /**
     * otpId and otpValue are independent fields; the class neither pairs them nor checks that both
     * are set, so a request may hold one without the other.
     */
    public String otpId;
    public String otpValue;
    public String phoneNumber;
    public String requestDate;
    public String requestId;
    public String secureCode;
    public String walletBankAccountId;
    public String walletId;
    public String walletUserId;

    public long getAmount() {
        return amount;
    }

    public String getDescription() {
        return description;
    }

    public String getOtpId() {
        return otpId;
    }

    public String getOtpValue() {
        return otpValue;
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

    public String getWalletBankAccountId() {
        return walletBankAccountId;
    }

    public String getWalletId() {
        return walletId;
    }

    public String getWalletUserId() {
        return walletUserId;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setOtpId(String otpId) {
        this.otpId = otpId;
    }

    public void setOtpValue(String otpValue) {
        this.otpValue = otpValue;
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

    public void setWalletBankAccountId(String walletBankAccountId) {
        this.walletBankAccountId = walletBankAccountId;
    }

    public void setWalletId(String walletId) {
        this.walletId = walletId;
    }

    public void setWalletUserId(String walletUserId) {
        this.walletUserId = walletUserId;
    }
}
