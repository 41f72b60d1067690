package com.briveren.tnvn.model.request;

import com.google.gson.annotations.SerializedName;

/**
 * Asks for one news item.
 */
public class RequestGetContentDetailNews {
    @SerializedName("id")
    public String id;

    public RequestGetContentDetailNews(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
