package com.briveren.tnvn.model.request;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

/**
 * Marks notifications as read.
 */
public class RequestReadNotifyByIdsModel {
    @SerializedName("notifyIds")
    public ArrayList<Long> notifyIds;

    public RequestReadNotifyByIdsModel(ArrayList<Long> notifyIds) {
        this.notifyIds = notifyIds;
    }

    public ArrayList<Long> getNotifyIds() {
        return notifyIds;
    }

    public void setNotifyIds(ArrayList<Long> notifyIds) {
        this.notifyIds = notifyIds;
    }
}
