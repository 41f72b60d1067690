/*
 * Maps a ProfilePaperSubmission under "data", stored in the field model, with a message and an int
 * status. Full getters and setters let code build or adjust one outside Gson.
 */
package com.briveren.tnvn.model.response;

import com.briveren.tnvn.model.ProfilePaperSubmission;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseProfileSubmission {


    @Expose
    @SerializedName("data")
    public ProfilePaperSubmission model;

    @Expose
    @SerializedName("message")
    public String message;

    @Expose
    @SerializedName("status")
    public int status;

    public String getMessage() {
        return message;
    }

    public ProfilePaperSubmission getModel() {
        return model;
    }

    public int getStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setModel(ProfilePaperSubmission model) {
        this.model = model;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Wraps the int status in quotes like a string: status 1 prints as status='1', followed by
     * message and model.
     */
    @Override
    public String toString() {
        return "ResponseProfileSubmission{" +
                "status='" + status + '\'' +
                ", message='" + message + '\'' +
                ", model=" + model +
                '}';
    }
}
