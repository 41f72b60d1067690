/*
 * Gson body wrapping one eKYC code, given at construction and sent under the key ekycCode; there
 * is no no-argument constructor.
 */
package com.briveren.tnvn.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetEKycInfoRequest {
    @Expose
    @SerializedName("ekycCode")
    public String eKycCode;

    public GetEKycInfoRequest(String eKycCode) {
        this.eKycCode = eKycCode;
    }

    public String getEKycCode() {
        return eKycCode;
    }

    public void setEKycCode(String eKycCode) {
        this.eKycCode = eKycCode;
    }
}
