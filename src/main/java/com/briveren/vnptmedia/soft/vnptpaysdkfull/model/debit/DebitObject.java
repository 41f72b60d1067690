/*
 * Holds an OTP id, a transaction id and an optional raw response string for one debit step. Unlike
 * the request classes beside it, it is not Serializable.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.debit;

public class DebitObject {
    public String otpId;
    public String transactionId;
    public String responseData;

    public DebitObject(String otpId, String transactionId, String responseData) {
        super();
        this.otpId = otpId;
        this.transactionId = transactionId;
        this.responseData = responseData;
    }

    /**
     * Leaves responseData null, and the no-argument constructor leaves all three fields null, so
     * readers must handle null values.
     */
    public DebitObject(String otpId, String transactionId) {
        super();
        this.otpId = otpId;
        this.transactionId = transactionId;
    }

    public DebitObject() {
        super();
    }

    public String getOtpId() {
        return otpId;
    }

    public void setOtpId(String otpId) {
        this.otpId = otpId;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getResponseData() {
        return responseData;
    }

    public void setResponseData(String responseData) {
        this.responseData = responseData;
    }
}
