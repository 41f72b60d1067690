/*
 * Holds a flat "data" array of ContentClipModel items, not grouped by category as in
 * ResponseAllClip, plus a message and an int status.
 */
package com.briveren.tnvn.model.response;

import com.briveren.tnvn.model.ContentClipModel;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseHotClip {

    @Expose
    @SerializedName("data")
    public ArrayList<ContentClipModel> data;
    @Expose
    @SerializedName("message")
    public String message;
    /**
     * Left at 0 when the key is missing.
     */
    @Expose
    @SerializedName("status")
    public int status;

    public ArrayList<ContentClipModel> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Debug text in which each clip prints through its own toString.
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
