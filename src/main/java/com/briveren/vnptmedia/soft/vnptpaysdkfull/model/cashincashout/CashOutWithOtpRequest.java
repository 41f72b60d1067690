/*
 * Holds the text fields of a cash-out request that carries an OTP, as a mutable Serializable bean
 * with no behaviour of its own. Every field is public and also has a getter and setter that read
 * or write it directly, so writes through either path change the same state. No constructor is
 * declared, so the implicit no-argument one leaves all twenty fields null until they are set.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.cashincashout;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape; adding,
 * removing or renaming a field changes it, and instances serialized before the change no longer
 * deserialize.
 */
public class CashOutWithOtpRequest implements Serializable {

    /**
     * Kept as a String, so no numeric parsing, range check or rounding happens here; a value such
     * as "50000" is stored and returned exactly as given.
     */
    public String amount;
    public String description;
    public String requestDate;
    public String secureCode;
    public String bankAccountId;
    public String addInfo;
    public String referenceTransactionIdToPartner;
    public String otpValue;
    public String otpId;
    public String activeId;
    public String deposit;
    public String cardDate;
    public String cardName;
    /**
     * The accessors keep this exact spelling, getCurencyCode and setCurencyCode, and read the
     * field by name, so renaming the field alone leaves their bodies pointing at a name that no
     * longer exists and the class stops compiling.
     */
    public String curencyCode;
    public String code;
    public String cusCode;
    public String accountId;
    public String pmtType;
    public String bankName;
    public String merchantId;

    /**
     * Getters return the field as stored, including null when it was never set; no copy or default
     * is applied.
     */
    public String getAccountId() {
        return accountId;
    }

    public String getActiveId() {
        return activeId;
    }

    public String getAddInfo() {
        return addInfo;
    }

    public String getAmount() {
        return amount;
    }

    public String getBankAccountId() {
        return bankAccountId;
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

    public String getOtpId() {
        return otpId;
    }

    public String getOtpValue() {
        return otpValue;
    }

    public String getPmtType() {
        return pmtType;
    }

    public String getReferenceTransactionIdToPartner() {
        return referenceTransactionIdToPartner;
    }

    public String getRequestDate() {
        return requestDate;
    }

    public String getSecureCode() {
        return secureCode;
    }

    /**
     * Setters assign without validation, so null, empty or repeated values are accepted unchanged.
     */
    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setActiveId(String activeId) {
        this.activeId = activeId;
    }

    public void setAddInfo(String addInfo) {
        this.addInfo = addInfo;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBankAccountId(String bankAccountId) {
        this.bankAccountId = bankAccountId;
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

    public void setOtpId(String otpId) {
        this.otpId = otpId;
    }

    public void setOtpValue(String otpValue) {
        this.otpValue = otpValue;
    }

    public void setPmtType(String pmtType) {
        this.pmtType = pmtType;
    }

    public void setReferenceTransactionIdToPartner(String referenceTransactionIdToPartner) {
        this.referenceTransactionIdToPartner = referenceTransactionIdToPartner;
    }

    public void setRequestDate(String requestDate) {
        this.requestDate = requestDate;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }
}
