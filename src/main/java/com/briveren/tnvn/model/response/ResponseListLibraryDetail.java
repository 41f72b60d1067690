package com.briveren.tnvn.model.response;

import com.briveren.tnvn.model.LibraryListDetailModel;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Files of a library category.
 */
public class ResponseListLibraryDetail {
    @SerializedName("status")
    public String status;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public List<LibraryListDetailModel> data;
}
