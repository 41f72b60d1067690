/*
 * Gathers the dates, identifiers, amounts and codes of one link request into a mutable bean that
 * implements java.io.Serializable. Every field is public and also has a plain getter and setter.
 * Callers either use the nine-argument constructor and then set the remaining fields, or start
 * from the empty constructor and set each field one by one.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.linknapas;

import java.io.Serializable;

public class LinkViaNapasRequest implements Serializable {
    public String requestDate;
    public String requestId;
    public String phoneNumber;
    public long walletUserId;
    public long walletId;
    public String description;
    /**
     * Amounts and ids here are long, unlike the int amounts of the loan requests, so values above
     * 2,147,483,647 still fit.
     */
    public long amount,bankId;
    public String addInfo,secureCode;
    /**
     * Neither constructor sets these fields, so they stay 0 until their setters run. A request
     * built with the nine-argument constructor therefore carries amountWithFee 0 and
     * walletBankAccountId 0 unless they are set afterwards.
     */
    public long amountWithFee,walletBankAccountId;

    /**
     * Leaves every String null and every long 0, for requests filled through the setters.
     */
    public LinkViaNapasRequest() {
    }

    /**
     * Sets nine of the thirteen fields: addInfo stays null, and amountWithFee and
     * walletBankAccountId stay 0. The argument order does not follow the field order, because
     * secureCode comes last, after bankId.
     */
    public LinkViaNapasRequest(String requestDate, String requestId, String phoneNumber, long walletUserId, long walletId, String description,
                               long amount, long bankId, String secureCode) {
        this.requestDate = requestDate;
        this.requestId = requestId;
        this.phoneNumber = phoneNumber;
        this.walletUserId = walletUserId;
        this.walletId = walletId;
        this.description = description;
        this.amount = amount;
        this.bankId = bankId;
        this.secureCode = secureCode;
    }

    public String getAddInfo() {
        return addInfo;
    }

    public long getAmount() {
        return amount;
    }

    public long getAmountWithFee() {
        return amountWithFee;
    }

    public long getBankId() {
        return bankId;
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

    public long getWalletBankAccountId() {
        return walletBankAccountId;
    }

    public long getWalletId() {
        return walletId;
    }

    public long getWalletUserId() {
        return walletUserId;
    }

    public void setAddInfo(String addInfo) {
        this.addInfo = addInfo;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setAmountWithFee(long amountWithFee) {
        this.amountWithFee = amountWithFee;
    }

    public void setBankId(long bankId) {
        this.bankId = bankId;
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

    public void setWalletBankAccountId(long walletBankAccountId) {
        this.walletBankAccountId = walletBankAccountId;
    }

    public void setWalletId(long walletId) {
        this.walletId = walletId;
    }

    public void setWalletUserId(long walletUserId) {
        this.walletUserId = walletUserId;
    }
}
