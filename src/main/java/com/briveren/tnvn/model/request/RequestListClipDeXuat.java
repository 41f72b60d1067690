/*
 * Request parameters for a list of clips: movie and content ids, a breakpoint and paging values,
 * all strings serialized by Gson. Two Java field names differ from their JSON keys, so code and
 * server payloads use different spellings for the same value.
 */
package com.briveren.tnvn.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestListClipDeXuat {
    @Expose
    @SerializedName("movie_id")
    public String movie_id;

    /**
     * Java name page_size, but sent as pageSize.
     */
    @Expose
    @SerializedName("pageSize")
    public String page_size;


    @Expose
    @SerializedName("breakpoint")
    public String breakpoint;

    /**
     * Java name page, but sent as pageIndex. Only the annotation decides the key, so renaming the
     * field does not change the JSON.
     */
    @Expose
    @SerializedName("pageIndex")
    public String page;

    @Expose
    @SerializedName("content_id")
    public String content_id;

    public RequestListClipDeXuat() {
    }

    /**
     * Sets only content_id; the other four stay null and are left out under Gson's defaults.
     */
    public RequestListClipDeXuat(String content_id) {
        this.content_id = content_id;
    }

    public String getBreakpoint() {
        return breakpoint;
    }

    public String getContent_id() {
        return content_id;
    }

    public String getMovie_id() {
        return movie_id;
    }

    public String getPage() {
        return page;
    }

    public String getPage_size() {
        return page_size;
    }

    public void setBreakpoint(String breakpoint) {
        this.breakpoint = breakpoint;
    }

    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }

    public void setMovie_id(String movie_id) {
        this.movie_id = movie_id;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setPage_size(String page_size) {
        this.page_size = page_size;
    }
}
