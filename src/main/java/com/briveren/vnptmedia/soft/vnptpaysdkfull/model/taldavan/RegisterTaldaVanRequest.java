/*
 * Carries the values for a TaldaVan registration request. It can be built empty and filled through
 * setters or public fields, or all at once through the full constructor, which copies each
 * argument into the field of the same name. No value is checked or derived here, so the caller
 * supplies the ids, amounts, dates and secure code.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.taldavan;

import java.io.Serializable;

public class RegisterTaldaVanRequest implements Serializable {


    public long walletId;
    /**
     * A String here, while DataRegister and Info hold walletUserId as a long; String.valueOf
     * converts one way, and Long.parseLong the other, throwing NumberFormatException on
     * non-numeric text.
     */
    public String walletUserId;
    public String phoneNumber;
    public long cashinAmount;
    public long minBalance;
    /**
     * Two separate reference ids are kept; the constructor fills them from adjacent String
     * parameters, so their order matters.
     */
    public String referenceTransactionId;
    public String partnerReferenceTransactionId;
    public String authValue;
    public String token;
    public String registerType;
    /**
     * Stored as given; no date format is applied or checked here.
     */
    public String requestDate;
    public String requestId;
    /**
     * secureCode also appears in Data; nothing here derives it from the other fields.
     */
    public String secureCode;

    /**
     * Leaves walletId, cashinAmount and minBalance at 0 and every String null.
     */
    public RegisterTaldaVanRequest() {
    }

    /**
     * Arguments are taken in field order. Because long and String parameters sit next to each
     * other, swapping two of them still compiles: passing minBalance in the cashinAmount slot and
     * cashinAmount in the minBalance slot stores each value in the other's field.
     */
    public RegisterTaldaVanRequest(long walletId, String walletUserId, String phoneNumber,
                                     long cashinAmount, long minBalance, String referenceTransactionId,
                                     String partnerReferenceTransactionId, String authValue, String token,
                                     String registerType, String requestDate, String requestId, String secureCode) {
        this.walletId = walletId;
        this.walletUserId = walletUserId;
        this.phoneNumber = phoneNumber;
        this.cashinAmount = cashinAmount;
        this.minBalance = minBalance;
        this.referenceTransactionId = referenceTransactionId;
        this.partnerReferenceTransactionId = partnerReferenceTransactionId;
        this.authValue = authValue;
        this.token = token;
        this.registerType = registerType;
        this.requestDate = requestDate;
        this.requestId = requestId;
        this.secureCode = secureCode;
    }

    public long getWalletId() {
        return walletId;
    }

    public void setWalletId(long walletId) {
        this.walletId = walletId;
    }

    public String getWalletUserId() {
        return walletUserId;
    }

    public void setWalletUserId(String walletUserId) {
        this.walletUserId = walletUserId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public long getCashinAmount() {
        return cashinAmount;
    }

    public void setCashinAmount(long cashinAmount) {
        this.cashinAmount = cashinAmount;
    }

    public long getMinBalance() {
        return minBalance;
    }

    public void setMinBalance(long minBalance) {
        this.minBalance = minBalance;
    }

    public String getReferenceTransactionId() {
        return referenceTransactionId;
    }

    public void setReferenceTransactionId(String referenceTransactionId) {
        this.referenceTransactionId = referenceTransactionId;
    }

    public String getPartnerReferenceTransactionId() {
        return partnerReferenceTransactionId;
    }

    public void setPartnerReferenceTransactionId(String partnerReferenceTransactionId) {
        this.partnerReferenceTransactionId = partnerReferenceTransactionId;
    }

    public String getAuthValue() {
        return authValue;
    }

    public void setAuthValue(String authValue) {
        this.authValue = authValue;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRegisterType() {
        return registerType;
    }

    public void setRegisterType(String registerType) {
        this.registerType = registerType;
    }

    public String getRequestDate() {
        return requestDate;
    }

    public void setRequestDate(String requestDate) {
        this.requestDate = requestDate;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }
}
