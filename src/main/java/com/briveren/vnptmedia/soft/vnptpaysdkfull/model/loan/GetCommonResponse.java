/*
 * Holds a generic response: a transaction id, an error code and description, a tokenRefresh string
 * and a dataOutput string, each public with a plain getter and setter.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan;

import java.io.Serializable;

public class GetCommonResponse implements Serializable {
    public String transactionId;
    public String errorCode;
    public String errorDescription;
    public String tokenRefresh;
    /**
     * dataOutput stays a raw String that no code here parses, so a caller must parse it itself and
     * handle null.
     */
    public String dataOutput;

    public String getDataOutput() {
        return dataOutput;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getTokenRefresh() {
        return tokenRefresh;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setDataOutput(String dataOutput) {
        this.dataOutput = dataOutput;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setTokenRefresh(String tokenRefresh) {
        this.tokenRefresh = tokenRefresh;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
