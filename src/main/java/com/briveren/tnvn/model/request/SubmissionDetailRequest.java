/*
 * Asks for the details of one submission by its id. The constructor sets only id, so userName and
 * submissionType stay null until their setters run, and under Gson's default settings they are
 * left out of the JSON.
 */
package com.briveren.tnvn.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubmissionDetailRequest {

    @Expose
    @SerializedName("id")
    public String id;

    @Expose
    @SerializedName("userName")
    public String userName;

    @Expose
    @SerializedName("submissionType")
    public String submissionType;

    public SubmissionDetailRequest(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getSubmissionType() {
        return submissionType;
    }

    public String getUserName() {
        return userName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSubmissionType(String submissionType) {
        this.submissionType = submissionType;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
