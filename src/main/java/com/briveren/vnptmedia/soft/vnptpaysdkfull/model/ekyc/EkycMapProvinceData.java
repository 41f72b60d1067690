package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ekyc;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One province (or district) of the eKYC address map: its code and display name.
 */
public class EkycMapProvinceData implements Serializable {
    @SerializedName("code")
    @Expose
    public String code;
    @SerializedName("name")
    @Expose
    public String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
