/*
 * Wraps a phone-check reply: an error code and description, a requestId, a tokenRefresh value and
 * a CheckPhoneData payload. Nothing here ties errorCode to data, so data is whatever was passed in
 * and may be null.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.lanriTia;

import java.io.Serializable;

public class CheckPhoneResponse implements Serializable {

    public String tokenRefresh;
    public String requestId;
    public String errorCode;
    public String errorDescription;
    public CheckPhoneData data;

    /**
     * The order is errorCode, errorDescription, data, requestId, tokenRefresh, which differs from
     * the field declaration order. LanriTiaResponse uses the same order.
     */
    public CheckPhoneResponse(String errorCode, String errorDescription, CheckPhoneData data, String requestId, String tokenRefresh) {
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
        this.data = data;
        this.requestId = requestId;
        this.tokenRefresh = tokenRefresh;
    }

    public CheckPhoneData getData() {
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

    public void setData(CheckPhoneData data) {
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
