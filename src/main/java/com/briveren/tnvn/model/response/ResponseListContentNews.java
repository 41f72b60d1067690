/*
 * A plain holder that Gson fills with a string status, a message and a "data" list of
 * ContentItemNews. It has no accessors, so code reads the public fields directly.
 */
package com.briveren.tnvn.model.response;

import com.briveren.tnvn.model.ContentItemNews;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseListContentNews {

    @Expose
    @SerializedName("status")
    public String status;
    @Expose
    @SerializedName("data")
    public List<ContentItemNews> data;

    @Expose
    @SerializedName("message")
    public String message;
}
