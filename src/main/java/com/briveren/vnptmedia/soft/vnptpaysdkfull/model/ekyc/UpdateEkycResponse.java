/*
 * Models the JSON reply to an eKYC update: three top-level strings for an error code, its
 * description and a request ID, plus a nested data object. Gson maps each field from the key named
 * in its @SerializedName, and @Expose marks it for inclusion when a Gson instance is built to
 * honour only exposed fields.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ekyc;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateEkycResponse implements Serializable {

    @SerializedName("errorCode")
    @Expose
    public String errorCode;
    @SerializedName("errorDescription")
    @Expose
    public String errorDescription;
    @SerializedName("requestId")
    @Expose
    public String requestId;

    /**
     * Gson leaves this null when the reply has no data key, so callers must check before reading
     * it.
     */
    @SerializedName("data")
    @Expose
    public UpdateEkycResponseData data;
    public UpdateEkycResponseData getData() {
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

    public void setData(UpdateEkycResponseData data) {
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
