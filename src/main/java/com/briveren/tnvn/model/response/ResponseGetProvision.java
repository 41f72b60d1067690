package com.briveren.tnvn.model.response;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Address of the terms page.
 */
public class ResponseGetProvision {
    @SerializedName("status")
    public String status;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public List<String> data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<String> getData() {
        return data;
    }
}
