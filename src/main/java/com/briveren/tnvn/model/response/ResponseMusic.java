/*
 * Gson reads this from a reply carrying music data, a message and a status. It has getters but no
 * setters; ResponseMusicMain maps the same three keys without getters.
 */
package com.briveren.tnvn.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Single DataMainMusic object under "data" with an int status. The getter returns it as stored.
 */
public class ResponseMusic {
    @Expose
    @SerializedName("data")
    public DataMainMusic data;
    @Expose
    @SerializedName("message")
    public String message;
    /**
     * Left at 0 when the reply has no status.
     */
    @Expose
    @SerializedName("status")
    public int status;

    public DataMainMusic getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Single-line debug text in which data prints through DataMainMusic's toString.
     */
    @Override
    public String toString() {
        return "ResponseClip{" +
                "data=" + data +
                ", message='" + message + '\'' +
                ", status=" + status +
                '}';
    }
}
