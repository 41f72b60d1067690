/*
 * Top-level reply for the province data: an error code and description, a refresh token, an id,
 * and two lists of EVNParentProvince under data and data_gk. Fields are public and have no
 * accessors.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EVNMapProvince implements Serializable{
    @Expose
    @SerializedName("errorCode")
    public String errorCode;
    @Expose
    @SerializedName("errorDescription")
    public String errorDescription;
    @Expose
    @SerializedName("tokenRefresh")
    public String tokenRefresh;
    /**
     * The JSON key id is stored in the field named version.
     */
    @Expose
    @SerializedName("id")
    public String version;

    @Expose
    @SerializedName("data")
    public List<EVNParentProvince> data;

    @Expose
    @SerializedName("data_gk")
    public List<EVNParentProvince> data_gk;
}
