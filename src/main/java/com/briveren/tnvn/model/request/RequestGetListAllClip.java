/*
 * Paging request for clips of a given content type. It implements Serializable, so it can also
 * travel through Java serialization, and it has only the implicit constructor.
 */
package com.briveren.tnvn.model.request;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestGetListAllClip implements Serializable {
    /**
     * Int paging fields start at 0 and are always sent, so a page index of 0 goes out unless one
     * is set.
     */
    @Expose
    @SerializedName("pageIndex")
    public int pageIndex;
    @Expose
    @SerializedName("pageSize")
    public int pageSize;
    @Expose
    @SerializedName("contentType")
    public String contentType;

    public String getContentType() {
        return contentType;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
