package com.briveren.tnvn.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * Identity-check state of the user.
 */
public class EKycStatusResponse {
    @SerializedName("status")
    public String status;
    @SerializedName("eKycStatus")
    public String eKycStatus;

    public String getStatus() {
        return status;
    }

    public String geteKycStatus() {
        return eKycStatus;
    }
}
