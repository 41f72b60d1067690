/*
 * Gson body asking for one page of clips in a category. Page index and size are ints, so they are
 * always sent, while the category goes out under the snake_case key cate_id.
 */
package com.briveren.tnvn.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestClipByCategory {
    public RequestClipByCategory(int pageIndex, int pageSize, String cateId) {
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.cateId = cateId;
    }

    @Expose
    @SerializedName("pageIndex")
    public int pageIndex;
    @Expose
    @SerializedName("pageSize")
    public int pageSize;
    @Expose
    @SerializedName("cate_id")
    public String cateId;

}
