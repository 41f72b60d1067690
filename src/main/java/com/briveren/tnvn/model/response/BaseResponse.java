package com.briveren.tnvn.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * Reply that carries only a status and a message.
 */
public class BaseResponse {
    @SerializedName("status")
    public String status;
    @SerializedName("message")
    public String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
