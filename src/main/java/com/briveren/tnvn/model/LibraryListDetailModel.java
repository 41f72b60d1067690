/*
 * Holds one entry mapped from JSON by Gson: mostly strings, plus an int downloadId and two boolean
 * flags, downloaded and selected. All values sit in public fields that the getters and setters
 * read and write directly, and the class is Serializable so an entry can be passed as one value.
 */
package com.briveren.tnvn.model;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LibraryListDetailModel implements Serializable{
    @SerializedName("categoryId")
    @Expose
    public String categoryId;
    @SerializedName("createTimeVal")
    @Expose
    public String createTimeVal;
    @SerializedName("downloadCount")
    @Expose
    public String downloadCount;
    /**
     * A primitive int, so an absent key reads as 0 and cannot be told apart from a real id of 0.
     */
    @SerializedName("downloadId")
    @Expose
    public int downloadId;
    /**
     * Booleans default to false when their keys are absent, and a setter can change them later
     * without any other field changing with them.
     */
    @SerializedName("downloaded")
    @Expose
    public boolean downloaded;
    /**
     * Kept as a string with no unit or number format enforced here.
     */
    @SerializedName("fileSize")
    @Expose
    public String fileSize;
    @SerializedName("fileType")
    @Expose
    public String fileType;
    @SerializedName("fileUrl")
    @Expose
    public String fileUrl;
    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("path")
    @Expose
    public String path;
    /**
     * selected is mapped from JSON like any other field, so a parsed value replaces the default
     * false.
     */
    @SerializedName("selected")
    @Expose
    public boolean selected;
    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("videoLink")
    @Expose
    public String videoLink;
    @SerializedName("viewCount")
    @Expose
    public String viewCount;

    public String getCategoryId() {
        return categoryId;
    }

    public String getCreateTimeVal() {
        return createTimeVal;
    }

    public String getDownloadCount() {
        return downloadCount;
    }

    /**
     * Returns 0 when no id was parsed or set.
     */
    public int getDownloadId() {
        return downloadId;
    }

    public String getFileSize() {
        return fileSize;
    }

    public String getFileType() {
        return fileType;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoLink() {
        return videoLink;
    }

    public String getViewCount() {
        return viewCount;
    }

    /**
     * Boolean getters use the is prefix; they return false unless the JSON or a setter set the
     * flag.
     */
    public boolean isDownloaded() {
        return downloaded;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCreateTimeVal(String createTimeVal) {
        this.createTimeVal = createTimeVal;
    }

    public void setDownloadCount(String downloadCount) {
        this.downloadCount = downloadCount;
    }

    public void setDownloadId(int downloadId) {
        this.downloadId = downloadId;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Changes only selected; downloaded and the other fields stay as they are.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoLink(String videoLink) {
        this.videoLink = videoLink;
    }

    /**
     * Stored as given; null and non-numeric text are both accepted.
     */
    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }
}
