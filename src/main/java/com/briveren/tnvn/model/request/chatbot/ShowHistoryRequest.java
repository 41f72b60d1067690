package com.briveren.tnvn.model.request.chatbot;

import com.google.gson.annotations.SerializedName;

/**
 * Asks for one page of the chatbot history.
 */
public class ShowHistoryRequest {
    @SerializedName("pageIndex")
    public int pageIndex;
    @SerializedName("pageSize")
    public int pageSize;

    public ShowHistoryRequest(int pageIndex, int pageSize) {
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
