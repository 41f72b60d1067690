package com.briveren.tnvn.model.request;

import com.google.gson.annotations.SerializedName;

/**
 * Asks for one page of notifications.
 */
public class RequestListNotifyModel {
    @SerializedName("userId")
    public String userId;
    @SerializedName("pageIndex")
    public String pageIndex;
    @SerializedName("pageSize")
    public String pageSize;

    public RequestListNotifyModel(String userId, String pageIndex, String pageSize) {
        this.userId = userId;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
