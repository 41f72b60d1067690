/*
 * Wraps a registration reply read from JSON by Gson: requestId, errorCode and errorDescription at
 * the top, with the payload in a nested RegisterEkycResponseData.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ekyc;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Implements Serializable, as does its nested data type, so the whole reply can be written with
 * Java serialization; a new field of a non-serializable type would make that throw
 * NotSerializableException.
 */
public class RegisterEkycResponse implements Serializable {
    @Expose
    @SerializedName("requestId")
    public String requestId;
    @Expose
    @SerializedName("errorCode")
    public String errorCode;
    @Expose
    @SerializedName("errorDescription")
    public String errorDescription;
    @Expose
    @SerializedName("data")
    public RegisterEkycResponseData data;

    public RegisterEkycResponseData getData() {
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

    public void setData(RegisterEkycResponseData data) {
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
