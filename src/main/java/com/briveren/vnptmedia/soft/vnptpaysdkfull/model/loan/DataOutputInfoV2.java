/*
 * Repeats the five String fields of DataOutputInfo and adds a result list of LoanOnlineProvince
 * entries. It does not extend DataOutputInfo, so code written against one type cannot take the
 * other.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan;

import java.io.Serializable;
import java.util.List;

public class DataOutputInfoV2 implements Serializable {
    public String errorCode;
    public String errorDesc;
    public String requestId;
    public String responseId;
    public String sign;
    /**
     * result is null until set. getResult returns the stored list itself, so changes made through
     * it show up in this object. Java serialization of this object also writes the list and its
     * elements.
     */
    public List<LoanOnlineProvince> result;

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

    public List<LoanOnlineProvince> getResult() {
        return result;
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

    public void setResult(List<LoanOnlineProvince> result) {
        this.result = result;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
