package com.briveren.tnvn.model.response;

import com.briveren.tnvn.model.Album;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Albums (top 100 lists, albums of an artist).
 */
public class ResponseListMusicTop100 {
    @SerializedName("status")
    public String status;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public List<Album> data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<Album> getData() {
        return data;
    }
}
