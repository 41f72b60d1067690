/*
 * Holds a short content item with an id, title, image, create and update times and a view count,
 * decoded from JSON through Gson, with public fields and pass-through accessors.
 */
package com.briveren.tnvn.model;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ContentItemHome implements Serializable {
    @Expose
    @SerializedName("createTimeVal")
    public String createTimeVal;

    /**
     * id is a primitive int, so a missing JSON key gives 0 rather than null, and that 0 cannot be
     * told apart from a real zero id.
     */
    @Expose
    @SerializedName("id")
    public int id;

    @Expose
    @SerializedName("image")
    public String image;

    @Expose
    @SerializedName("title")
    public String title;

    @Expose
    @SerializedName("updateTimeVal")
    public String updateTimeVal;

    @Expose
    @SerializedName("viewCount")
    public String viewCount;

    /**
     * Sets only id, title and updateTimeVal. image, createTimeVal and viewCount stay null until
     * set, so code that builds items by hand must fill them before they are displayed.
     */
    public ContentItemHome(int id, String title, String updateTimeVal) {
        this.id = id;
        this.title = title;
        this.updateTimeVal = updateTimeVal;
    }

    public String getCreateTimeVal() {
        return createTimeVal;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdateTimeVal() {
        return updateTimeVal;
    }

    public String getViewCount() {
        return viewCount;
    }

    public void setCreateTimeVal(String createTimeVal) {
        this.createTimeVal = createTimeVal;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdateTimeVal(String updateTimeVal) {
        this.updateTimeVal = updateTimeVal;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }
}
