/*
 * Holds a category id, page index, page size and sort type as strings for Gson to write as JSON
 * under matching keys. The only constructor takes all four, so a new instance has every field set,
 * and the setters can change any of them later.
 */
package com.briveren.tnvn.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestLibraryDetailModel  {
    @SerializedName("cateId")
    @Expose
    public String cateId;

    @SerializedName("pageIndex")
    @Expose
    public String pageIndex;

    @SerializedName("pageSize")
    @Expose
    public String pageSize;
    @SerializedName("sortType")
    @Expose
    public String sortType;


    /**
     * Argument order is cateId, pageIndex, pageSize, sortType. All four are strings, so swapping
     * two of them still compiles.
     */
    public RequestLibraryDetailModel(String cateId, String pageIndex, String pageSize, String sortType) {
        this.cateId = cateId;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.sortType = sortType;
    }

    public String getCateId() {
        return cateId;
    }

    public String getPageIndex() {
        return pageIndex;
    }

    public String getPageSize() {
        return pageSize;
    }

    public String getSortType() {
        return sortType;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }
}
