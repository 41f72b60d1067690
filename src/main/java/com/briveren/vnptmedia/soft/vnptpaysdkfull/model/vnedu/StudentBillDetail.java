/*
 * Describes one bill detail line with a name, a code and an amount. Each is a String bound to its
 * JSON key by @SerializedName.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vnedu;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StudentBillDetail implements Serializable {

    @SerializedName("ten")
    @Expose
    public String ten;

    @SerializedName("code")
    @Expose
    public String code;

    /**
     * This uses the same key as the bill-level total but belongs to a single detail line. It is
     * text, so the caller must parse it before adding lines.
     */
    @SerializedName("tong_tien")
    @Expose
    public String tong_tien;

}
