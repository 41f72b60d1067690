package com.briveren.tnvn.model.response;

import com.briveren.tnvn.model.ProfileUploadedFileModel;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of a submission file upload.
 */
public class ProfilePaperUploadFileResponse {
    @SerializedName("status")
    public String status;
    @SerializedName("data")
    public ProfileUploadedFileModel data;

    public String getStatus() {
        return status;
    }

    public ProfileUploadedFileModel getData() {
        return data;
    }
}
