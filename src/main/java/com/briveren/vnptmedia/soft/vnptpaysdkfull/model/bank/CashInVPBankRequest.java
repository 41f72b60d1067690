/*
 * Collects the values for a cash-in request, pairing an amount with wallet, account and request
 * identifiers held as text. No constructor is declared, so an instance starts with null strings
 * and a zero amount, and the caller fills each field through its setter or directly.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank;

import java.io.Serializable;

public class CashInVPBankRequest implements Serializable {
    /**
     * Holds the amount in whatever unit the caller uses; nothing here checks sign or range, so 0
     * or a negative value is kept as given.
     */
    public long amount;
    public String description;
    public String phoneNumber;
    public String requestDate;
    public String requestId;
    public String secureCode;
    /**
     * The wallet and user ids are Strings here, while Data holds walletUserId and bankAccountId as
     * long, so a value moved between them needs a conversion.
     */
    public String walletBankAccountId;
    public String walletId;
    public String walletUserId;

    public long getAmount() {
        return amount;
    }

    public String getDescription() {
        return description;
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
