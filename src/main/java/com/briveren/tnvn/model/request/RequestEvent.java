/*
 * Gson body shared by event-related calls: a caller sets only the fields its action needs, such as
 * event id, action type and time, paging, keyword or shared user names. Gson drops the remaining
 * null fields under default settings. Every field has a getter and setter and is also public.
 */
package com.briveren.tnvn.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestEvent {
    @Expose
    @SerializedName("actionTime")
    public String actionTime;
    @Expose
    @SerializedName("actionType")
    public String actionType;
    @Expose
    @SerializedName("eventId")
    public String eventId;
    /**
     * A generic id distinct from eventId and submissionId; each maps to its own JSON key, so
     * setting the wrong one sends a different request.
     */
    @Expose
    @SerializedName("id")
    public String id;

    /**
     * JSON keys are case-sensitive, so this field and username below become two distinct keys, and
     * setting one does not fill the other.
     */
    @Expose
    @SerializedName("userName")
    public String userName;
    @Expose
    @SerializedName("keyword")
    public String keyword;
    @Expose
    @SerializedName("submissionId")
    public String submissionId;
    /**
     * Free text passed through unchanged; nothing here generates it.
     */
    @Expose
    @SerializedName("random")
    public String random;
    @Expose
    @SerializedName("type")
    public String type;
    /**
     * Paging values are strings here, so a caller must convert page numbers to text before setting
     * them.
     */
    @Expose
    @SerializedName("page")
    public String page;
    @Expose
    @SerializedName("pageSize")
    public String pageSize;
    /**
     * An array, written by Gson as a JSON array of strings; null omits the key, while an empty
     * array sends [].
     */
    @Expose
    @SerializedName("sharedUsername")
    public String[] sharedUsername;
    @Expose
    @SerializedName("username")
    public String username;

    @Expose
    @SerializedName("status")
    public String status;

    public String getActionTime() {
        return actionTime;
    }

    public String getActionType() {
        return actionType;
    }

    public String getEventId() {
        return eventId;
    }

    public String getId() {
        return id;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getPage() {
        return page;
    }

    public String getPageSize() {
        return pageSize;
    }

    public String getRandom() {
        return random;
    }

    public String[] getSharedUsername() {
        return sharedUsername;
    }

    public String getStatus() {
        return status;
    }

    public String getSubmissionId() {
        return submissionId;
    }

    public String getType() {
        return type;
    }

    public String getUserName() {
        return userName;
    }

    public String getUsername() {
        return username;
    }

    public void setActionTime(String actionTime) {
        this.actionTime = actionTime;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setRandom(String random) {
        this.random = random;
    }

    public void setSharedUsername(String[] sharedUsername) {
        this.sharedUsername = sharedUsername;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubmissionId(String submissionId) {
        this.submissionId = submissionId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
