/*
 * Receives the result of deleting a reminder by id as four strings that Gson maps from errorCode,
 * errorDescription, result and tokenRefresh. Each field has @Expose, so it is still read and
 * written when Gson is built to keep only exposed fields.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeleteRemindByIdResponse implements Serializable {

    @Expose
    @SerializedName("errorCode")
    public String errorCode;
    @Expose
    @SerializedName("errorDescription")
    public String errorDescription;
    @Expose
    @SerializedName("result")
    public String result;
    /**
     * Like the other fields, it has no default and stays null when the JSON omits it.
     */
    @Expose
    @SerializedName("tokenRefresh")
    public String tokenRefresh;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getResult() {
        return result;
    }

    public String getTokenRefresh() {
        return tokenRefresh;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setTokenRefresh(String tokenRefresh) {
        this.tokenRefresh = tokenRefresh;
    }
}
