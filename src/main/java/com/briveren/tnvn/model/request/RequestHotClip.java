/*
 * Paging parameters for a request, which Gson writes under pageIndex and pageSize.
 */
package com.briveren.tnvn.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestHotClip {
    @Expose
    @SerializedName("pageIndex")
    public int pageIndex;

    @Expose
    @SerializedName("pageSize")
    public int pageSize;

    /**
     * Both values are ints, so they always appear in the JSON, even when zero.
     */
    public RequestHotClip(int pageIndex, int pageSize) {
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }
}
