/*
 * Holds a record with submission, rank, point and like data, decoded from JSON with Gson, with
 * each public field tied to its wire key by @SerializedName. Every value is kept as a string,
 * including flags, counts, points and rank, and the getters and setters pass values through
 * unchanged. No constructor is declared, so Java supplies a no-argument one and all fields start
 * null.
 */
package com.briveren.tnvn.model;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ContentEvent implements Serializable {

    @Expose
    @SerializedName("catName")
    public String catName;

    @Expose
    @SerializedName("fullname")
    public String fullname;

    @Expose
    @SerializedName("id")
    public String id;

    /**
     * The like state is a string here, not a boolean as in ContentClipModel, so compare its text
     * rather than testing it as a flag; this class does not fix the accepted values.
     */
    @Expose
    @SerializedName("isLike")
    public String isLike;

    @Expose
    @SerializedName("likeCount")
    public String likeCount;

    /**
     * list_submission is a single string, not a list, so any structure inside it must be parsed by
     * the caller.
     */
    @Expose
    @SerializedName("list_submission")
    public String list_submission;

    /**
     * point and rank stay as raw strings, so sorting by them compares text unless callers parse
     * them first; for example, "10" sorts before "9" as text.
     */
    @Expose
    @SerializedName("point")
    public String point;

    @Expose
    @SerializedName("rank")
    public String rank;

    @Expose
    @SerializedName("shareInAppCount")
    public String shareInAppCount;

    @Expose
    @SerializedName("status")
    public String status;

    @Expose
    @SerializedName("submissionCode")
    public String submissionCode;

    @Expose
    @SerializedName("submissionContent")
    public String submissionContent;

    @Expose
    @SerializedName("submissionFile")
    public String submissionFile;

    public String getCatName() {
        return catName;
    }

    public String getFullname() {
        return fullname;
    }

    public String getId() {
        return id;
    }

    public String getIsLike() {
        return isLike;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public String getList_submission() {
        return list_submission;
    }

    public String getPoint() {
        return point;
    }

    public String getRank() {
        return rank;
    }

    public String getShareInAppCount() {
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

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Stores the text exactly as given with no normalization, so "true", "1" and null all stay
     * distinct values.
     */
    public void setIsLike(String isLike) {
        this.isLike = isLike;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public void setList_submission(String list_submission) {
        this.list_submission = list_submission;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setShareInAppCount(String shareInAppCount) {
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
}
