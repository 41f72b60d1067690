/*
 * Holds a list of TransactionFee entries together with error code, error description, request id,
 * response date, refresh token and transaction id strings. Fields are public and also reachable
 * through getters and setters that only store and return values. An instance built with the empty
 * constructor holds nulls everywhere until a setter or a direct field write fills it. It
 * implements Serializable; serializing a non-empty data list also requires each TransactionFee
 * element to be serializable.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.TransactionFee;

import java.io.Serializable;
import java.util.List;

public class ListTransactionFee implements Serializable {
    public List<TransactionFee> data = null;
    public String errorCode;
    public String errorDescription;
    public String requestId;
    public String responseDate;
    public String tokenRefresh;
    public String transactionId;

    /**
     * Leaves every field null, for code that creates the object empty and fills it afterwards.
     */
    public ListTransactionFee() {
    }

    public List<TransactionFee> getData() {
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

    public String getResponseDate() {
        return responseDate;
    }

    public String getTokenRefresh() {
        return tokenRefresh;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setData(List<TransactionFee> data) {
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

    public void setResponseDate(String responseDate) {
        this.responseDate = responseDate;
    }

    public void setTokenRefresh(String tokenRefresh) {
        this.tokenRefresh = tokenRefresh;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
