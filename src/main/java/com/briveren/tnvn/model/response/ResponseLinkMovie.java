package com.briveren.tnvn.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * Stream link of a movie.
 */
public class ResponseLinkMovie {
    @SerializedName("status")
    public String status;
    @SerializedName("data")
    public String data;

    public String getStatus() {
        return status;
    }

    public String getData() {
        return data;
    }
}
