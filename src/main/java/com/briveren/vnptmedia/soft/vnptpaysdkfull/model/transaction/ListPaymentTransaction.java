/*
 * Holds a list of PaymentTransaction records together with an error code, error description,
 * request id, refresh token and a total record count. All fields are public with accessors that
 * only store and return. data starts as null, so a reader must handle null rather than expect an
 * empty list when no list was set.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction;

import java.util.List;

public class ListPaymentTransaction {
    /**
     * Explicitly null until assigned, so getData returns null rather than an empty list in that
     * case.
     */
    public List<PaymentTransaction> data = null;
    public String errorCode;
    public String errorDescription;
    public String requestId;
    public String tokenRefresh;
    /**
     * Defaults to 0; nothing here keeps it equal to data.size().
     */
    public int totalRecord;

    public List<PaymentTransaction> getData() {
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

    public int getTotalRecord() {
        return totalRecord;
    }

    public void setData(List<PaymentTransaction> data) {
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

    public void setTotalRecord(int totalRecord) {
        this.totalRecord = totalRecord;
    }
}
