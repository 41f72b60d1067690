/*
 * Describes one file attached to a submission, read from JSON through the annotated fields or
 * built from a ProfileDetailFileSubmission by from(). The factory copies only id, name, CDN
 * address, type and the submission-avatar marker, so objects it builds have null event,
 * submission, url and main-avatar fields. SubmissionModel keeps a list of these under its
 * "subContentList" key.
 */
package com.briveren.tnvn.model.response;

import com.briveren.tnvn.model.ProfileDetailFileSubmission;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubmissionFile implements Serializable {

  @Expose
  @SerializedName("cdnUrl")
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
   * Kept as text, not a boolean; nothing here interprets its value.
   */
  @Expose
  @SerializedName("isMainAvatar")
  public String isMainAvatar;

  public String isSubmissionAvatar;

  @Expose
  @SerializedName("tblEventId")
  public String tblEventId;

  @Expose
  @SerializedName("tblSubmissionId")
  public String tblSubmissionId;

  @Expose
  @SerializedName("url")
  public String url;

  /**
   * Fills a new object field by field from the profile copy; the four fields left unset stay null,
   * so code reading url or tblSubmissionId on the result must cope with that. A null argument
   * throws NullPointerException at the first getter call.
   */
  public static SubmissionFile from(ProfileDetailFileSubmission fileSubmission) {
    SubmissionFile file = new SubmissionFile();
    file.setId(fileSubmission.getId());
    file.setFileName(fileSubmission.getFileName());
    file.setCdnUrl(fileSubmission.getCdnUrl());
    file.setFileType(fileSubmission.getFileType());
    file.setIsSubmissionAvatar(fileSubmission.getIsSubmissionAvatar());
    return file;
  }

  public String getCdnUrl() {
    return cdnUrl;
  }

  public String getFileName() {
    return fileName;
  }

  public String getFileType() {
    return fileType;
  }

  public String getId() {
    return id;
  }

  public String getIsMainAvatar() {
    return isMainAvatar;
  }

  public String getIsSubmissionAvatar() {
    return isSubmissionAvatar;
  }

  public String getTblEventId() {
    return tblEventId;
  }

  public String getTblSubmissionId() {
    return tblSubmissionId;
  }

  public String getUrl() {
    return url;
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

  public void setIsMainAvatar(String isMainAvatar) {
    this.isMainAvatar = isMainAvatar;
  }

  public void setIsSubmissionAvatar(String isSubmissionAvatar) {
    this.isSubmissionAvatar = isSubmissionAvatar;
  }

  public void setTblEventId(String tblEventId) {
    this.tblEventId = tblEventId;
  }

  public void setTblSubmissionId(String tblSubmissionId) {
    this.tblSubmissionId = tblSubmissionId;
  }

  public void setUrl(String url) {
    this.url = url;
  }
}
