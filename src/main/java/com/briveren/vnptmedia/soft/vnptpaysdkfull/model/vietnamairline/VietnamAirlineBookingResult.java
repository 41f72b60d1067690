/*
 * Carries the reply to a booking request: an error code with both a message and a description, the
 * transaction id, a refresh token, and the booking payload. It implements Serializable, so every
 * object it holds must also be serializable for that to succeed.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline;

import java.io.Serializable;

public class VietnamAirlineBookingResult implements Serializable {
    public String errorCode;
    /**
     * This is kept apart from errorDescription. The two may hold different text, so a reader
     * should check both.
     */
    public String errorMsg;
    public String errorDescription;
    public String transactionId;
    public String tokenRefresh;
    /**
     * Stays null until it is set. Callers should read the error fields before they use it.
     */
    public VietNamAirlineBookingRs bookingRS;

    public VietNamAirlineBookingRs getBookingRS() {
        return bookingRS;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getTokenRefresh() {
        return tokenRefresh;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setBookingRS(VietNamAirlineBookingRs bookingRS) {
        this.bookingRS = bookingRS;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setTokenRefresh(String tokenRefresh) {
        this.tokenRefresh = tokenRefresh;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
