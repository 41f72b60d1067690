/*
 * Bundles a reply's error code and description, a transaction id, a Wallet and a WalletUser, and
 * an OTP id and token. All fields are public and the accessors only read or assign them, so
 * callers may use either route.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.login;

public class ListWalletUser {
    /**
     * Starts as "04" rather than null, so a fresh instance reports that code until setErrorCode
     * replaces it.
     */
    public String errorCode = "04";
    public String errorDescription = "";
    /**
     * Unlike the other strings it has no initializer, so it stays null until set.
     */
    public String walletTransactionId;
    public Wallet wallet = null;
    public WalletUser walletUser = null;
    public String otpId = "";
    public String token = "";

    public ListWalletUser(){

    };

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getOtpId() {
        return otpId;
    }

    public void setOtpId(String otpId) {
        this.otpId = otpId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Wallet getWallet() {
        return wallet;
    }

    public String getWalletTransactionId() {
        return walletTransactionId;
    }

    public WalletUser getWalletUser() {
        return walletUser;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setWallet(Wallet wallet) {
        this.wallet = wallet;
    }

    public void setWalletTransactionId(String walletTransactionId) {
        this.walletTransactionId = walletTransactionId;
    }

    public void setWalletUser(WalletUser walletUser) {
        this.walletUser = walletUser;
    }

}
