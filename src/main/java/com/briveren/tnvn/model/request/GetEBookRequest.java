/*
 * Gson query body for paging through e-books by title and category with a chosen sort. All values,
 * page numbers included, travel as strings.
 */
package com.briveren.tnvn.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetEBookRequest {
    public GetEBookRequest() {
    }

    /**
     * Allowed sort codes for sortOrder; the default code is pre-set, so a request sorts by it
     * unless another code is set.
     */
    public static final String ORDER_DEFAULT = "0";
    public static final String ORDER_TIME = "1";
    public static final String ORDER_LISTEN_COUNT = "2";

    @Expose
    @SerializedName("title")
    public String title;
    /**
     * The Java name differs from the wire key sortedBy, and starting at ORDER_DEFAULT means this
     * key is always sent even when the caller never sets it.
     */
    @Expose
    @SerializedName("sortedBy")
    public String sortOrder = ORDER_DEFAULT;
    @Expose
    @SerializedName("pageSize")
    public String pageSize;
    @Expose
    @SerializedName("pageIndex")
    public String pageIndex;
    @Expose
    @SerializedName("categoryId")
    public String categoryId;

    public String getCategoryId() {
        return categoryId;
    }

    public String getPageIndex() {
        return pageIndex;
    }

    public String getPageSize() {
        return pageSize;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public String getTitle() {
        return title;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
