/*
 * Wraps the reply to a cash-out information request: error code and description, request id, and a
 * data object holding the fee and transaction id. Unlike CashOutCashResponse it has no
 * tokenRefresh field. data is null until set, so callers must check it before use.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction;

import java.io.Serializable;

public class CashOutInforResponse implements Serializable {
    public CashOutInforData data;
    public String errorCode;
    public String errorDescription;
    public String requestId;

    public CashOutInforData getData() {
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

    public void setData(CashOutInforData data) {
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
}
