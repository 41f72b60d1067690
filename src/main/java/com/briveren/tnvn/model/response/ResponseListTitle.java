/*
 * A plain holder for a string status, a message and a "data" list of TitleItemNews, read by Gson
 * and accessed through its public fields.
 */
package com.briveren.tnvn.model.response;

import com.briveren.tnvn.model.TitleItemNews;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseListTitle {
    @Expose
    @SerializedName("status")
    public String status;
    @Expose
    @SerializedName("data")
    public List<TitleItemNews> data;

    @Expose
    @SerializedName("message")
    public String message;
}
