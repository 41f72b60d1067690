/*
 * Carries the parameters of a discounted debit request as strings, among them amounts, an OTP id
 * and value, service codes, discount and fee amounts and a request date. Values arrive through the
 * single sixteen-argument constructor. They can be changed later through the setters or the public
 * fields. The class is Serializable, so a whole instance can be written out with Java
 * serialization.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.debit;

import java.io.Serializable;

public class DebitDiscountRequest implements Serializable {
    /**
     * Every field starts as an empty string, but the constructor overwrites all sixteen. A null
     * argument therefore leaves null in that field, not the empty default.
     */
    public String action = "";
    public String version = "";
    public String walletId = "";
    /**
     * Amounts are kept as text. Nothing here parses them, checks their sign or format, or relates
     * amount, discountAmount and feeAmount to each other.
     */
    public String amount = "";
    public String referenceTransactionId = "";
    public String referenceSystem = "";
    public String detail = "";
    public String description = "";
    /**
     * otpId and otpValue are stored exactly as passed and stay plain strings, in memory and in any
     * serialized form.
     */
    public String otpId = "";
    public String otpValue = "";
    public String serviceCode = "";
    public String serviceProviderCode = "";
    public String processingSide = "";
    public String discountAmount = "";
    public String feeAmount = "";
    /**
     * The request date is a string, and no date format is enforced here.
     */
    public String requestDate = "";

    /**
     * Arguments are positional and all of type String. Swapping two of them, such as amount and
     * discountAmount or otpId and otpValue, compiles without complaint but stores each value in
     * the wrong field. Keep the argument order exactly as declared.
     */
    public DebitDiscountRequest(String action, String version, String walletId, String amount, String referenceTransactionId, String referenceSystem, String detail, String description, String otpId, String otpValue,
                                String serviceCode, String serviceProviderCode, String processingSide, String discountAmount, String feeAmount, String requestDate) {
        super();
        this.action = action;
        this.version = version;
        this.walletId = walletId;
        this.amount = amount;
        this.referenceTransactionId = referenceTransactionId;
        this.referenceSystem = referenceSystem;
        this.detail = detail;
        this.description = description;
        this.otpId = otpId;
        this.otpValue = otpValue;
        this.serviceCode = serviceCode;
        this.serviceProviderCode = serviceProviderCode;
        this.processingSide = processingSide;
        this.discountAmount = discountAmount;
        this.feeAmount = feeAmount;
        this.requestDate = requestDate;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getWalletId() {
        return walletId;
    }

    public void setWalletId(String walletId) {
        this.walletId = walletId;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getReferenceTransactionId() {
        return referenceTransactionId;
    }

    public void setReferenceTransactionId(String referenceTransactionId) {
        this.referenceTransactionId = referenceTransactionId;
    }

    public String getReferenceSystem() {
        return referenceSystem;
    }

    public void setReferenceSystem(String referenceSystem) {
        this.referenceSystem = referenceSystem;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getOtpId() {
        return otpId;
    }

    public void setOtpId(String otpId) {
        this.otpId = otpId;
    }

    public String getOtpValue() {
        return otpValue;
    }

    public void setOtpValue(String otpValue) {
        this.otpValue = otpValue;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public String getServiceProviderCode() {
        return serviceProviderCode;
    }

    public void setServiceProviderCode(String serviceProviderCode) {
        this.serviceProviderCode = serviceProviderCode;
    }

    public String getProcessingSide() {
        return processingSide;
    }

    public void setProcessingSide(String processingSide) {
        this.processingSide = processingSide;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public String getFeeAmount() {
        return feeAmount;
    }

    public void setFeeAmount(String feeAmount) {
        this.feeAmount = feeAmount;
    }

    public String getRequestDate() {
        return requestDate;
    }

    public void setRequestDate(String requestDate) {
        this.requestDate = requestDate;
    }
}
