package com.briveren.tnvn.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * One submission.
 */
public class SubmissionDetailResponse {
    @SerializedName("status")
    public String status;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public SubmissionModel data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public SubmissionModel getData() {
        return data;
    }
}
