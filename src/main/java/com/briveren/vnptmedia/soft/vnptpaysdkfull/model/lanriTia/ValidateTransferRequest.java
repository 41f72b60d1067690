/*
 * Carries a transfer request to be validated: the sending wallet, the receiving phone number, the
 * amount and fee, a type, a reference transaction id, the OTP id and value, a description, and the
 * request id, date and secure code. Every field, including the wallet id and the amounts, is a
 * String. Values pass through unchanged, with no parsing or range checks. The twelve-argument
 * constructor fills all fields, and getters and setters read and replace one field at a time.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.lanriTia;

import java.io.Serializable;

public class ValidateTransferRequest implements Serializable {
    /**
     * sendWalletId is text here, while TransferIbftRequestV2 uses a long. Going from long to text
     * needs String.valueOf. The reverse needs Long.parseLong, which throws NumberFormatException
     * on non-numeric text.
     */
    public String sendWalletId;
    public String receiveMsisdn;
    /**
     * Because amounts are strings, "1000" and "1,000" are different values to this class. Whatever
     * format the caller writes is what gets stored.
     */
    public String transferAmount;
    public String feeAmount;
    /**
     * type is free text; this class does not enforce any fixed set of values.
     */
    public String type;
    public String referenceTransactionId;
    public String otpId;
    public String otpValue;
    public String description;
    public String requestDate;
    public String requestId;
    public String secureCode;

    /**
     * Parameters follow the field declaration order exactly, unlike most request classes in this
     * package. All twelve are Strings, so a transposed pair such as transferAmount and feeAmount
     * compiles and stores the amounts swapped.
     */
    public ValidateTransferRequest(String sendWalletId, String receiveMsisdn, String transferAmount, String feeAmount, String type, String referenceTransactionId, String otpId, String otpValue, String description, String requestDate, String requestId, String secureCode) {
        this.sendWalletId = sendWalletId;
        this.receiveMsisdn = receiveMsisdn;
        this.transferAmount = transferAmount;
        this.feeAmount = feeAmount;
        this.type = type;
        this.referenceTransactionId = referenceTransactionId;
        this.otpId = otpId;
        this.otpValue = otpValue;
        this.description = description;
        this.requestDate = requestDate;
        this.requestId = requestId;
        this.secureCode = secureCode;
    }

    public String getDescription() {
        return description;
    }

    public String getFeeAmount() {
        return feeAmount;
    }

    public String getOtpId() {
        return otpId;
    }

    public String getOtpValue() {
        return otpValue;
    }

    public String getReceiveMsisdn() {
        return receiveMsisdn;
    }

    public String getReferenceTransactionId() {
        return referenceTransactionId;
    }

    public String getRequestDate() {
        return requestDate;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public String getSendWalletId() {
        return sendWalletId;
    }

    public String getTransferAmount() {
        return transferAmount;
    }

    public String getType() {
        return type;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFeeAmount(String feeAmount) {
        this.feeAmount = feeAmount;
    }

    public void setOtpId(String otpId) {
        this.otpId = otpId;
    }

    public void setOtpValue(String otpValue) {
        this.otpValue = otpValue;
    }

    public void setReceiveMsisdn(String receiveMsisdn) {
        this.receiveMsisdn = receiveMsisdn;
    }

    public void setReferenceTransactionId(String referenceTransactionId) {
        this.referenceTransactionId = referenceTransactionId;
    }

    public void setRequestDate(String requestDate) {
        this.requestDate = requestDate;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setSendWalletId(String sendWalletId) {
        this.sendWalletId = sendWalletId;
    }

    public void setTransferAmount(String transferAmount) {
        this.transferAmount = transferAmount;
    }

    public void setType(String type) {
        this.type = type;
    }
}
