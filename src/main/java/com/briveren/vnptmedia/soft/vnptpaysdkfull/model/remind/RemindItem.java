/*
 * Describes a single reminder: customer code and name, province, inquire id, amount, type, and two
 * int flags for email and app reminders, all read by Gson from the JSON names on them. Three
 * further fields, groupName, serviceCode and serviceProviderCode, have no Gson annotations and are
 * filled through their setters. This lets an item carry its group's details once it is taken out
 * of a RemindGroupItems list.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RemindItem implements Serializable {
    @Expose
    @SerializedName("customerCode")
    public String customerCode;
    @Expose
    @SerializedName("customerName")
    public String customerName;
    @Expose
    @SerializedName("provinceId")
    public String provinceId;
    @Expose
    @SerializedName("inquireId")
    public String inquireId;
    @Expose
    @SerializedName("amount")
    public String amount;
    /**
     * This field is an int, not a string, so a missing key leaves it at 0 rather than null. Gson
     * fails on a value it cannot read as an int.
     */
    @Expose
    @SerializedName("isRemindEmail")
    public int isRemindEmail;
    @Expose
    @SerializedName("isRemindApp")
    public int isRemindApp;
    @Expose
    @SerializedName("type")
    public String type;

    public String groupName;
    public String serviceCode;
    public String serviceProviderCode;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public String getServiceProviderCode() {
        return serviceProviderCode;
    }

    public void setServiceProviderCode(String serviceProviderCode) {
        this.serviceProviderCode = serviceProviderCode;
    }

    public String getAmount() {
        return amount;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getInquireId() {
        return inquireId;
    }

    public int getIsRemindApp() {
        return isRemindApp;
    }

    public int getIsRemindEmail() {
        return isRemindEmail;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getType() {
        return type;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setInquireId(String inquireId) {
        this.inquireId = inquireId;
    }

    public void setIsRemindApp(int isRemindApp) {
        this.isRemindApp = isRemindApp;
    }

    public void setIsRemindEmail(int isRemindEmail) {
        this.isRemindEmail = isRemindEmail;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
