package com.briveren.tnvn.model;

import com.google.gson.annotations.SerializedName;

/**
 * One search hit (news, library file or utility content).
 */
public class ItemContentSearch {
    @SerializedName("type")
    public int type;
    @SerializedName("id")
    public String id;
    @SerializedName("title")
    public String title;
    @SerializedName("image")
    public String image;
    @SerializedName("path")
    public String path;
    @SerializedName("fileUrl")
    public String fileUrl;
    @SerializedName("fileType")
    public String fileType;
    @SerializedName("fileSize")
    public String fileSize;
    @SerializedName("videoLink")
    public String videoLink;
    @SerializedName("viewCount")
    public String viewCount;
    @SerializedName("downloadCount")
    public String downloadCount;
    @SerializedName("createTimeVal")
    public String createTimeVal;
    @SerializedName("updateTimeVal")
    public String updateTimeVal;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getPath() {
        return path;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getFileType() {
        return fileType;
    }

    public String getFileSize() {
        return fileSize;
    }

    public String getVideoLink() {
        return videoLink;
    }

    public String getViewCount() {
        return viewCount;
    }

    public String getDownloadCount() {
        return downloadCount;
    }

    public String getCreateTimeVal() {
        return createTimeVal;
    }

    public String getUpdateTimeVal() {
        return updateTimeVal;
    }
}
