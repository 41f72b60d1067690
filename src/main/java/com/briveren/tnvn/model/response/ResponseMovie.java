/*
 * Maps a "data" array of ResponseCategoriesFim, each a named group of PhimModel items, with a
 * message and an int status.
 */
package com.briveren.tnvn.model.response;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseMovie {

    @Expose
    @SerializedName("data")
    public ArrayList<ResponseCategoriesFim> data;
    @Expose
    @SerializedName("message")
    public String message;
    /**
     * 0 when the key is missing.
     */
    @Expose
    @SerializedName("status")
    public int status;

    public ArrayList<ResponseCategoriesFim> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    /**
     * ResponseCategoriesFim does not override toString, so each group in data prints as its class
     * name and hash, not its contents.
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
