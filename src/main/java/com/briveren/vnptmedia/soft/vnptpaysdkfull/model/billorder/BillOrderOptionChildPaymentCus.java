/*
 * Gson-mapped customer block under the "kh_nv" key of BillOrderOptionChildPayment. It has nine
 * public string fields named exactly as their serialized keys and no accessors, so a renamed field
 * must keep its @SerializedName to stay mapped.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billorder;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BillOrderOptionChildPaymentCus implements Serializable {
    @Expose
    @SerializedName("CMT")
    public String CMT;
    @Expose
    @SerializedName("DIACHI_KH")
    public String DIACHI_KH;
    @Expose
    @SerializedName("DIEN_THOAI")
    public String DIEN_THOAI;
    @Expose
    @SerializedName("EMAIL")
    public String EMAIL;
    @Expose
    @SerializedName("MA_NV")
    public String MA_NV;
    @Expose
    @SerializedName("MA_TINH")
    public String MA_TINH;
    @Expose
    @SerializedName("TEN_KH")
    public String TEN_KH;
    @Expose
    @SerializedName("TEN_NV")
    public String TEN_NV;
    @Expose
    @SerializedName("TKV")
    public String TKV;
}
