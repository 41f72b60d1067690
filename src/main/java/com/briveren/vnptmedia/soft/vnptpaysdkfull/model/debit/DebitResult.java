/*
 * Holds the outcome of a debit call: an error code and description, the request id, a refresh
 * token string and an optional DebitObject payload.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.debit;

public class DebitResult {
    public String errorCode = "";
    public String errorDescription = "";
    /**
     * Starts null and stays null unless it is set through the four-argument constructor or
     * setData. Check it before reading the OTP id or transaction id from it.
     */
    public DebitObject data = null;
    public String requestId = "";
    /**
     * Not covered by the four-argument constructor, so it stays the empty string until
     * setTokenRefresh is called.
     */
    public String tokenRefresh = "";

    public DebitResult() {
        super();
    }

    public DebitResult(String errorCode, String errorDescription, DebitObject data, String requestId) {
        super();
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
        this.data = data;
        this.requestId = requestId;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public DebitObject getData() {
        return data;
    }

    public void setData(DebitObject data) {
        this.data = data;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getTokenRefresh() {
        return tokenRefresh;
    }

    public void setTokenRefresh(String tokenRefresh) {
        this.tokenRefresh = tokenRefresh;
    }
}
