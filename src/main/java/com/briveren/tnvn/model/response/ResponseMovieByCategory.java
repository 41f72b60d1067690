/*
 * Maps a flat "data" array of PhimModel with a message and an int status, without the group layer
 * that ResponseMovie adds.
 */
package com.briveren.tnvn.model.response;

import com.briveren.tnvn.model.PhimModel;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseMovieByCategory {

    @Expose
    @SerializedName("data")
    public ArrayList<PhimModel> data;
    @Expose
    @SerializedName("message")
    public String message;
    /**
     * A reply without status leaves 0.
     */
    @Expose
    @SerializedName("status")
    public int status;

    public ArrayList<PhimModel> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Expands data through each PhimModel's toString.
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
