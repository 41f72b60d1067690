/*
 * Holds one submission as sent in JSON: who submitted it, its text and files, and its counts and
 * scores. Gson fills it through @SerializedName keys, some of which differ from the Java names,
 * and nested objects arrive as a UserInfo and a list of SubmissionFile. The getters and setters
 * only read and write the fields, so no count, score or rank is checked or derived here.
 */
package com.briveren.tnvn.model.response;

import com.briveren.tnvn.model.UserInfo;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubmissionModel implements Serializable {

  @Expose
  @SerializedName("catName")
  public String catName;

  @Expose
  @SerializedName("createTime")
  public String createTime;

  /**
   * The JSON key is all-lowercase "fullname" while the field is fullName; changing either side
   * breaks the match.
   */
  @Expose
  @SerializedName("fullname")
  public String fullName;

  @Expose
  @SerializedName("id")
  public String id;

  /**
   * Counts are primitives, so a missing key reads as 0, not null.
   */
  @Expose
  @SerializedName("likeCount")
  public int likeCount;

  @Expose
  @SerializedName("linkAvatar")
  public String linkAvatar;

  @Expose
  @SerializedName("numberVoted")
  public int numberVoted;

  /**
   * Scores are strings while counts are ints; Gson reads a JSON number here as its text, so
   * callers must parse before doing arithmetic.
   */
  @Expose
  @SerializedName("point")
  public String point;

  @Expose
  @SerializedName("pointShare")
  public String pointShare;

  @Expose
  @SerializedName("pointVote")
  public String pointVote;

  /**
   * Starts at -1; because Gson builds this class through its no-argument constructor, the
   * initializer runs and a reply without "rank" leaves -1, which lets callers tell an absent rank
   * from rank 0.
   */
  @Expose
  @SerializedName("rank")
  public int rank = -1;

  @Expose
  @SerializedName("searchKeyword")
  public String searchKeyword;

  @Expose
  @SerializedName("shareInAppCount")
  public int shareInAppCount;

  @Expose
  @SerializedName("status")
  public String status;

  @Expose
  @SerializedName("submissionCode")
  public String submissionCode;

  @Expose
  @SerializedName("submissionContent")
  public String submissionContent;

  /**
   * A single string, separate from the structured file list under "subContentList".
   */
  @Expose
  @SerializedName("submissionFile")
  public String submissionFile;

  /**
   * The JSON key is "subContentList", not the field name; each entry parses into SubmissionFile,
   * whose isSubmissionAvatar has no JSON binding and so stays unset when filled from JSON.
   */
  @Expose
  @SerializedName("subContentList")
  public List<SubmissionFile> submissionList;

  /**
   * Nested object for the submitting user; null when the reply omits it.
   */
  @Expose
  @SerializedName("submitInfo")
  public UserInfo submitInfo;

  @Expose
  @SerializedName("synchStatus")
  public String synchStatus;

  @Expose
  @SerializedName("tblEventId")
  public String tblEventId;

  @Expose
  @SerializedName("username")
  public String username;

  /**
   * Key, field, getter and setter all share the spelling "votting", so renaming one side alone
   * breaks parsing or callers.
   */
  @Expose
  @SerializedName("vottingStatus")
  public String vottingStatus;

  public String getCatName() {
    return catName;
  }

  public String getCreateTime() {
    return createTime;
  }

  public String getFullName() {
    return fullName;
  }

  public String getId() {
    return id;
  }

  public int getLikeCount() {
    return likeCount;
  }

  public String getLinkAvatar() {
    return linkAvatar;
  }

  public int getNumberVoted() {
    return numberVoted;
  }

  public String getPoint() {
    return point;
  }

  public String getPointShare() {
    return pointShare;
  }

  public String getPointVote() {
    return pointVote;
  }

  public int getRank() {
    return rank;
  }

  public String getSearchKeyword() {
    return searchKeyword;
  }

  public int getShareInAppCount() {
    return shareInAppCount;
  }

  public String getStatus() {
    return status;
  }

  public String getSubmissionCode() {
    return submissionCode;
  }

  public String getSubmissionContent() {
    return submissionContent;
  }

  public String getSubmissionFile() {
    return submissionFile;
  }

  public List<SubmissionFile> getSubmissionList() {
    return submissionList;
  }

  public UserInfo getSubmitInfo() {
    return submitInfo;
  }

  public String getSynchStatus() {
    return synchStatus;
  }

  public String getTblEventId() {
    return tblEventId;
  }

  public String getUsername() {
    return username;
  }

  public String getVottingStatus() {
    return vottingStatus;
  }

  public void setCatName(String catName) {
    this.catName = catName;
  }

  public void setCreateTime(String createTime) {
    this.createTime = createTime;
  }

  public void setFullName(String fullName) {
    this.fullName = fullName;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setLikeCount(int likeCount) {
    this.likeCount = likeCount;
  }

  public void setLinkAvatar(String linkAvatar) {
    this.linkAvatar = linkAvatar;
  }

  public void setNumberVoted(int numberVoted) {
    this.numberVoted = numberVoted;
  }

  public void setPoint(String point) {
    this.point = point;
  }

  public void setPointShare(String pointShare) {
    this.pointShare = pointShare;
  }

  public void setPointVote(String pointVote) {
    this.pointVote = pointVote;
  }

  /**
   * Any int is accepted, including -1 to mark the rank as absent again.
   */
  public void setRank(int rank) {
    this.rank = rank;
  }

  public void setSearchKeyword(String searchKeyword) {
    this.searchKeyword = searchKeyword;
  }

  public void setShareInAppCount(int shareInAppCount) {
    this.shareInAppCount = shareInAppCount;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public void setSubmissionCode(String submissionCode) {
    this.submissionCode = submissionCode;
  }

  public void setSubmissionContent(String submissionContent) {
    this.submissionContent = submissionContent;
  }

  public void setSubmissionFile(String submissionFile) {
    this.submissionFile = submissionFile;
  }

  public void setSubmissionList(List<SubmissionFile> submissionList) {
    this.submissionList = submissionList;
  }

  public void setSubmitInfo(UserInfo submitInfo) {
    this.submitInfo = submitInfo;
  }

  public void setSynchStatus(String synchStatus) {
    this.synchStatus = synchStatus;
  }

  public void setTblEventId(String tblEventId) {
    this.tblEventId = tblEventId;
  }

  public void setUsername(String username) {
    this.username = username;
  }

  public void setVottingStatus(String vottingStatus) {
    this.vottingStatus = vottingStatus;
  }
}
