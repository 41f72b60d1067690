package com.briveren.tnvn.model;

import com.google.gson.annotations.SerializedName;

/**
 * A unit found from the identity check.
 */
public class EKycInfoModel {
    @SerializedName("id")
    public String id;
    @SerializedName("unitName")
    public String unitName;

    public String getId() {
        return id;
    }

    public String getUnitName() {
        return unitName;
    }
}
