/*
 * Holds the outcome of a code check: error code and description, request and transaction ids, a
 * refresh token, and a nested CheckCodeResponseData with the detail fields. No constructor is
 * declared, so every field starts null.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion;

import java.io.Serializable;

public class CheckCodeResponse implements Serializable{
    public String errorCode;
    public String errorDescription;
    public String requestId;
    public String transactionId;
    public String tokenRefresh;
    /**
     * Stays null when nothing sets it, so callers reading getData should check for null before
     * using its fields.
     */
    public CheckCodeResponseData data;

    public CheckCodeResponseData getData() {
        return data;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getTokenRefresh() {
        return tokenRefresh;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setData(CheckCodeResponseData data) {
        this.data = data;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setTokenRefresh(String tokenRefresh) {
        this.tokenRefresh = tokenRefresh;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

}
