package com.briveren.tnvn.model.request;

import com.google.gson.annotations.SerializedName;

/**
 * Turns push notifications of a user on ("1") or off ("0").
 */
public class RequestUpdateNotifyModel {
    @SerializedName("userId")
    public String userId;
    @SerializedName("notification")
    public String notification;

    public RequestUpdateNotifyModel(String userId, String notification) {
        this.userId = userId;
        this.notification = notification;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNotification() {
        return notification;
    }

    public void setNotification(String notification) {
        this.notification = notification;
    }
}
