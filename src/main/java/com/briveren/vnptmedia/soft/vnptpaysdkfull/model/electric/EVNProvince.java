/*
 * Innermost level of the province data: each EVNParentProvince lists these, and each holds an id,
 * a service provider code, a province code and a name.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EVNProvince implements Serializable {
    @Expose
    @SerializedName("id")
    public String id;
    @Expose
    @SerializedName("serviceProviderCode")
    public String serviceProviderCode;
    @Expose
    @SerializedName("provinceCode")
    public String provinceCode;

    /**
     * The field name repeats the key cProvinceName exactly, including its leading lowercase c.
     */
    @Expose
    @SerializedName("cProvinceName")
    public String cProvinceName;
}
