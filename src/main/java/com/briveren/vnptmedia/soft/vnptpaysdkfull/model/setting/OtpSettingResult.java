/*
 * Holder for the result of an OTP setting call: error code and description, limit, bank and wallet
 * ids, record id, transaction type, status, next step, setting type, OTP id and extra info. All
 * fields are public strings with matching getters and setters, and there are no serialization
 * annotations, so any name-based mapping uses the field names as keys. Nothing is parsed or
 * checked; each field stays null until it is set.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.setting;

/**
 * With no constructor declared, the default no-argument one builds an instance with every field
 * null.
 */
public class OtpSettingResult {
    /**
     * errorCode and errorDescription are plain text; this class does not decide whether a value
     * means success.
     */
    public String errorCode;
    public String errorDescription;
    /**
     * The limit is kept as text, so any numeric use needs parsing by the caller, which must handle
     * null or non-numeric values.
     */
    public String limitAmount;
    public String bankId;
    public String walletId;
    public String id;
    public String transactionType;
    public String status;
    /**
     * nextStep and status are passed through as received, with no allowed values enforced here.
     */
    public String nextStep;
    public String settingType;
    /**
     * otpId sits alongside the record id field; the two are stored separately and never compared
     * or linked here.
     */
    public String otpId;
    public String additionalInfo;

    public String getOtpId() {
        return otpId;
    }

    public void setOtpId(String otpId) {
        this.otpId = otpId;
    }

    public String getSettingType() {
        return settingType;
    }

    public void setSettingType(String settingType) {
        this.settingType = settingType;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public String getLimitAmount() {
        return limitAmount;
    }

    public void setLimitAmount(String limitAmount) {
        this.limitAmount = limitAmount;
    }

    public String getBankId() {
        return bankId;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public String getWalletId() {
        return walletId;
    }

    public void setWalletId(String walletId) {
        this.walletId = walletId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getNextStep() {
        return nextStep;
    }

    public void setNextStep(String nextStep) {
        this.nextStep = nextStep;
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }
}
