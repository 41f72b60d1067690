/*
 * Holds a KYC reply as a plain bean: a request id, a numeric verify id, a refresh token, an error
 * code with its description, and a nested KycDataResponse payload. It has no Gson annotations, so
 * a JSON mapper would match keys to the field names exactly as written.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ekyc;

public class KycResponse {

    public String requestId;
    /**
     * Primitive long, so when the value is absent it stays 0, and zero cannot be told apart from a
     * missing value.
     */
    public long verifyIdNumber;

    public String tokenRefresh;

    public String errorCode;

    public String errorDescription;

    public KycDataResponse data;

    public KycDataResponse getData() {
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

    public void setData(KycDataResponse data) {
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
