/*
 * Receives the result of a registration as the data of TaldaVanRegisterResponse, combining wallet
 * ids, amounts, auth details, a token and a phone number. Every field is public and each accessor
 * only reads or writes its field with no checks, so code may use either path. Serializable lets
 * the whole object travel inside its envelope.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.taldavan;

import java.io.Serializable;

/**
 * Payload of TaldaVanRegisterResponse. Ids and amounts are primitive longs that default to 0
 * when unset, so an absent value and a real 0 look the same.
 */
public class DataRegister implements Serializable {

    /**
     * A long here but an int in WalletUser, so copying it there needs a narrowing cast that keeps
     * only the low 32 bits.
     */
    public long walletId;
    /**
     * Spelled cashInAmount here and cashinAmount in RegisterTaldaVanRequest, so code copying by
     * field name must map the two explicitly.
     */
    public long cashInAmount;
    public String transactionId;
    public String authMethod;
    public String lastUpdate;
    public String authValue;
    /**
     * This is a long here, while RegisterTaldaVanRequest keeps walletUserId as a String, so
     * moving a value between them needs an explicit conversion.
     */
    public long walletUserId;
    public String referenceNumber;
    public String token;
    /**
     * Keeps the same name and long type as minBalance in RegisterTaldaVanRequest and Info, so it
     * copies across directly.
     */
    public long minBalance;
    public String phoneNumber;
    public String registerType;

    public long getWalletId() {
        return walletId;
    }

    public void setWalletId(long walletId) {
        this.walletId = walletId;
    }

    public long getCashInAmount() {
        return cashInAmount;
    }

    public void setCashInAmount(long cashInAmount) {
        this.cashInAmount = cashInAmount;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getAuthMethod() {
        return authMethod;
    }

    public void setAuthMethod(String authMethod) {
        this.authMethod = authMethod;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public String getAuthValue() {
        return authValue;
    }

    public void setAuthValue(String authValue) {
        this.authValue = authValue;
    }


    public long getWalletUserId() {
        return walletUserId;
    }

    public void setWalletUserId(long walletUserId) {
        this.walletUserId = walletUserId;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getMinBalance() {
        return minBalance;
    }

    public void setMinBalance(long minBalance) {
        this.minBalance = minBalance;
    }


    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getRegisterType() {
        return registerType;
    }

    public void setRegisterType(String registerType) {
        this.registerType = registerType;
    }
}
