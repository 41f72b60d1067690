package com.briveren.tnvn.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * Reply with a numeric status; data is 1 when the action took effect.
 */
public class BaseNewResponse {
    @SerializedName("status")
    public int status;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public int data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public int getData() {
        return data;
    }
}
