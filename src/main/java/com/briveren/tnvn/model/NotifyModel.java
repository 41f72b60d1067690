/*
 * Holds one notification read from or written to JSON by Gson: ten fields, each with a plain
 * getter and setter, and a toString for logging. Most fields are Strings keyed by their own names.
 * The read flag and the numeric notifyId are the typed exceptions.
 */
package com.briveren.tnvn.model;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotifyModel implements Serializable {
    @Expose
    @SerializedName("body")
    public String body;
    @Expose
    @SerializedName("bodyModel")
    public String bodyModel;
    @Expose
    @SerializedName("content")
    public String content;
    @Expose
    @SerializedName("contentType")
    public String contentType;
    @Expose
    @SerializedName("createTime")
    public String createTime;
    @Expose
    @SerializedName("id")
    public String id;
    @Expose
    @SerializedName("imagePath")
    public String imagePath;
    /**
     * The JSON key is "read" while the field is isRead. Because the field is a primitive boolean,
     * a notification whose JSON lacks the key reads as false, never as unknown.
     */
    @Expose
    @SerializedName("read")
    public boolean isRead;
    /**
     * notifyId is a boxed Long, so an absent or null key leaves it null and getNotifyId() returns
     * null. Unboxing that result into a long throws NullPointerException.
     */
    @Expose
    @SerializedName("notifyId")
    public Long notifyId;
    @Expose
    @SerializedName("title")
    public String title;

    public String getBody() {
        return this.body;
    }

    public String getBodyModel() {
        return this.bodyModel;
    }

    public String getContent() {
        return this.content;
    }

    public String getContentType() {
        return this.contentType;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public String getId() {
        return this.id;
    }

    public String getImagePath() {
        return this.imagePath;
    }

    public Long getNotifyId() {
        return this.notifyId;
    }

    public String getTitle() {
        return this.title;
    }

    /**
     * The accessor is named isRead() rather than getRead(), so JavaBeans-style tools see a boolean
     * property named read, matching the JSON key.
     */
    public boolean isRead() {
        return this.isRead;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setBodyModel(String bodyModel) {
        this.bodyModel = bodyModel;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setNotifyId(Long notifyId) {
        this.notifyId = notifyId;
    }

    public void setRead(boolean isRead) {
        this.isRead = isRead;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Lists the fields in an order unlike their declaration order. String values are wrapped
        // in single quotes, and a null field prints as the text null. isRead and notifyId are
        // printed unquoted.
        return "NotifyModel{" +
                "bodyModel='" + this.bodyModel + '\'' +
                ", content='" + this.content + '\'' +
                ", id='" + this.id + '\'' +
                ", title='" + this.title + '\'' +
                ", body='" + this.body + '\'' +
                ", createTime='" + this.createTime + '\'' +
                ", contentType='" + this.contentType + '\'' +
                ", imagePath='" + this.imagePath + '\'' +
                ", isRead=" + this.isRead +
                ", notifyId=" + this.notifyId +
                '}';
    }
}
