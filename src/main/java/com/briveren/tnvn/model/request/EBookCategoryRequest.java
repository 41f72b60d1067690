package com.briveren.tnvn.model.request;

import com.google.gson.annotations.SerializedName;

/**
 * Paging of the e-book categories.
 */
public class EBookCategoryRequest {
    @SerializedName("pageIndex")
    public String pageIndex;
    @SerializedName("pageSize")
    public String pageSize;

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
