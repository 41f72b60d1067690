/*
 * Serializable response holder for an error code, an error description and a data payload, with
 * plain passthrough accessors.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction;

import java.io.Serializable;

public class TransactionFeeLimitResponse implements Serializable {
    public String errorCode;
    public String errorDescription;
    /**
     * Null until setData or direct assignment stores a payload; getData returns it as is.
     */
    public DataTransaction data;

    public DataTransaction getData() {
        return data;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public void setData(DataTransaction data) {
        this.data = data;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }
}
