/*
 * Holds the reply to a registration call, which Gson binds from the four keys named in
 * @SerializedName; the getters and setters only pass each field through.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.mm;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegisterMMResponse implements Serializable {
    /**
     * Unlike the check reply, data here is a plain String, so a JSON object under this key cannot
     * be bound into it and parsing fails.
     */
    @Expose
    @SerializedName("data")
    public String data;
    @Expose
    @SerializedName("errorCode")
    public String errorCode;
    @Expose
    @SerializedName("errorDescription")
    public String errorDescription;
    @Expose
    @SerializedName("requestId")
    public String requestId;

    public String getData() {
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

    public void setData(String data) {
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
