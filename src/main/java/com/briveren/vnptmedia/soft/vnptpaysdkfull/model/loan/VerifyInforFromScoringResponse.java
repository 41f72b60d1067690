/*
 * Holds the reply to a scoring verification: a nested VerifyInforFromScoringResponseData payload
 * plus request id, error code and error description. Each field is marked with @Expose and a
 * @SerializedName equal to its own name, so Gson reads and writes the same keys even when it is
 * configured to skip fields without @Expose.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VerifyInforFromScoringResponse implements Serializable {

    /**
     * The key is fixed by the annotation, so renaming a Java field in this class leaves the JSON
     * key it maps to unchanged.
     */
    @SerializedName("data")
    @Expose
    public VerifyInforFromScoringResponseData data;
    @SerializedName("requestId")
    @Expose
    public String requestId;
    @SerializedName("errorCode")
    @Expose
    public String errorCode;
    @SerializedName("errorDescription")
    @Expose
    public String errorDescription;

    /**
     * Returns null when the payload key is absent, so a caller reading the nested values should
     * check the error code or null before dereferencing.
     */
    public VerifyInforFromScoringResponseData getData() {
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

    public void setData(VerifyInforFromScoringResponseData data) {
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
