/*
 * Carries a result with an error code and description, request and response ids and a sign string,
 * each a public String with a matching getter and setter. Nothing is validated, and every field
 * starts null.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan;

import java.io.Serializable;

public class DataOutputInfo implements Serializable {
    public String errorCode;
    public String errorDesc;
    public String requestId;
    public String responseId;
    /**
     * sign is held as plain text; no code here derives or checks it.
     */
    public String sign;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDesc() {
        return errorDesc;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getResponseId() {
        return responseId;
    }

    public String getSign() {
        return sign;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDesc(String errorDesc) {
        this.errorDesc = errorDesc;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setResponseId(String responseId) {
        this.responseId = responseId;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
