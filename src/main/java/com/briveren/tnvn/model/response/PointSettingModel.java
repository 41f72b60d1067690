package com.briveren.tnvn.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * Points an event gives for one action (vote, share ...).
 */
public class PointSettingModel {
    @SerializedName("actionType")
    public String actionType;
    @SerializedName("point")
    public String point;

    public String getActionType() {
        return actionType;
    }

    public String getPoint() {
        return point;
    }
}
