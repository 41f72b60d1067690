package com.briveren.tnvn.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * Content of a library folder.
 */
public class LibFolderChildResponse {
    @SerializedName("status")
    public String status;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public LibChildData data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public LibChildData getData() {
        return data;
    }
}
