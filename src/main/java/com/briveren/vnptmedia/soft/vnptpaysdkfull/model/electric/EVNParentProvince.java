/*
 * One company entry inside EVNMapProvince's lists, with its id, code and name and a nested list of
 * EVNProvince read from the key provinces. All fields are public and Gson-mapped.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EVNParentProvince implements Serializable {
    @Expose
    @SerializedName("id")
    public String id;
    @Expose
    @SerializedName("companyCode")
    public String companyCode;
    @Expose
    @SerializedName("companyName")
    public String companyName;

    @Expose
    @SerializedName("provinces")
    public List<EVNProvince> provinces;
}
