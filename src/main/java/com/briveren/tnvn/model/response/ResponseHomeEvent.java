package com.briveren.tnvn.model.response;

import com.briveren.tnvn.model.EventModel;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A list of events.
 */
public class ResponseHomeEvent {
    @SerializedName("status")
    public int status;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public List<EventModel> data;

    public int getStatus() {
        return status;
    }

    public List<EventModel> getData() {
        return data;
    }
}
