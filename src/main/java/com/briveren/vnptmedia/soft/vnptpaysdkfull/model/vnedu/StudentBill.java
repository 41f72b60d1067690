/*
 * Describes one bill: an id, two text fields, a list of detail lines and a total. All values
 * arrive as Strings under the JSON keys named in the annotations.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vnedu;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StudentBill implements Serializable {

    @SerializedName("id")
    @Expose
    public String id;

    @SerializedName("noi_dung")
    @Expose
    public String noi_dung;

    @SerializedName("ten_thanh_toan")
    @Expose
    public String ten_thanh_toan;

    /**
     * The JSON key "chi_tiet" differs from the field name, so this annotation, not the name,
     * decides the key. Renaming the field is harmless as long as the annotation stays.
     */
    @SerializedName("chi_tiet")
    @Expose
    public List<StudentBillDetail> billDetailChildren;

    /**
     * The total is kept as text, so any sum or comparison needs parsing by the caller, which must
     * also handle null and non-numeric values.
     */
    @SerializedName("tong_tien")
    @Expose
    public String tong_tien;
}
