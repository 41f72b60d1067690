/*
 * Four public fields that Gson reads, with no accessors: "data" and "status" as strings,
 * "message", and "notifyCount" as an int that stays 0 when the key is absent.
 */
package com.briveren.tnvn.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseCountNotify {

    @Expose
    @SerializedName("data")
    public String data;

    @Expose
    @SerializedName("notifyCount")
    public int notifyCount;

    @Expose
    @SerializedName("message")
    public String message;

    @Expose
    @SerializedName("status")
    public String status;
}
