/*
 * Parameters of a share event: an integer type plus four strings, msisdn, eventId, submissionId
 * and userNameSharer, which Gson writes under those keys. No constructor is declared, so fields
 * are filled by assignment or through the setters.
 */
package com.briveren.tnvn.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestShareEvent {
    /**
     * An int, so it defaults to 0 and is always written to the JSON. The String fields differ:
     * Gson drops them by default while they are null.
     */
    @Expose
    @SerializedName("type")
    public int type;

    @Expose
    @SerializedName("msisdn")
    public String msisdn;

    @Expose
    @SerializedName("eventId")
    public String eventId;

    @Expose
    @SerializedName("submissionId")
    public String submissionId;

    @Expose
    @SerializedName("userNameSharer")
    public String userNameSharer;

    public String getEventId() {
        return eventId;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public String getSubmissionId() {
        return submissionId;
    }

    public int getType() {
        return type;
    }

    public String getUserNameSharer() {
        return userNameSharer;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setSubmissionId(String submissionId) {
        this.submissionId = submissionId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserNameSharer(String userNameSharer) {
        this.userNameSharer = userNameSharer;
    }
}
