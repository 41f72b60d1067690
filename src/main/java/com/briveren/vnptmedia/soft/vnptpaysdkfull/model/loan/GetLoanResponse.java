/*
 * Holds the reply to a single loan query: a GetLoanInfo payload alongside a request id, an error
 * code with its description, and a refresh token string. Each field is public and also has a plain
 * getter and setter that read and write the same storage, so neither path can get out of step with
 * the other. No method checks, converts or derives a value.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan;

import java.io.Serializable;

public class GetLoanResponse implements Serializable {
    /**
     * Java serialization of this object reaches into data, so a non-null GetLoanInfo must itself
     * be serializable or writing the response fails with NotSerializableException.
     */
    public GetLoanInfo data;
    public String refreshToken;
    public String requestId;
    public String errorCode;
    public String errorDescription;

    public GetLoanInfo getData() {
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

    public void setData(GetLoanInfo data) {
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
