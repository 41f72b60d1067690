/*
 * Gson fills one student record from a JSON object whose capitalized keys match the
 * @SerializedName values, including a nested Bills array that becomes a list of
 * BillDetailGreenHouse entries; every field is a public string or list.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.greenhouse;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GreenHouseStudent implements Serializable {
    @Expose
    @SerializedName("Address")
    public String Address;
    /**
     * Stays null when the JSON has no Bills key, because no empty list is assigned by default.
     */
    @Expose
    @SerializedName("Bills")
    public List<BillDetailGreenHouse> Bills;
    @Expose
    @SerializedName("ClassCode")
    public String ClassCode;
    @Expose
    @SerializedName("ClassName")
    public String ClassName;
    @Expose
    @SerializedName("SSCId")
    public String SSCId;
    @Expose
    @SerializedName("SchoolCode")
    public String SchoolCode;
    @Expose
    @SerializedName("SchoolName")
    public String SchoolName;
    @Expose
    @SerializedName("StudentName")
    public String StudentName;
}
