package com.briveren.media.congress.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * Common part of the congress server's replies: status "1" means success.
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
