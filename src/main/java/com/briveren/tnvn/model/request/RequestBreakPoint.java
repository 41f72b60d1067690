/*
 * Gson body reporting a watched value, a playback breakpoint and a content id, all strings set
 * once by the constructor. There are no accessors, so later changes go through the public fields.
 */
package com.briveren.tnvn.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestBreakPoint {
    @Expose
    @SerializedName("watched")
    public String watched;

    @Expose
    @SerializedName("breakpoint")
    public String breakpoint;

    @Expose
    @SerializedName("content_id")
    public String content_id;

    public RequestBreakPoint(String watched, String breakpoint, String content_id) {
        this.watched = watched;
        this.breakpoint = breakpoint;
        this.content_id = content_id;
    }
}
