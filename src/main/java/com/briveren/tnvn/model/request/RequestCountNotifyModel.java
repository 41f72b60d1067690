package com.briveren.tnvn.model.request;

import com.google.gson.annotations.SerializedName;

/**
 * Asks for the unread notification count of a user.
 */
public class RequestCountNotifyModel {
    @SerializedName("userId")
    public String userId;

    public RequestCountNotifyModel(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
