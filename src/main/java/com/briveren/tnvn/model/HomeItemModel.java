/*
 * Groups one titled section: a category id, a title and the list of ContentItemHome entries Gson
 * reads from "contentList", Serializable so the section can be passed as one value.
 */
package com.briveren.tnvn.model;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HomeItemModel implements Serializable{
    @SerializedName("cateId")
    @Expose
    public String cateId;
    /**
     * Stays null when "contentList" is absent, so check before iterating.
     */
    @SerializedName("contentList")
    @Expose
    public List<ContentItemHome> contentList = null;
    @SerializedName("title")
    @Expose
    public String title;

    public String getCateId() {
        return cateId;
    }

    public List<ContentItemHome> getContentList() {
        return contentList;
    }

    public String getTitle() {
        return title;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public void setContentList(List<ContentItemHome> contentList) {
        this.contentList = contentList;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
