/*
 * Describes one seat kind by a code, a group string and a description. All three are public, start
 * as null, and are reached through plain getters and setters.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking;

import java.io.Serializable;

public class LoaiCho implements Serializable {
    public String MaLoaiCho;
    /**
     * Holds a plain String rather than a NhomCho reference, and this class does no lookup between
     * the two.
     */
    public String NhomCho;
    public String DienGiai;

    public String getDienGiai() {
        return DienGiai;
    }

    public String getMaLoaiCho() {
        return MaLoaiCho;
    }

    public String getNhomCho() {
        return NhomCho;
    }

    public void setDienGiai(String dienGiai) {
        DienGiai = dienGiai;
    }

    public void setMaLoaiCho(String maLoaiCho) {
        MaLoaiCho = maLoaiCho;
    }

    public void setNhomCho(String nhomCho) {
        NhomCho = nhomCho;
    }
}
