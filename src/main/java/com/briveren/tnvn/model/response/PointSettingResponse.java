/*
 * Holds a server reply that Gson fills from JSON. The "data" array maps to a list of
 * PointSettingModel, next to string message and status fields. Keys missing from the JSON leave
 * their field null.
 */
package com.briveren.tnvn.model.response;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PointSettingResponse {
    @Expose
    @SerializedName("message")
    public String message;

    @Expose
    @SerializedName("data")
    public List<PointSettingModel> pointSettingModels;

    @Expose
    @SerializedName("status")
    public String status;

    public String getMessage() {
        return message;
    }

    /**
     * Returns the list held by the field itself, so changes a caller makes to it show up in this
     * object.
     */
    public List<PointSettingModel> getPointSettingModels() {
        return pointSettingModels;
    }

    public String getStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPointSettingModels(List<PointSettingModel> pointSettingModels) {
        this.pointSettingModels = pointSettingModels;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
