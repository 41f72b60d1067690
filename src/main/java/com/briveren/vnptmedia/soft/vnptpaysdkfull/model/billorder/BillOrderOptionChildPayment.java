/*
 * Gson-mapped payment block nested in BillOrderOptionChild, holding a
 * BillOrderOptionChildPaymentCus under "kh_nv" and nine string fields read by their serialized
 * names. It has no accessors, so code reads and writes the public fields directly.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billorder;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BillOrderOptionChildPayment implements Serializable {
    @Expose
    @SerializedName("kh_nv")
    public BillOrderOptionChildPaymentCus kh_nv;

    @Expose
    @SerializedName("thanh_toan")
    public String thanh_toan;

    @Expose
    @SerializedName("tong_tien")
    public String tong_tien;

    @Expose
    @SerializedName("agencyId")
    public String agencyId;

    @Expose
    @SerializedName("employeeId")
    public String employeeId;

    @Expose
    @SerializedName("groupId")
    public String groupId;

    @Expose
    @SerializedName("paymentCode")
    public String paymentCode;

    /**
     * Kept as raw text, so no date parsing happens here and the format is whatever the JSON
     * carried.
     */
    @Expose
    @SerializedName("requestDate")
    public String requestDate;

    @Expose
    @SerializedName("requestId")
    public String requestId;

    @Expose
    @SerializedName("sellingDepartmentId")
    public String sellingDepartmentId;
}
