/*
 * Holds an OTP id and a transaction id, both Strings, from a gift card debit. It is filled through
 * either constructor or through the setters.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion;

import java.io.Serializable;

public class DebitUsingGiftCardResponse implements Serializable{
    public String otpId;
    public String transactionId;
    /**
     * Leaves both ids null until they are set.
     */
    public DebitUsingGiftCardResponse() {
    }

    public DebitUsingGiftCardResponse(String otpId, String transactionId) {
        this.otpId = otpId;
        this.transactionId = transactionId;
    }

    public String getOtpId() {
        return otpId;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setOtpId(String otpId) {
        this.otpId = otpId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
