/*
 * Holds the reply to an update-time call: Gson binds the keys named in @SerializedName, and the
 * accessors pass each field through unchanged.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.mm;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateTimeMMResponse implements Serializable {
    /**
     * This is the nested UpdateTimeMMResponseData from the "data" key; it is null whenever the
     * reply omits that key or sends null, so guard before use.
     */
    @Expose
    @SerializedName("data")
    public UpdateTimeMMResponseData data;
    /**
     * errorCode and errorDescription are Strings in every reply class here, so any success test
     * compares text, not numbers.
     */
    @Expose
    @SerializedName("errorCode")
    public String errorCode;
    @Expose
    @SerializedName("errorDescription")
    public String errorDescription;
    @Expose
    @SerializedName("requestId")
    public String requestId;

    public UpdateTimeMMResponseData getData() {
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

    public void setData(UpdateTimeMMResponseData data) {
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
