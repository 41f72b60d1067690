/*
 * Carries the values of one validation request as a serializable object whose nine String fields
 * are all filled by the single constructor and can later be replaced through setters or by writing
 * the public fields. No value is checked or computed here; secure_code in particular is stored
 * exactly as passed in, not derived from the other fields.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction;

import java.io.Serializable;

public class ValidateRequest implements Serializable {
    public String action;

    public String version;

    public String merchantServiceId;

    public String merchantOrderId;

    public String transactionId;

    public String amount;

    public String createDate;

    public String currencyCode;

    /**
     * Keeps its underscore name in the field and in its accessors getSecure_code and
     * setSecure_code.
     */
    public String secure_code;

    /**
     * All arguments are positional Strings, so swapping two of them, for example merchantOrderId
     * and transactionId, still compiles and silently stores each value in the wrong field; null
     * arguments are accepted as well.
     */
    public ValidateRequest(String action, String version, String merchantServiceId, String merchantOrderId, String transactionId, String amount, String createDate, String currencyCode, String secure_code) {
        this.action = action;
        this.version = version;
        this.merchantServiceId = merchantServiceId;
        this.merchantOrderId = merchantOrderId;
        this.transactionId = transactionId;
        this.amount = amount;
        this.createDate = createDate;
        this.currencyCode = currencyCode;
        this.secure_code = secure_code;
    }

    public String getAction() {
        return action;
    }

    public String getVersion() {
        return version;
    }

    public String getMerchantServiceId() {
        return merchantServiceId;
    }

    public String getMerchantOrderId() {
        return merchantOrderId;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getAmount() {
        return amount;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getSecure_code() {
        return secure_code;
    }

    /**
     * Changing any field after construction does not update secure_code, which keeps whatever
     * value it was given.
     */
    public void setAction(String action) {
        this.action = action;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setMerchantServiceId(String merchantServiceId) {
        this.merchantServiceId = merchantServiceId;
    }

    public void setMerchantOrderId(String merchantOrderId) {
        this.merchantOrderId = merchantOrderId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setSecure_code(String secure_code) {
        this.secure_code = secure_code;
    }
}
