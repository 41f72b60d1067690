/*
 * Envelope for the check-information response, mapped by Gson from the JSON keys requestId,
 * errorCode, errorDescription and data, the last parsed into CheckInforForChangePasswordData. The
 * @Expose marks matter only when Gson is built to skip unexposed fields, and all four fields carry
 * one. Getters and setters just read and write the public fields, which stay null when a key is
 * absent.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.forgetpass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckInforForChangePasswordResponse {
    @SerializedName("requestId")
    @Expose
    public String requestId;
    @SerializedName("errorCode")
    @Expose
    public String errorCode;
    @SerializedName("errorDescription")
    @Expose
    public String errorDescription;
    @SerializedName("data")
    @Expose
    public CheckInforForChangePasswordData data;

    public CheckInforForChangePasswordData getData() {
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

    public void setData(CheckInforForChangePasswordData data) {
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
