/*
 * Four string parameters, motherId, parentId, cateLevel and level. The only constructor sets all
 * four, and Gson writes them under the same names.
 */
package com.briveren.tnvn.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestListDoanModel {

    @Expose
    @SerializedName("motherId")
    public String motherId;

    @Expose
    @SerializedName("parentId")
    public String parentId;

    @Expose
    @SerializedName("cateLevel")
    public String cateLevel;

    @Expose
    @SerializedName("level")
    public String level;

    /**
     * Argument order is motherId, parentId, cateLevel, level. The body assigns cateLevel before
     * parentId, but each value still lands in its own field, so the statement order has no effect.
     * All four are strings, so callers must match the positions themselves.
     */
    public RequestListDoanModel(String motherId, String parentId, String cateLevel,String level) {
        this.motherId = motherId;
        this.cateLevel = cateLevel;
        this.parentId = parentId;
        this.level = level;
    }

    public String getCateLevel() {
        return cateLevel;
    }

    public String getLevel() {
        return level;
    }

    public String getMotherId() {
        return motherId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setCateLevel(String cateLevel) {
        this.cateLevel = cateLevel;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setMotherId(String motherId) {
        this.motherId = motherId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }
}
