/*
 * Response holder that pairs a LinkViaNapasResponseData payload with an error code, an error
 * description and a request id. Each is reachable as a public field or through its getter and
 * setter.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.linknapas;

import java.io.Serializable;

public class LinkViaNapasResponse implements Serializable {
    public LinkViaNapasResponseData data;

    public LinkViaNapasResponseData getData() {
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

    public void setData(LinkViaNapasResponseData data) {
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

    /**
     * These are declared after the accessors but are ordinary instance fields, and each stays null
     * until set.
     */
    public String errorCode, errorDescription, requestId;
}
