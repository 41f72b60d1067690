/*
 * A Gson-mapped response with an error code and description, a refresh token, a transaction id and
 * a list of EkycMapProvinceData entries. It exposes only public fields and has no accessors.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ekyc;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EkycMapProvince implements Serializable {
    @SerializedName("errorCode")
    @Expose
    public String errorCode;
    @SerializedName("errorDescription")
    @Expose
    public String errorDescription;
    @SerializedName("tokenRefresh")
    @Expose
    public String tokenRefresh;
    @SerializedName("transactionId")
    @Expose
    public String transactionId;
    /**
     * Null when the JSON has no data key, so check it before iterating.
     */
    @SerializedName("data")
    @Expose
    public List<EkycMapProvinceData> data;
}
