/*
 * Holds a list of TransactionHistoryPayment entries with an error code, error description, request
 * id and refresh token, all public with plain accessors. Unlike ListPaymentTransaction and
 * ListTransactionHistory, it has no total record count, so a caller that needs one must use
 * data.size(). data has no initializer, so check it for null first.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction;

import java.util.List;

public class ListTransactionHistoryPayment {
    public List<TransactionHistoryPayment> data;
    public String errorCode;
    public String errorDescription;
    public String requestId;
    public String tokenRefresh;

    public List<TransactionHistoryPayment> getData() {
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

    public void setData(List<TransactionHistoryPayment> data) {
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
}
