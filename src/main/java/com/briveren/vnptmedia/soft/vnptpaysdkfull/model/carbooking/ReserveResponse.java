/*
 * Holds the result of a reservation call: string status fields, several transaction ids, a
 * timestamp kept as text, the partner's own error code and text, and a nested ReserveResponseData
 * payload. The class only stores values; it neither parses tranDateTime nor interprets
 * responseCode, so callers do both. Every field is null after the no-argument constructor until
 * set.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking;

import java.io.Serializable;

public class ReserveResponse implements Serializable {

    /**
     * responseCode is a String, so comparisons against expected codes need equals rather than ==.
     */
    public String responseCode;
    public String description;
    public String transactionId;
    /**
     * tranDateTime stays plain text; no date type or format is applied here.
     */
    public String tranDateTime;
    public String partnerTransactionId;
    public String merchantTransactionId;
    public String secureCode;
    /**
     * The partner error fields sit alongside responseCode and description, so one response can
     * carry both the envelope status and the partner's own code and text.
     */
    public String errorCodeFromPartner;
    public String errorDescFromPartner;
    /**
     * data may be null when no payload was set, so callers must check it before reading the
     * booking code or tickets.
     */
    public ReserveResponseData data;

    public ReserveResponse() {
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getTranDateTime() {
        return tranDateTime;
    }

    public void setTranDateTime(String tranDateTime) {
        this.tranDateTime = tranDateTime;
    }

    public String getPartnerTransactionId() {
        return partnerTransactionId;
    }

    public void setPartnerTransactionId(String partnerTransactionId) {
        this.partnerTransactionId = partnerTransactionId;
    }

    public String getMerchantTransactionId() {
        return merchantTransactionId;
    }

    public void setMerchantTransactionId(String merchantTransactionId) {
        this.merchantTransactionId = merchantTransactionId;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public String getErrorCodeFromPartner() {
        return errorCodeFromPartner;
    }

    public void setErrorCodeFromPartner(String errorCodeFromPartner) {
        this.errorCodeFromPartner = errorCodeFromPartner;
    }

    public String getErrorDescFromPartner() {
        return errorDescFromPartner;
    }

    public void setErrorDescFromPartner(String errorDescFromPartner) {
        this.errorDescFromPartner = errorDescFromPartner;
    }

    public ReserveResponseData getData() {
        return data;
    }

    public void setData(ReserveResponseData data) {
        this.data = data;
    }

}
