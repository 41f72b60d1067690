/*
 * Carries just a string status and message read by Gson, with no data payload and no setters.
 */
package com.briveren.tnvn.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseBreakPoint {
    @Expose
    @SerializedName("status")
    public String status;
    @Expose
    @SerializedName("message")
    public String message;

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

}
