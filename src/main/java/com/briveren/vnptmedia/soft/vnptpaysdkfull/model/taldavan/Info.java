/*
 * Holds the details returned under Data.info in TaldaVanInfoResponse: ids, amounts, a token, a
 * phone number, dates and a status. Its fields are public and its accessors are plain reads and
 * writes without checks. Numeric ids and amounts are primitives that default to 0, and the dates
 * stay unparsed strings.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.taldavan;

import java.io.Serializable;

public class Info implements Serializable {

    public long cashInAmount;
    public String token;
    /**
     * Separate from walletId, walletUserId and bankId; nothing here links or checks them.
     */
    public long id;
    public String phoneNumber;
    public String createDate;
    public String registerDate;
    public long walletId;
    /**
     * walletUserId is a long here but a String in RegisterTaldaVanRequest. walletId is a long
     * here but an int in WalletUser, so copying it across needs a narrowing cast.
     */
    public long walletUserId;
    public long bankId;
    public String transactionId;
    public long minBalance;
    /**
     * An int code with no constants or checks here; 0 is both its default and a possible real
     * value.
     */
    public int status;
    public String lastUpdate;

    /**
     * The accessor pair is spelled Cashin, matching RegisterTaldaVanRequest's cashinAmount field,
     * while this field is cashInAmount; code that maps by accessor name and code that maps by
     * field name see different keys.
     */
    public long getCashinAmount() {
        return cashInAmount;
    }

    public void setCashinAmount(long cashInAmount) {
        this.cashInAmount = cashInAmount;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getRegisterDate() {
        return registerDate;
    }

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }

    public long getWalletId() {
        return walletId;
    }

    public void setWalletId(long walletId) {
        this.walletId = walletId;
    }

    public long getWalletUserId() {
        return walletUserId;
    }

    public void setWalletUserId(long walletUserId) {
        this.walletUserId = walletUserId;
    }

    public long getBankId() {
        return bankId;
    }

    public void setBankId(long bankId) {
        this.bankId = bankId;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public long getMinBalance() {
        return minBalance;
    }

    public void setMinBalance(long minBalance) {
        this.minBalance = minBalance;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }
}
