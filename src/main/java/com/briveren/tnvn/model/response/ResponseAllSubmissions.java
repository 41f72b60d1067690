package com.briveren.tnvn.model.response;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A page of submissions.
 */
public class ResponseAllSubmissions {
    @SerializedName("status")
    public String status;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public List<SubmissionModel> data;
}
