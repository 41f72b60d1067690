package com.briveren.tnvn.model.request;

import com.google.gson.annotations.SerializedName;

/**
 * Logs what a profile update changed.
 */
public class RequestWriteLogUpdateModel {
    @SerializedName("content")
    public String content;

    public RequestWriteLogUpdateModel(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
