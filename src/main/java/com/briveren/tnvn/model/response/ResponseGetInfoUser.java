package com.briveren.tnvn.model.response;

import com.briveren.tnvn.model.UserInfo;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Reply of userInfo/getUserInfo2.
 */
public class ResponseGetInfoUser {
    @SerializedName("status")
    public String status;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public List<UserInfo> data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<UserInfo> getData() {
        return data;
    }
}
