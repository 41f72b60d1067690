/*
 * Wraps a DataPrePaid payload together with errorCode, errorDescription, requestId, tokenRefresh
 * and a numeric verifyIdNumber, and exposes each one through plain accessors.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.prepaid;

/**
 * Unlike DataPrePaid, this class does not implement Serializable, so Java serialization of a
 * result throws even though its data field is serializable.
 */
public class PrePaidCardInfoResult {
    /**
     * getData returns this same reference, so changes made through it show up in the result; the
     * field is null until it is set.
     */
    public DataPrePaid data;
    public String errorCode;
    public String errorDescription;
    public String requestId;
    public String tokenRefresh;
    public long verifyIdNumber;

    public PrePaidCardInfoResult() {
    }

    public DataPrePaid getData() {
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

    public long getVerifyIdNumber() {
        return verifyIdNumber;
    }

    public void setData(DataPrePaid data) {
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

    public void setVerifyIdNumber(long verifyIdNumber) {
        this.verifyIdNumber = verifyIdNumber;
    }
}
