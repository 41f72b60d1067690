/*
 * Carries one event record as Gson reads it from JSON: each @SerializedName key fills the field of
 * the same name, nested objects fill ContentEvent and FileInfoModel, and the "pointSettings" array
 * fills a list of PointSettingModel. Times, statuses and most counts stay raw strings, so any
 * parsing or comparison happens in the caller; only numberOfVoting and totalVotingCount are ints.
 * The class implements Serializable so a whole instance, nested objects included, can be passed as
 * one value, and the getters and setters read and write the public fields directly with no checks.
 */
package com.briveren.tnvn.model;

import com.briveren.tnvn.model.response.PointSettingModel;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Java serialization walks every non-transient field, so writing an instance throws
 * NotSerializableException unless the ContentEvent, FileInfoModel and PointSettingModel objects it
 * holds are Serializable as well.
 */
public class EventModel implements Serializable{
    @SerializedName("content")
    @Expose
    public ContentEvent content;
    @SerializedName("description")
    @Expose
    public String description;
    @SerializedName("eventEndTime")
    @Expose
    public String eventEndTime;
    @SerializedName("eventStartTime")
    @Expose
    public String eventStartTime;
    @SerializedName("eventType")
    @Expose
    public String eventType;
    /**
     * Filled from the nested "fileInfo" object; stays null when the key is missing or null in the
     * JSON.
     */
    @SerializedName("fileInfo")
    @Expose
    public FileInfoModel fileInfo;
    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("imageIcon")
    @Expose
    public String imageIcon;
    /**
     * Despite the name this is a string, not a boolean, so callers compare its text rather than
     * test it directly.
     */
    @SerializedName("isCare")
    @Expose
    public String isCare;
    @SerializedName("linkShare")
    @Expose
    public String linkShare;
    /**
     * Counts such as this one arrive as strings, so a caller doing arithmetic must parse them and
     * handle null or non-numeric text itself.
     */
    @SerializedName("numberOfClip")
    @Expose
    public String numberOfClip;
    @SerializedName("numberOfImage")
    @Expose
    public String numberOfImage;
    /**
     * Unlike the string counts, this primitive int defaults to 0 when the key is absent, so a
     * missing value and a real 0 look the same; a non-numeric JSON value makes Gson fail the whole
     * parse instead.
     */
    @SerializedName("numberOfVoting")
    @Expose
    public int numberOfVoting;
    @SerializedName("openFromHome")
    @Expose
    public String openFromHome;
    @SerializedName("openScreenBXH")
    @Expose
    public String openScreenBXH;
    /**
     * The explicit null initializer matches what Gson leaves when "pointSettings" is absent, so
     * callers must check for null before iterating.
     */
    @SerializedName("pointSettings")
    @Expose
    public List<PointSettingModel> pointSettings = null;
    @SerializedName("pricePool")
    @Expose
    public String pricePool;
    @SerializedName("status")
    @Expose
    public String status;
    @SerializedName("statusEvent")
    @Expose
    public String statusEvent;
    @SerializedName("statusSubmit")
    @Expose
    public String statusSubmit;
    /**
     * Like the other string counts, null when the key is absent.
     */
    @SerializedName("submissionCount")
    @Expose
    public String submissionCount;
    @SerializedName("submissionPrefix")
    @Expose
    public String submissionPrefix;
    @SerializedName("submitEndTime")
    @Expose
    public String submitEndTime;
    @SerializedName("submitStartTime")
    @Expose
    public String submitStartTime;
    /**
     * Kept as text like the other time fields; nothing in this class compares it with the start
     * and end times.
     */
    @SerializedName("systemTime")
    @Expose
    public String systemTime;
    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("totalCare")
    @Expose
    public String totalCare;
    @SerializedName("totalSendedSubmission")
    @Expose
    public String totalSendedSubmission;
    /**
     * No relation to totalSendedSubmission is enforced; each is taken as sent.
     */
    @SerializedName("totalValidatedSubmission")
    @Expose
    public String totalValidatedSubmission;
    /**
     * Same int behaviour as numberOfVoting: an absent key means 0.
     */
    @SerializedName("totalVotingCount")
    @Expose
    public int totalVotingCount;
    @SerializedName("type")
    @Expose
    public String type;
    @SerializedName("userCareCount")
    @Expose
    public String userCareCount;
    @SerializedName("userSubmissionCount")
    @Expose
    public String userSubmissionCount;
    @SerializedName("votingEndTime")
    @Expose
    public String votingEndTime;
    @SerializedName("votingStartTime")
    @Expose
    public String votingStartTime;

    /**
     * Getters hand back the stored reference itself, so changes made to a returned nested object
     * show up in this model.
     */
    public ContentEvent getContent() {
        return content;
    }

    public String getDescription() {
        return description;
    }

    public String getEventEndTime() {
        return eventEndTime;
    }

    public String getEventStartTime() {
        return eventStartTime;
    }

    public String getEventType() {
        return eventType;
    }

    public FileInfoModel getFileInfo() {
        return fileInfo;
    }

    public String getId() {
        return id;
    }

    public String getImageIcon() {
        return imageIcon;
    }

    public String getIsCare() {
        return isCare;
    }

    public String getLinkShare() {
        return linkShare;
    }

    public String getNumberOfClip() {
        return numberOfClip;
    }

    public String getNumberOfImage() {
        return numberOfImage;
    }

    public int getNumberOfVoting() {
        return numberOfVoting;
    }

    public String getOpenFromHome() {
        return openFromHome;
    }

    public String getOpenScreenBXH() {
        return openScreenBXH;
    }

    /**
     * Returns the live list, or null, not a copy; adding or removing items through it changes this
     * model's settings.
     */
    public List<PointSettingModel> getPointSettings() {
        return pointSettings;
    }

    public String getPricePool() {
        return pricePool;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusEvent() {
        return statusEvent;
    }

    public String getStatusSubmit() {
        return statusSubmit;
    }

    public String getSubmissionCount() {
        return submissionCount;
    }

    public String getSubmissionPrefix() {
        return submissionPrefix;
    }

    public String getSubmitEndTime() {
        return submitEndTime;
    }

    public String getSubmitStartTime() {
        return submitStartTime;
    }

    public String getSystemTime() {
        return systemTime;
    }

    public String getTitle() {
        return title;
    }

    public String getTotalCare() {
        return totalCare;
    }

    public String getTotalSendedSubmission() {
        return totalSendedSubmission;
    }

    public String getTotalValidatedSubmission() {
        return totalValidatedSubmission;
    }

    public int getTotalVotingCount() {
        return totalVotingCount;
    }

    public String getType() {
        return type;
    }

    public String getUserCareCount() {
        return userCareCount;
    }

    public String getUserSubmissionCount() {
        return userSubmissionCount;
    }

    public String getVotingEndTime() {
        return votingEndTime;
    }

    public String getVotingStartTime() {
        return votingStartTime;
    }

    /**
     * Setters assign without validation, so null is accepted and replaces any parsed value.
     */
    public void setContent(ContentEvent content) {
        this.content = content;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEventEndTime(String eventEndTime) {
        this.eventEndTime = eventEndTime;
    }

    public void setEventStartTime(String eventStartTime) {
        this.eventStartTime = eventStartTime;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setFileInfo(FileInfoModel fileInfo) {
        this.fileInfo = fileInfo;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageIcon(String imageIcon) {
        this.imageIcon = imageIcon;
    }

    public void setIsCare(String isCare) {
        this.isCare = isCare;
    }

    public void setLinkShare(String linkShare) {
        this.linkShare = linkShare;
    }

    public void setNumberOfClip(String numberOfClip) {
        this.numberOfClip = numberOfClip;
    }

    public void setNumberOfImage(String numberOfImage) {
        this.numberOfImage = numberOfImage;
    }

    /**
     * Overwrites the parsed count; any int, including a negative one, is stored as given.
     */
    public void setNumberOfVoting(int numberOfVoting) {
        this.numberOfVoting = numberOfVoting;
    }

    public void setOpenFromHome(String openFromHome) {
        this.openFromHome = openFromHome;
    }

    public void setOpenScreenBXH(String openScreenBXH) {
        this.openScreenBXH = openScreenBXH;
    }

    /**
     * Keeps the caller's list object, so later changes the caller makes to that list are seen
     * through getPointSettings.
     */
    public void setPointSettings(List<PointSettingModel> pointSettings) {
        this.pointSettings = pointSettings;
    }

    public void setPricePool(String pricePool) {
        this.pricePool = pricePool;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusEvent(String statusEvent) {
        this.statusEvent = statusEvent;
    }

    public void setStatusSubmit(String statusSubmit) {
        this.statusSubmit = statusSubmit;
    }

    public void setSubmissionCount(String submissionCount) {
        this.submissionCount = submissionCount;
    }

    public void setSubmissionPrefix(String submissionPrefix) {
        this.submissionPrefix = submissionPrefix;
    }

    public void setSubmitEndTime(String submitEndTime) {
        this.submitEndTime = submitEndTime;
    }

    public void setSubmitStartTime(String submitStartTime) {
        this.submitStartTime = submitStartTime;
    }

    public void setSystemTime(String systemTime) {
        this.systemTime = systemTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalCare(String totalCare) {
        this.totalCare = totalCare;
    }

    public void setTotalSendedSubmission(String totalSendedSubmission) {
        this.totalSendedSubmission = totalSendedSubmission;
    }

    public void setTotalValidatedSubmission(String totalValidatedSubmission) {
        this.totalValidatedSubmission = totalValidatedSubmission;
    }

    /**
     * Stores any int as given, negatives included.
     */
    public void setTotalVotingCount(int totalVotingCount) {
        this.totalVotingCount = totalVotingCount;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserCareCount(String userCareCount) {
        this.userCareCount = userCareCount;
    }

    public void setUserSubmissionCount(String userSubmissionCount) {
        this.userSubmissionCount = userSubmissionCount;
    }

    public void setVotingEndTime(String votingEndTime) {
        this.votingEndTime = votingEndTime;
    }

    /**
     * The value is stored as is, with no check on its format or on its order relative to
     * votingEndTime.
     */
    public void setVotingStartTime(String votingStartTime) {
        this.votingStartTime = votingStartTime;
    }
}
