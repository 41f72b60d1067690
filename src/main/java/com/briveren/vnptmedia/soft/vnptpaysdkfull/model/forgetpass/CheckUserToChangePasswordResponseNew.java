/*
 * Gson-mapped envelope for the check-user response, with errorCode, errorDescription and a data
 * object parsed into CheckUserToChangePasswordData; unlike the check-information envelope it has
 * no requestId. Fields missing from the JSON stay null.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.forgetpass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckUserToChangePasswordResponseNew {
    @SerializedName("errorCode")
    @Expose
    public String errorCode;
    @SerializedName("errorDescription")
    @Expose
    public String errorDescription;
    @SerializedName("data")
    @Expose
    public CheckUserToChangePasswordData data;

    public CheckUserToChangePasswordData getData() {
        return this.data;
    }

    public String getErrorCode() {
        return this.errorCode;
    }

    public String getErrorDescription() {
        return this.errorDescription;
    }

    /**
     * Replaces the whole data payload; it does not touch countChangePassword inside it.
     */
    public void setCountChangePassword(CheckUserToChangePasswordData data) {
        this.data = data;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }
}
