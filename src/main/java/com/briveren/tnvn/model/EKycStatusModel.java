/*
 * Gson-mapped holder for the single "isEKyc" value, kept as a string with a plain getter and
 * setter.
 */
package com.briveren.tnvn.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EKycStatusModel {
    @SerializedName("isEKyc")
    @Expose
    public String isEKyc;

    public String getIsEKyc() { return isEKyc; }

    public void setIsEKyc(String isEKyc) { this.isEKyc = isEKyc; }
}
