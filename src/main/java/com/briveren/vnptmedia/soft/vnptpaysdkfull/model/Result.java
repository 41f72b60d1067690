/*
 * Collects values returned by different operations in one mutable holder: error details,
 * transaction, transfer and OTP identifiers, redirect and return URLs, a wallet bank account and a
 * list of payment transactions. It carries no serialization annotations, so any mapper binds it by
 * the Java names as written. Fields are public, and the accessors neither copy nor validate, so
 * callers share whatever list or object was stored.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.PaymentTransaction;

import java.util.List;

public class Result {

    /**
     * Defaults to 0 when never set, which callers cannot tell apart from a real version 0.
     */
    public int configVersion;
    /**
     * Nine String fields are declared together. Each starts null until set, so callers must
     * null-check any field they read.
     */
    public String data, errorCode, errorDescription, otpId, secureCode, transactionId, transferId, urlRedirect, urlReturn;
    /**
     * Explicitly null, the same as the default, so getListPaymentTransaction returns null rather
     * than an empty list until a list is set.
     */
    public List<PaymentTransaction> listPaymentTransaction = null;
    public WalletBankCustom walletBankAccount;
    public String walletUserId;

    public int getConfigVersion() {
        return configVersion;
    }

    public String getData() {
        return data;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public List<PaymentTransaction> getListPaymentTransaction() {
        return listPaymentTransaction;
    }

    public String getOtpId() {
        return otpId;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getTransferId() {
        return transferId;
    }

    public String getUrlRedirect() {
        return urlRedirect;
    }

    public String getUrlReturn() {
        return urlReturn;
    }

    public WalletBankCustom getWalletBankAccount() {
        return walletBankAccount;
    }

    public String getWalletUserId() {
        return walletUserId;
    }

    public void setConfigVersion(int configVersion) {
        this.configVersion = configVersion;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getListPaymentTransaction.
     */
    public void setListPaymentTransaction(List<PaymentTransaction> listPaymentTransaction) {
        this.listPaymentTransaction = listPaymentTransaction;
    }

    public void setOtpId(String otpId) {
        this.otpId = otpId;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setTransferId(String transferId) {
        this.transferId = transferId;
    }

    public void setUrlRedirect(String urlRedirect) {
        this.urlRedirect = urlRedirect;
    }

    public void setUrlReturn(String urlReturn) {
        this.urlReturn = urlReturn;
    }

    public void setWalletBankAccount(WalletBankCustom walletBankAccount) {
        this.walletBankAccount = walletBankAccount;
    }

    public void setWalletUserId(String walletUserId) {
        this.walletUserId = walletUserId;
    }
}
