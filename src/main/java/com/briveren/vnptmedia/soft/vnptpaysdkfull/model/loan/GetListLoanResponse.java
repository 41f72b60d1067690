/*
 * Wraps a loan-list result: the data payload in GetListLoanResponseData plus an error code and
 * description, a request id and a refresh token, each public with a plain getter and setter.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan;

import java.io.Serializable;

public class GetListLoanResponse implements Serializable {
    /**
     * data stays null until set, so callers must check it before reading the list inside. Nothing
     * here ties its presence to errorCode.
     */
    public GetListLoanResponseData data;
    public String errorCode;
    public String requestId;
    public String errorDescription;
    public String refreshToken;

    public GetListLoanResponseData getData() {
        return data;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setData(GetListLoanResponseData data) {
        this.data = data;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
