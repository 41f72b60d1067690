/*
 * Gson body naming a library category and a sort type. With only the implicit constructor, both
 * start null and are omitted under Gson defaults until set.
 */
package com.briveren.tnvn.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LibFolderChildRequest {
    @Expose
    @SerializedName("cateId")
    public String cateId;
    @Expose
    @SerializedName("sortType")
    public String sortType;

    public String getCateId() {
        return cateId;
    }

    public String getSortType() {
        return sortType;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }
}
