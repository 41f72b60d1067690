package com.briveren.tnvn.model.response;

import com.briveren.tnvn.model.Song;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Songs shown on the home screen.
 */
public class ResponseListHomeMusic {
    @SerializedName("status")
    public int status;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public List<Song> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<Song> getData() {
        return data;
    }
}
