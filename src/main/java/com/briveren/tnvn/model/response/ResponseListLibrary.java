package com.briveren.tnvn.model.response;

import com.briveren.tnvn.model.LibraryModel;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Library categories (also the reply of updateFirebase).
 */
public class ResponseListLibrary {
    @SerializedName("status")
    public String status;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public List<LibraryModel> data;
}
