/*
 * Holds the outer reply of a package check: a status pair (errorCode, errorDescription), a
 * tokenRefresh string, a transactionId and the nested GetAndCheckPackageResponseData in
 * dataOutput. Every field is public and also has a plain getter and setter, so both paths read and
 * write the same value. Nothing is validated, and unset fields stay null.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.jalrilor;

import java.io.Serializable;

public class GetAndCheckPackageResponse implements Serializable{
    /**
     * The nested payload has its own errorCode, separate from the one below, so the two codes can
     * differ and are read independently.
     */
    public GetAndCheckPackageResponseData dataOutput;
    public GetAndCheckPackageResponseData getDataOutput() {
        return dataOutput;
    }

    public void setDataOutput(GetAndCheckPackageResponseData dataOutput) {
        this.dataOutput = dataOutput;
    }



    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public String getTokenRefresh() {
        return tokenRefresh;
    }

    public void setTokenRefresh(String tokenRefresh) {
        this.tokenRefresh = tokenRefresh;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String errorCode;

    public String errorDescription;

    public String tokenRefresh;

    public String transactionId;

}
