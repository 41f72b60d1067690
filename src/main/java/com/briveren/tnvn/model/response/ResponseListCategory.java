package com.briveren.tnvn.model.response;

import com.briveren.tnvn.model.TopicItemModel;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Question topics.
 */
public class ResponseListCategory {
    @SerializedName("status")
    public String status;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public List<TopicItemModel> data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<TopicItemModel> getData() {
        return data;
    }
}
