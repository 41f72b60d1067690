package com.briveren.tnvn.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of saving a draft submission: its id.
 */
public class ResponseDraftSubmission {
    @SerializedName("status")
    public String status;
    @SerializedName("id")
    public String id;

    public String getStatus() {
        return status;
    }

    public String getId() {
        return id;
    }
}
