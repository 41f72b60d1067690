/*
 * Category id plus integer paging values, serialized by Gson with the category under cate_id.
 */
package com.briveren.tnvn.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestMovieByCategory {

    @Expose
    @SerializedName("cate_id")
    public String cateId;
    @Expose
    @SerializedName("pageIndex")
    public int pageIndex;
    @Expose
    @SerializedName("pageSize")
    public int pageSize;

    /**
     * Takes pageSize before pageIndex. For example, new RequestMovieByCategory("7", 20, 1) asks
     * for page index 1 with 20 items.
     */
    public RequestMovieByCategory(String cateId, int pageSize, int pageIndex) {
        this.cateId = cateId;
        this.pageSize = pageSize;
        this.pageIndex = pageIndex;
    }
}
