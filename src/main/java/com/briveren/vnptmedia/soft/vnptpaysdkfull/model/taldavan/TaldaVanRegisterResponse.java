/*
 * Envelope for a registration reply with the same errorCode, errorDescription and requestId fields
 * as TaldaVanInfoResponse, but its payload is a DataRegister, which has no errorCode of its own.
 * data is null until assigned, so callers check it before reading it.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.taldavan;

import java.io.Serializable;

public class TaldaVanRegisterResponse implements Serializable {

    public String errorDescription;
    public String errorCode;
    public DataRegister data;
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

    public DataRegister getData() {
        return data;
    }

    public void setData(DataRegister data) {
        this.data = data;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
