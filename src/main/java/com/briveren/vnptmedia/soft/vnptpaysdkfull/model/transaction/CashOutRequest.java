/*
 * Collects the inputs for a cash-out request: account and bank ids, card details, amount as text,
 * a currency code and a description. Fields are public and mirrored by getters and setters that
 * only read and assign. Its fields match CashInRequest's except amountWithFee, authMethod,
 * walletAccountType and walletUserId. It has no initializers, so every String starts as null.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Any field change
 * breaks reading instances serialized earlier.
 */
public class CashOutRequest implements Serializable {
    public String accountId;
    public String activeId;
    /**
     * amount is text while bankId and walletId are longs. The amount needs parsing before
     * arithmetic, and the ids read 0 when unset.
     */
    public String amount;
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
    public long walletId;

    public String getAccountId() {
        return accountId;
    }

    public String getActiveId() {
        return activeId;
    }

    public String getAmount() {
        return amount;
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

    public long getWalletId() {
        return walletId;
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

    /**
     * Like every setter here, this stores the value without checks; the last call wins.
     */
    public void setWalletId(long walletId) {
        this.walletId = walletId;
    }
}
