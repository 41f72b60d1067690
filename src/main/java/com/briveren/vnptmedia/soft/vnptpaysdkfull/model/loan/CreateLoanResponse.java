/*
 * Reply holder for a loan creation that places a CreateLoanResponseData payload beside an error
 * code, an error description and a request id. Each is a public field with a getter and setter.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan;

import java.io.Serializable;

public class CreateLoanResponse implements Serializable {
    /**
     * Stays null until setData runs or the field is assigned, so read it with a null check.
     */
    public CreateLoanResponseData data;
    public String errorCode,errorDescription,requestId;

    public CreateLoanResponseData getData() {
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

    public void setData(CreateLoanResponseData data) {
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
}
