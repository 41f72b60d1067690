/*
 * Holds a news-detail response as Gson reads it: the message and status strings, plus one content
 * item read from the data key.
 */
package com.briveren.tnvn.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.briveren.tnvn.model.ContentItemNews;

public class ResponseDetailContentNews {

    @Expose
    @SerializedName("message")
    public String message;

    @Expose
    @SerializedName("status")
    public String status;

    @Expose
    @SerializedName("data")
    public ContentItemNews data;
}
