package com.briveren.tnvn.model.response;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A page of submissions.
 */
public class ResponseAllSubmissions {
    @SerializedName("status")
    public int status;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public List<SubmissionModel> data;

    public int getStatus() {
        return status;
    }

    public List<SubmissionModel> getData() {
        return data;
    }
}
