/*
 * Gson-mapped inner object of BillOrderOption, with four strings under the keys maDonHang,
 * maTrangThai, tongTien and trangThai, and a nested BillOrderOptionChildPayment under "payment".
 * The getters and setters only read and write the public fields, so both access paths see the same
 * values.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billorder;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BillOrderOptionChild implements Serializable {
    @Expose
    @SerializedName("maDonHang")
    public String maDonHang;

    @Expose
    @SerializedName("maTrangThai")
    public String maTrangThai;

    /**
     * Null when the JSON has no "payment" object; otherwise Gson builds it from the nested object.
     */
    @Expose
    @SerializedName("payment")
    public BillOrderOptionChildPayment payment;

    /**
     * Held as a String rather than a number, so arithmetic needs an explicit parse, which fails on
     * null or non-numeric text.
     */
    @Expose
    @SerializedName("tongTien")
    public String tongTien;

    @Expose
    @SerializedName("trangThai")
    public String trangThai;

    public String getMaDonHang() {
        return maDonHang;
    }

    public void setMaDonHang(String maDonHang) {
        this.maDonHang = maDonHang;
    }

    public String getMaTrangThai() {
        return maTrangThai;
    }

    public void setMaTrangThai(String maTrangThai) {
        this.maTrangThai = maTrangThai;
    }

    public BillOrderOptionChildPayment getPayment() {
        return payment;
    }

    public void setPayment(BillOrderOptionChildPayment payment) {
        this.payment = payment;
    }

    public String getTongTien() {
        return tongTien;
    }

    public void setTongTien(String tongTien) {
        this.tongTien = tongTien;
    }

    public String getTrangThai() {
        return trangThai;
    }

    public void setTrangThai(String trangThai) {
        this.trangThai = trangThai;
    }
}
