/*
 * Envelope for an info reply: errorCode, errorDescription and requestId sit beside a Data payload
 * that is null until assigned. Data carries its own errorCode too, so a caller may need to check
 * both levels.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.taldavan;

import java.io.Serializable;

public class TaldaVanInfoResponse implements Serializable {

    public String errorDescription;
    public String errorCode;
    public Data data;
    public String requestId;

    public String getErrorDescription() {
        return errorDescription;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
