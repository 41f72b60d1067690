/*
 * Same three keys as ResponseMusic (a DataMainMusic, a message and an int status), but read only
 * through the public fields.
 */
package com.briveren.tnvn.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseMusicMain {

    @Expose
    @SerializedName("data")
    public DataMainMusic data;
    @Expose
    @SerializedName("message")
    public String message;
    @Expose
    @SerializedName("status")
    public int status;

}
