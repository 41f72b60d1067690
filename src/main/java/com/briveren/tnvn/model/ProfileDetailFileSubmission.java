/*
 * Describes one file attached to a submission: five String fields that Gson reads from and writes
 * to JSON, plain accessors, and a toString for logging.
 */
package com.briveren.tnvn.model;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfileDetailFileSubmission implements Serializable {
    @Expose
    @SerializedName("url")
    public String cdnUrl;
    @Expose
    @SerializedName("fileName")
    public String fileName;
    @Expose
    @SerializedName("fileType")
    public String fileType;
    @Expose
    @SerializedName("id")
    public String id;
    /**
     * isSubmissionAvatar is kept as a String, not a boolean, so callers compare its text. A
     * missing key leaves it null.
     */
    @Expose
    @SerializedName("isSubmissionAvatar")
    public String isSubmissionAvatar;

    public String getCdnUrl() {
        return this.cdnUrl;
    }

    public String getFileName() {
        return this.fileName;
    }

    public String getFileType() {
        return this.fileType;
    }

    public String getId() {
        return this.id;
    }

    public String getIsSubmissionAvatar() {
        return this.isSubmissionAvatar;
    }

    public void setCdnUrl(String cdnUrl) {
        this.cdnUrl = cdnUrl;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsSubmissionAvatar(String isSubmissionAvatar) {
        this.isSubmissionAvatar = isSubmissionAvatar;
    }

    @Override
    public String toString() {
        // Prints id first and cdnUrl fourth, each in single quotes. ProfilePaperSubmission's
        // toString includes this text for each element of its subContentList.
        return "ProfileDetailFileSubmission{" +
                "id='" + this.id + '\'' +
                ", fileName='" + this.fileName + '\'' +
                ", fileType='" + this.fileType + '\'' +
                ", cdnUrl='" + this.cdnUrl + '\'' +
                ", isSubmissionAvatar='" + this.isSubmissionAvatar + '\'' +
                '}';
    }
}
