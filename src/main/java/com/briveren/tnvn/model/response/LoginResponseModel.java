package com.briveren.tnvn.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the sign-in calls: data holds the session token.
 */
public class LoginResponseModel {
    @SerializedName("status")
    public String status;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public String data;
    @SerializedName("msisdn")
    public String msisdn;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }

    public String getMsisdn() {
        return msisdn;
    }
}
