/*
 * Has the same fields as CashOutCashResponse: error code and description, request id, a
 * tokenRefresh value and a nested CashOutCashInforData with balance and transaction id. The two
 * are separate types, so one cannot be assigned to the other, and code handling both must copy
 * fields. data stays null until set, so check it before reading the balance or id.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction;

import java.io.Serializable;

public class ConfirmCashOutCashResponse implements Serializable {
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
