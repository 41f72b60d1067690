/*
 * Gathers the inputs for a cash-out information request: amount, bank and wallet ids, phone
 * number, request id and date, and a secure code. Its accessors store values unchecked.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction;

/**
 * Unlike the other classes here, this one does not implement Serializable. Writing it through
 * ObjectOutputStream, alone or as a field of a Serializable object, throws
 * NotSerializableException.
 */
public class CashOutInforRequest {
    /**
     * amount, bankId and walletId are primitives that default to 0, so an unset value cannot be
     * told from 0.
     */
    public long amount;
    public long bankId;
    public String phoneNumber;
    public String requestDate;
    public String requestId;
    public String secureCode;
    public long walletId;
    public String walletUserId;

    public long getAmount() {
        return amount;
    }

    public long getBankId() {
        return bankId;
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

    public long getWalletId() {
        return walletId;
    }

    public String getWalletUserId() {
        return walletUserId;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setBankId(long bankId) {
        this.bankId = bankId;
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

    public void setWalletId(long walletId) {
        this.walletId = walletId;
    }

    public void setWalletUserId(String walletUserId) {
        this.walletUserId = walletUserId;
    }
}
