/*
 * Maps a string status, a message and a "data" list of NotifyModel. Only data has accessors, so
 * status and message are read as public fields.
 */
package com.briveren.tnvn.model.response;

import com.briveren.tnvn.model.NotifyModel;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseListNotify {
    @Expose
    @SerializedName("status")
    public String status;
    @Expose
    @SerializedName("data")
    public List<NotifyModel> data;
    @Expose
    @SerializedName("message")
    public String message;

    public List<NotifyModel> getData() {
        return data;
    }

    public void setData(List<NotifyModel> data) {
        this.data = data;
    }
}
