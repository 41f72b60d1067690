package com.briveren.tnvn.model.response;

import com.briveren.tnvn.model.EKycTokenModel;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of authen/getEkycToken.
 */
public class EKycTokenResponse {
    @SerializedName("status")
    public String status;
    @SerializedName("tokenModel")
    public EKycTokenModel tokenModel;

    public String getStatus() {
        return status;
    }

    public EKycTokenModel getTokenModel() {
        return tokenModel;
    }
}
