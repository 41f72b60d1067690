package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.collection;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A province of the collection service's province list (PROVINCES of ProvinceResponse): its id,
 * sent with bill inquiries and auto-pay registrations, and its name.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Province implements Serializable {

    @JsonProperty("PROVINCE_ID")
    @SerializedName("PROVINCE_ID")
    public String provinceId;

    @JsonProperty("PROVINCE_NAME")
    @SerializedName("PROVINCE_NAME")
    public String provinceName;

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }
}
