/*
 * Maps a "data" array of ResponseDataMovieGroup categories, each holding an id, name, image and
 * PhimModel contents, with a message and an int status.
 */
package com.briveren.tnvn.model.response;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseMovieGroup {

    @Expose
    @SerializedName("data")
    public ArrayList<ResponseDataMovieGroup> data;
    @Expose
    @SerializedName("message")
    public String message;
    /**
     * 0 when the key is missing.
     */
    @Expose
    @SerializedName("status")
    public int status;

    public ArrayList<ResponseDataMovieGroup> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Prints each category through ResponseDataMovieGroup's toString, which lists its fields and
     * contents.
     */
    @Override
    public String toString() {
        return "ResponseMovie{" +
                "data=" + data +
                ", message='" + message + '\'' +
                ", status=" + status +
                '}';
    }
}
