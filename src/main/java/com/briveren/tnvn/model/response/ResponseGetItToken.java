package com.briveren.tnvn.model.response;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of authen/getItToken: data holds the token fields.
 */
public class ResponseGetItToken {
    @SerializedName("status")
    public String status;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public JsonObject data;
}
