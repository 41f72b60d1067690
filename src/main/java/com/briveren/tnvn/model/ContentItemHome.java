package com.briveren.tnvn.model;

import java.io.Serializable;

import p.o.d.c0.a;
import p.o.d.c0.c;

public class ContentItemHome implements Serializable {
    @a
    @c("createTimeVal")
    public String createTimeVal;

    /**
     * id is an int, so an instance always has one: 0 when unset, never null.
     */
    @a
    @c("id")
    public int id;

    @a
    @c("image")
    public String image;

    @a
    @c("title")
    public String title;

    @a
    @c("updateTimeVal")
    public String updateTimeVal;

    @a
    @c("viewCount")
    public String viewCount;

    /**
     * There is no no-argument constructor. createTimeVal, image and viewCount stay null until
     * their setters run.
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
