package com.briveren.tnvn.model.response;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Submissions shown on the home screen.
 */
public class ResponseHomeSubmissions {
    @SerializedName("status")
    public String status;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public List<SubmissionModel> data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<SubmissionModel> getData() {
        return data;
    }
}
