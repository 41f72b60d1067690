/*
 * A Gson-mapped response envelope with an error code, a description, a request id and a
 * GetUserFromAdminResponseData payload. Every field carries @Expose, so it still deserializes
 * fully when Gson is set to read only exposed fields.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ekyc;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetUserFromAdminResponse implements Serializable {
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
     * Left null when the JSON has no data key, so callers should test it before reading any user
     * field.
     */
    @SerializedName("data")
    @Expose
    public GetUserFromAdminResponseData data;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public GetUserFromAdminResponseData getData() {
        return data;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setData(GetUserFromAdminResponseData data) {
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
