/*
 * Maps a "data" array of BannerModel items with a text message and an int status, read by Gson and
 * exposed through getters only.
 */
package com.briveren.tnvn.model.response;

import com.briveren.tnvn.model.BannerModel;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseListBannerHome {

    @Expose
    @SerializedName("data")
    public ArrayList<BannerModel> data;
    @Expose
    @SerializedName("message")
    public String message;
    /**
     * Stays 0 if the reply has no status.
     */
    @Expose
    @SerializedName("status")
    public int status;

    public ArrayList<BannerModel> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }
}
