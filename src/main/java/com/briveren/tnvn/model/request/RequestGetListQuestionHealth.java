/*
 * Paging and status parameters for a list request, all held as strings, which Gson writes under
 * the keys page, page_size and status.
 */
package com.briveren.tnvn.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestGetListQuestionHealth {
    @Expose
    @SerializedName("page")
    public String page;
    @Expose
    @SerializedName("page_size")
    public String page_size;
    @Expose
    @SerializedName("status")
    public String status;

    public RequestGetListQuestionHealth() {
    }

    /**
     * Leaves page and page_size null. Under Gson's default settings null fields are dropped from
     * the JSON, so only status is sent unless the setters are called.
     */
    public RequestGetListQuestionHealth(String status) {
        this.status = status;
    }

    public String getPage() {
        return page;
    }

    public String getPage_size() {
        return page_size;
    }

    public String getStatus() {
        return status;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setPage_size(String page_size) {
        this.page_size = page_size;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
