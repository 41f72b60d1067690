/*
 * Holds one record of ten String fields that Gson fills from JSON and writes back to it, each
 * under a key spelled the same as its field, with a getter and setter per field that only read or
 * assign it. Every field is public and carries @Expose, so Gson keeps all of them even when it is
 * built to exclude fields without that tag. Gson assigns the fields directly rather than through
 * the setters, and instances can also go through Java serialization.
 */
package com.briveren.tnvn.model;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LibraryModel implements Serializable {
    /**
     * Every value, numeric-looking ones such as fileCount and priority included, is kept as a
     * String, so callers parse it before any arithmetic. A key that is absent from the JSON leaves
     * its field null.
     */
    @Expose
    @SerializedName("catDateVal")
    public String catDateVal;
    @Expose
    @SerializedName("catDes")
    public String catDes;

    public String getCatDateVal() {
        return this.catDateVal;
    }

    public String getCatDes() {
        return this.catDes;
    }

    public String getCode() {
        return this.code;
    }

    public String getFileCount() {
        return this.fileCount;
    }

    public String getId() {
        return this.id;
    }

    public String getImage() {
        return this.image;
    }

    public String getParentId() {
        return this.parentId;
    }

    public String getPriority() {
        return this.priority;
    }

    public String getTitle() {
        return this.title;
    }

    public String getType() {
        return this.type;
    }

    public void setCatDateVal(String catDateVal) {
        this.catDateVal = catDateVal;
    }

    public void setCatDes(String catDes) {
        this.catDes = catDes;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setFileCount(String fileCount) {
        this.fileCount = fileCount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Expose
    @SerializedName("code")
    public String code;
    @Expose
    @SerializedName("fileCount")
    public String fileCount;
    @Expose
    @SerializedName("id")
    public String id;
    @Expose
    @SerializedName("image")
    public String image;
    @Expose
    @SerializedName("parentId")
    public String parentId;
    @Expose
    @SerializedName("priority")
    public String priority;
    @Expose
    @SerializedName("title")
    public String title;
    @Expose
    @SerializedName("type")
    public String type;

}
