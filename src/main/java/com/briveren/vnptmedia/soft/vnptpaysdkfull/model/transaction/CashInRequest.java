/*
 * Collects the inputs for a cash-in request: wallet, bank and card details, amounts as text, a
 * currency code and an auth method. Fields are public and mirrored by plain getters and setters
 * that neither check nor transform values. Two fields have initializers; every other String starts
 * as null and each long as 0.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction;

import java.io.Serializable;

public class CashInRequest implements Serializable {
    public String accountId;
    public String activeId;
    public String amount;
    public String amountWithFee;
    /**
     * authMethod starts as an empty string rather than null, so a request that never calls
     * setAuthMethod still gets a non-null value from getAuthMethod.
     */
    public String authMethod="";
    /**
     * bankId is a primitive long, so "not set" and 0 look the same. A caller cannot tell an unset
     * bank from one whose id is 0.
     */
    public long bankId;
    public String bankName;
    public String cardDate;
    public String cardName;
    public String code;
    public String curencyCode;
    public String cusCode;
    public String deposit;
    public String description;
    public String merchantId;
    public String pmtType;
    /**
     * walletAccountType is set to 0 explicitly, which equals the int default, so the initializer
     * changes nothing at run time.
     */
    public int walletAccountType =0;
    /**
     * walletId and walletUserId are numeric here, while CashOutCashRequest and CashOutInforRequest
     * keep walletUserId as a String. Copying between them needs a conversion.
     */
    public long walletId;
    public long walletUserId;

    public String getAccountId() {
        return accountId;
    }

    public String getActiveId() {
        return activeId;
    }

    public String getAmount() {
        return amount;
    }

    public String getAmountWithFee() {
        return amountWithFee;
    }

    public String getAuthMethod() {
        return authMethod;
    }

    public long getBankId() {
        return bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCardDate() {
        return cardDate;
    }

    public String getCardName() {
        return cardName;
    }

    public String getCode() {
        return code;
    }

    public String getCurencyCode() {
        return curencyCode;
    }

    public String getCusCode() {
        return cusCode;
    }

    public String getDeposit() {
        return deposit;
    }

    public String getDescription() {
        return description;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getPmtType() {
        return pmtType;
    }

    public int getWalletAccountType() {
        return walletAccountType;
    }

    public long getWalletId() {
        return walletId;
    }

    public long getWalletUserId() {
        return walletUserId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setActiveId(String activeId) {
        this.activeId = activeId;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAmountWithFee(String amountWithFee) {
        this.amountWithFee = amountWithFee;
    }

    /**
     * Passing null here replaces the empty-string default, so getAuthMethod can return null after
     * this call.
     */
    public void setAuthMethod(String authMethod) {
        this.authMethod = authMethod;
    }

    public void setBankId(long bankId) {
        this.bankId = bankId;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setCardDate(String cardDate) {
        this.cardDate = cardDate;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCurencyCode(String curencyCode) {
        this.curencyCode = curencyCode;
    }

    public void setCusCode(String cusCode) {
        this.cusCode = cusCode;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setPmtType(String pmtType) {
        this.pmtType = pmtType;
    }

    public void setWalletAccountType(int walletAccountType) {
        this.walletAccountType = walletAccountType;
    }

    public void setWalletId(long walletId) {
        this.walletId = walletId;
    }

    public void setWalletUserId(long walletUserId) {
        this.walletUserId = walletUserId;
    }
}
