/*
 * Holds a user name, category id and paging values as strings for Gson to write under username,
 * cateId, pageIndex and pageSize.
 */
package com.briveren.tnvn.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * There is no explicit constructor, so the default one leaves every field null until a setter or
 * direct assignment fills it. By default, Gson drops null fields from the output.
 */
public class RequestListSubCate  {

    @Expose
    @SerializedName("username")
    public String username;

    @Expose
    @SerializedName("pageIndex")
    public String pageIndex;

    @Expose
    @SerializedName("pageSize")
    public String pageSize;

    @Expose
    @SerializedName("cateId")
    public String cateId;

    public String getCateId() {
        return cateId;
    }

    public String getPageIndex() {
        return pageIndex;
    }

    public String getPageSize() {
        return pageSize;
    }

    public String getUsername() {
        return username;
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

    public void setUsername(String username) {
        this.username = username;
    }
}
