/*
 * Paging request with an optional parent id, all strings, which Gson writes under pageIndex,
 * pageSize and idParent.
 */
package com.briveren.tnvn.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestLibraryModel  {

    @SerializedName("pageIndex")
    @Expose
    public String pageIndex;

    @SerializedName("pageSize")
    @Expose
    public String pageSize;

    @SerializedName("idParent")
    @Expose
    public String idParent;

    /**
     * Leaves idParent null, which Gson omits from the JSON by default, so the request carries only
     * the two paging values.
     */
    public RequestLibraryModel(String pageIndex, String pageSize) {
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    /**
     * Same as the two-argument form, but also sets idParent, which comes after the paging values.
     */
    public RequestLibraryModel(String pageIndex, String pageSize,String idParent) {
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.idParent = idParent;
    }

    public String getIdParent() {
        return idParent;
    }

    public String getPageIndex() {
        return pageIndex;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setIdParent(String idParent) {
        this.idParent = idParent;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
