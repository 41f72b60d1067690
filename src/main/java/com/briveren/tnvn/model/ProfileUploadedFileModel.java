/*
 * Records one uploaded file as read from JSON by Gson: its id and url as Strings, and
 * isMainAvatar, tblEventId and tblSubmissionId as ints, each with a plain getter and setter.
 */
package com.briveren.tnvn.model;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfileUploadedFileModel implements Serializable {
    @Expose
    @SerializedName("id")
    public String id;
    /**
     * The three int fields stay 0 when the JSON lacks their key. A non-numeric value for any of
     * them makes Gson's parsing fail instead of storing text.
     */
    @Expose
    @SerializedName("isMainAvatar")
    public int isMainAvatar;
    @Expose
    @SerializedName("tblEventId")
    public int tblEventId;
    @Expose
    @SerializedName("tblSubmissionId")
    public int tblSubmissionId;
    @Expose
    @SerializedName("url")
    public String url;

    public String getId() {
        return this.id;
    }

    public int getIsMainAvatar() {
        return this.isMainAvatar;
    }

    public int getTblEventId() {
        return this.tblEventId;
    }

    public int getTblSubmissionId() {
        return this.tblSubmissionId;
    }

    public String getUrl() {
        return this.url;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsMainAvatar(int isMainAvatar) {
        this.isMainAvatar = isMainAvatar;
    }

    public void setTblEventId(int tblEventId) {
        this.tblEventId = tblEventId;
    }

    public void setTblSubmissionId(int tblSubmissionId) {
        this.tblSubmissionId = tblSubmissionId;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
