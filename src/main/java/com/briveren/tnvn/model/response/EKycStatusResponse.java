package com.briveren.tnvn.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * Identity-check state of the user.
 */
public class EKycStatusResponse {
    @SerializedName("status")
    public String status;
    @SerializedName("eKycStatus")
    public com.briveren.tnvn.model.EKycStatusModel eKycStatus;

    public String getStatus() {
        return status;
    }

    public com.briveren.tnvn.model.EKycStatusModel geteKycStatus() {
        return eKycStatus;
    }
}
