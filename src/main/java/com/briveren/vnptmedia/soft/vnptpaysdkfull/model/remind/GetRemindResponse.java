/*
 * Receives the reminder-list reply: an error code and description, a refreshed token, and the
 * reminders grouped into RemindGroupItems. Gson maps each field from the JSON name on it.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetRemindResponse implements Serializable {
    @Expose
    @SerializedName("errorCode")
    public String errorCode;
    @Expose
    @SerializedName("errorDescription")
    public String errorDescription;
    /**
     * Starts as null rather than an empty list, so a reply without remindGroupItems makes the
     * getter return null and callers must check before iterating. The getter returns this list
     * itself, not a copy.
     */
    @Expose
    @SerializedName("remindGroupItems")
    public List<RemindGroupItems> remindGroupItems = null;
    @Expose
    @SerializedName("tokenRefresh")
    public String tokenRefresh;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public List<RemindGroupItems> getRemindGroupItems() {
        return remindGroupItems;
    }

    public String getTokenRefresh() {
        return tokenRefresh;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setRemindGroupItems(List<RemindGroupItems> remindGroupItems) {
        this.remindGroupItems = remindGroupItems;
    }

    public void setTokenRefresh(String tokenRefresh) {
        this.tokenRefresh = tokenRefresh;
    }
}
