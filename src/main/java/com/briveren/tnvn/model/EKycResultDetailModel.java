package com.briveren.tnvn.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Card fields read by the identity check.
 */
public class EKycResultDetailModel {
    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
    @SerializedName("birthday")
    public String birthday;
    @SerializedName("issueDate")
    public String issueDate;
    @SerializedName("issuePlace")
    public String issuePlace;
    @SerializedName("locations")
    public List<EKycLocationModel> locations;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public String getIssuePlace() {
        return issuePlace;
    }

    public List<EKycLocationModel> getLocations() {
        return locations;
    }
}
