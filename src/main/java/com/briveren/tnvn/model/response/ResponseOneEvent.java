package com.briveren.tnvn.model.response;

import com.briveren.tnvn.model.EventModel;
import com.google.gson.annotations.SerializedName;

/**
 * One event (events/getDetail).
 */
public class ResponseOneEvent {
    @SerializedName("status")
    public int status;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public EventModel data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public EventModel getData() {
        return data;
    }
}
