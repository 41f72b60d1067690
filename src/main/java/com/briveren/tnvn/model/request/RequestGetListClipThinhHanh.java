/*
 * Gson body for a paged clip list that carries either page and page size or a single content id,
 * depending on which constructor builds it. It is Serializable as well.
 */
package com.briveren.tnvn.model.request;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestGetListClipThinhHanh implements Serializable {
    @Expose
    @SerializedName("page")
    public int page;
    @Expose
    @SerializedName("page_size")
    public int page_size;
    @Expose
    @SerializedName("content_id")
    public String content_id;

    public RequestGetListClipThinhHanh() {
    }

    public RequestGetListClipThinhHanh(int page, int page_size) {
        this.page = page;
        this.page_size = page_size;
    }

    /**
     * Leaves page and page_size at 0, which Gson still writes because ints are never null;
     * content_id has no accessors, so it is set here or by direct field access.
     */
    public RequestGetListClipThinhHanh(String content_id) {
        this.content_id = content_id;
    }

    public int getPage() {
        return page;
    }

    public int getPage_size() {
        return page_size;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }
}
