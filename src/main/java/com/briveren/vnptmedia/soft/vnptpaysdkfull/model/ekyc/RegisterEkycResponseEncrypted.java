/*
 * Has the same envelope as RegisterEkycResponse, with requestId, errorCode and errorDescription
 * mapped by Gson, but its data field is a RegisterEkycDataEncrypted instead of
 * RegisterEkycResponseData.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ekyc;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Unlike RegisterEkycResponse it does not implement Serializable, so it cannot go through Java
 * serialization as it stands.
 */
public class RegisterEkycResponseEncrypted {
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
    public RegisterEkycDataEncrypted data;

    public RegisterEkycDataEncrypted getData() {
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

    public void setData(RegisterEkycDataEncrypted data) {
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
