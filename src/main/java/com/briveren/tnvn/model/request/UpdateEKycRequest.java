/*
 * Carries a single isEKyc flag as a String that starts at "1", so a new instance sends that value
 * without any setter call.
 */
package com.briveren.tnvn.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateEKycRequest {

    @Expose
    @SerializedName("isEKyc")
    public String isEKyc = "1";

    public String getIsEKyc() {
        return isEKyc;
    }

    public void setIsEKyc(String isEKyc) {
        this.isEKyc = isEKyc;
    }
}
