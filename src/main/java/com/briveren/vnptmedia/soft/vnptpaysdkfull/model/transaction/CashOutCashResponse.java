/*
 * Wraps a cash-out reply: an error code and description, the request id, a tokenRefresh value and
 * a nested data object with balance and transaction id. Accessors only read and assign fields.
 * data stays null until set, so callers must check it before reading its fields.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction;

import java.io.Serializable;

public class CashOutCashResponse implements Serializable {
    public CashOutCashInforData data;
    public String errorCode;
    public String errorDescription;
    public String requestId;
    public String tokenRefresh;

    public CashOutCashInforData getData() {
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

    public void setData(CashOutCashInforData data) {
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
