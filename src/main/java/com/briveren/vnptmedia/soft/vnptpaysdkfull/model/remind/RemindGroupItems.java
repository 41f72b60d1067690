/*
 * Represents one named group of reminders in a reply, holding its RemindItem list together with
 * the group's name, count, service code and service provider code. Gson fills every field from the
 * JSON name on it. RemindItem has fields of the same names for the group name and codes, but
 * nothing here copies these values into the items.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RemindGroupItems implements Serializable {

    @Expose
    @SerializedName("listItems")
    public List<RemindItem> listItems = null;
    @Expose
    @SerializedName("groupName")
    public String groupName;
    /**
     * The count is kept as the text sent and is not tied to listItems.size(), so the two can
     * differ.
     */
    @Expose
    @SerializedName("count")
    public String count;
    @Expose
    @SerializedName("serviceCode")
    public String serviceCode;
    @Expose
    @SerializedName("serviceProviderCode")
    public String serviceProviderCode;

    public String getCount() {
        return count;
    }

    public String getGroupName() {
        return groupName;
    }

    public List<RemindItem> getListItems() {
        return listItems;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public String getServiceProviderCode() {
        return serviceProviderCode;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setListItems(List<RemindItem> listItems) {
        this.listItems = listItems;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public void setServiceProviderCode(String serviceProviderCode) {
        this.serviceProviderCode = serviceProviderCode;
    }
}
