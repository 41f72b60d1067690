/*
 * Wraps a single DataClip object under "data" with a text message and an int status; all fields
 * come from JSON through Gson and have getters only.
 */
package com.briveren.tnvn.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseClip {

    @Expose
    @SerializedName("data")
    public DataClip data;
    @Expose
    @SerializedName("message")
    public String message;
    /**
     * A missing "status" leaves 0.
     */
    @Expose
    @SerializedName("status")
    public int status;

    public DataClip getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "ResponseClip{" +
                "data=" + data +
                ", message='" + message + '\'' +
                ", status=" + status +
                '}';
    }
}
