/*
 * Maps a reply whose "data" array holds ResponseDataClip category groups, with a text message and
 * a numeric status, all filled by Gson.
 */
package com.briveren.tnvn.model.response;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseAllClip {

    @Expose
    @SerializedName("data")
    public ArrayList<ResponseDataClip> data;
    @Expose
    @SerializedName("message")
    public String message;
    /**
     * Declared as int, so a reply without "status" leaves 0, and a non-numeric value makes Gson
     * fail the parse.
     */
    @Expose
    @SerializedName("status")
    public int status;

    public ArrayList<ResponseDataClip> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Builds a one-line debug string; data prints through the list's own toString, which calls
     * each element's toString.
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
