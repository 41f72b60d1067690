/*
 * Envelope for the link reply: it holds an error code and description, a requestId, a tokenRefresh
 * value and a LanriTiaData payload, all set through the constructor or setters.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.lanriTia;

import java.io.Serializable;

/**
 * Response envelope for linking. It has the same shape as CheckPhoneResponse, but data is a
 * LanriTiaData and may be null.
 */
public class LanriTiaResponse implements Serializable {
    public String tokenRefresh;
    public String requestId;
    public String errorCode;
    public String errorDescription;
    public LanriTiaData data;

    /**
     * Argument order is errorCode, errorDescription, data, requestId, tokenRefresh. A null data
     * argument is accepted and stored as is.
     */
    public LanriTiaResponse(String errorCode, String errorDescription, LanriTiaData data, String requestId, String tokenRefresh) {
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
        this.data = data;
        this.requestId = requestId;
        this.tokenRefresh = tokenRefresh;
    }

    public LanriTiaData getData() {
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

    /**
     * tokenRefresh is only stored and returned; no code here checks or applies it.
     */
    public String getTokenRefresh() {
        return tokenRefresh;
    }

    public void setData(LanriTiaData data) {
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
