/*
 * Gson maps the JSON keys Amount, Hash and Month onto the three string fields of one bill, and
 * Serializable lets a bill travel through Java serialization.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.greenhouse;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BillDetailGreenHouse implements Serializable {
    @Expose
    @SerializedName("Amount")
    public String Amount;
    @Expose
    @SerializedName("Hash")
    public String Hash;
    @Expose
    @SerializedName("Month")
    public String Month;
}
