/*
 * Holds a compact snapshot of one wallet user as a plain Serializable value object: phone, name,
 * status, three ids and a main balance. Its fields are public and also mirrored by getters and
 * setters. Nothing here validates or derives values; each accessor reads or writes one field
 * directly.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet;

import java.io.Serializable;

public class ShortUserInfo implements Serializable{
    public String phoneNumber;
    public int walletUserId;
    public int walletId;
    public int mainWalletAccountId;
    public String fullName;
    public int status;
    /**
     * Boxed Long, unlike the int ids, so it can be null when no balance was supplied. Unboxing the
     * getter's result into a long then throws NullPointerException.
     */
    public Long mainAvailableBalance;

    public ShortUserInfo() {
    }

    /**
     * Parameter order differs from field order: status comes second, right after phoneNumber.
     * Positional calls must follow this signature, not the field list.
     */
    public ShortUserInfo(String phoneNumber, int status, int walletUserId, int walletId, int mainWalletAccountId, String fullName, Long mainAvailableBalance) {
        this.phoneNumber = phoneNumber;
        this.walletUserId = walletUserId;
        this.walletId = walletId;
        this.mainWalletAccountId = mainWalletAccountId;
        this.fullName = fullName;
        this.status = status;
        this.mainAvailableBalance = mainAvailableBalance;
    }

    public String getFullName() {
        return fullName;
    }

    public Long getMainAvailableBalance() {
        return mainAvailableBalance;
    }

    public int getMainWalletAccountId() {
        return mainWalletAccountId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public int getStatus() {
        return status;
    }

    public int getWalletId() {
        return walletId;
    }

    public int getWalletUserId() {
        return walletUserId;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setMainAvailableBalance(Long mainAvailableBalance) {
        this.mainAvailableBalance = mainAvailableBalance;
    }

    public void setMainWalletAccountId(int mainWalletAccountId) {
        this.mainWalletAccountId = mainWalletAccountId;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setWalletId(int walletId) {
        this.walletId = walletId;
    }

    public void setWalletUserId(int walletUserId) {
        this.walletUserId = walletUserId;
    }
}
