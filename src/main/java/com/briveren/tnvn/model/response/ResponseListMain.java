/*
 * Maps a reply of HomeItemModel items under "data" with three strings: ames_status, description
 * and status. Every field has a getter and a setter, so the object can also be built by hand
 * rather than only through Gson.
 */
package com.briveren.tnvn.model.response;

import com.briveren.tnvn.model.HomeItemModel;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseListMain {

    /**
     * Both status fields are strings, so comparing them needs equals rather than ==, and a numeric
     * JSON value arrives as text.
     */
    @Expose
    @SerializedName("ames_status")
    public String ames_status;
    @Expose
    @SerializedName("data")
    public List<HomeItemModel> data;
    @Expose
    @SerializedName("description")
    public String description;
    @Expose
    @SerializedName("status")
    public String status;

    public String getAmes_status() {
        return ames_status;
    }

    public List<HomeItemModel> getData() {
        return data;
    }

    public String getDescription() {
        return description;
    }

    public String getStatus() {
        return status;
    }

    public void setAmes_status(String ames_status) {
        this.ames_status = ames_status;
    }

    public void setData(List<HomeItemModel> data) {
        this.data = data;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
