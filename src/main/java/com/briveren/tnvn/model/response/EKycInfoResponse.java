package com.briveren.tnvn.model.response;

import com.briveren.tnvn.model.EKycInfoModel;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Units found from the identity check.
 */
public class EKycInfoResponse {
    @SerializedName("status")
    public String status;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public List<EKycInfoModel> data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<EKycInfoModel> getData() {
        return data;
    }
}
