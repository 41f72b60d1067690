/*
 * Holds one submission to an event as exchanged with Gson. It combines text fields, numeric ids,
 * an int status and point, and a nested list of attached files that are parsed as
 * ProfileDetailFileSubmission entries. Getters return the stored values, and the setters for the
 * two long ids take boxed Long values and unbox them. toString writes every field, expanding the
 * nested list through each file's own toString.
 */
package com.briveren.tnvn.model;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfilePaperSubmission implements Serializable {
    @Expose
    @SerializedName("createTime")
    public String createTime;
    /**
     * id, tblEventId, point and status are primitive longs and ints, so a key missing from the
     * JSON leaves the field at 0 rather than null. That 0 cannot be told apart from a real zero.
     */
    @Expose
    @SerializedName("id")
    public long id;
    @Expose
    @SerializedName("point")
    public int point;
    @Expose
    @SerializedName("status")
    public int status;
    /**
     * Gson reads the element type from this field's generic declaration, so each JSON object in
     * the array becomes a ProfileDetailFileSubmission. A missing key leaves the list null, not
     * empty.
     */
    @Expose
    @SerializedName("subContentList")
    public ArrayList<ProfileDetailFileSubmission> subContentList;
    @Expose
    @SerializedName("submissionCode")
    public String submissionCode;
    @Expose
    @SerializedName("submissionContent")
    public String submissionContent;
    @Expose
    @SerializedName("submissionFile")
    public String submissionFile;
    @Expose
    @SerializedName("tblEventId")
    public long tblEventId;
    @Expose
    @SerializedName("url")
    public String url;
    @Expose
    @SerializedName("username")
    public String username;

    public String getCreateTime() {
        return this.createTime;
    }

    public long getId() {
        return this.id;
    }

    public int getPoint() {
        return this.point;
    }

    public int getStatus() {
        return this.status;
    }

    public ArrayList<ProfileDetailFileSubmission> getSubContentList() {
        return this.subContentList;
    }

    public String getSubmissionCode() {
        return this.submissionCode;
    }

    public String getSubmissionContent() {
        return this.submissionContent;
    }

    public String getSubmissionFile() {
        return this.submissionFile;
    }

    public long getTblEventId() {
        return this.tblEventId;
    }

    public String getUrl() {
        return this.url;
    }

    public String getUsername() {
        return this.username;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Takes a boxed Long and unboxes it, so passing null throws NullPointerException.
     * setTblEventId behaves the same way.
     */
    public void setId(Long id) {
        this.id = id.longValue();
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubContentList(ArrayList<ProfileDetailFileSubmission> subContentList) {
        this.subContentList = subContentList;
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

    public void setTblEventId(Long tblEventId) {
        this.tblEventId = tblEventId.longValue();
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("ProfilePaperSubmission {");
        builder.append("tblEventId=");
        builder.append(this.tblEventId);
        builder.append(", id=");
        builder.append(this.id);
        builder.append(", username='");
        // Each String field is appended inside single quotes except submissionCode. A null String
        // appends the text null.
        builder.append(this.username).append('\'').append(", submissionCode=");
        builder.append(this.submissionCode);
        builder.append(", submissionFile='");
        builder.append(this.submissionFile).append('\'').append(", submissionContent='");
        builder.append(this.submissionContent).append('\'').append(", status=");
        builder.append(this.status);
        builder.append(", point=");
        builder.append(this.point);
        builder.append(", createTime='");
        builder.append(this.createTime).append('\'').append(", url='");
        builder.append(this.url).append('\'').append(", subContentList=");
        // Appending the ArrayList calls its toString, which joins each element's text inside
        // square brackets, as in [ProfileDetailFileSubmission{id='1', ...}]. A null list prints
        // null.
        builder.append(this.subContentList);
        builder.append('}');
        return builder.toString();
    }
}
