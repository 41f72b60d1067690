/*
 * Holds the fields of an SMS share request about one submission within one event, each field
 * mapped to a fixed JSON key. The no-argument constructor keeps the field defaults: every String
 * starts empty and both ids start at zero rather than null, so Gson's default settings still write
 * all eight keys. The full constructor overwrites every field, and any null passed for a String or
 * for the boxed eventId replaces its default, so that key is then omitted by default Gson.
 */
package com.briveren.tnvn.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShareSmsRequest {

    @Expose
    @SerializedName("msisdn")
    public String msisdn = "";

    @Expose
    @SerializedName("userNameSharer")
    public String userNameSharer = "";

    @Expose
    @SerializedName("fullNameSharer")
    public String fullNameSharer = "";

    @Expose
    @SerializedName("fullNameSubmission")
    public String fullNameSubmission = "";

    @Expose
    @SerializedName("submissionCode")
    public String submissionCode = "";

    /**
     * submissionId is a primitive long, so it can never be null and is always written, as 0 when
     * it was never set. eventId below is a boxed Long, so it can be null.
     */
    @Expose
    @SerializedName("submissionId")
    public long submissionId = 0;

    @Expose
    @SerializedName("eventName")
    public String eventName = "";

    @Expose
    @SerializedName("eventId")
    public Long eventId = 0l;

    public ShareSmsRequest() {

    }

    /**
     * Arguments go to fields in the same order as the declarations. If eventId is passed as null,
     * getEventId returns null and the key is left out of the JSON.
     */
    public ShareSmsRequest(String msisdn, String userNameSharer, String fullNameSharer, String fullNameSubmission, String submissionCode, long submissionId, String eventName, Long eventId) {
        this.msisdn = msisdn;
        this.userNameSharer = userNameSharer;
        this.fullNameSharer = fullNameSharer;
        this.fullNameSubmission = fullNameSubmission;
        this.submissionCode = submissionCode;
        this.submissionId = submissionId;
        this.eventName = eventName;
        this.eventId = eventId;
    }

    public Long getEventId() {
        return eventId;
    }

    public void setEventId(Long eventId) {
        this.eventId = eventId;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getFullNameSharer() {
        return fullNameSharer;
    }

    public void setFullNameSharer(String fullNameSharer) {
        this.fullNameSharer = fullNameSharer;
    }

    public String getFullNameSubmission() {
        return fullNameSubmission;
    }

    public void setFullNameSubmission(String fullNameSubmission) {
        this.fullNameSubmission = fullNameSubmission;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public String getSubmissionCode() {
        return submissionCode;
    }

    public void setSubmissionCode(String submissionCode) {
        this.submissionCode = submissionCode;
    }

    public long getSubmissionId() {
        return submissionId;
    }

    public void setSubmissionId(long submissionId) {
        this.submissionId = submissionId;
    }

    public String getUserNameSharer() {
        return userNameSharer;
    }

    public void setUserNameSharer(String userNameSharer) {
        this.userNameSharer = userNameSharer;
    }
}
