/*
 * Carries a set of integer amounts and one Signature string as a Serializable bean, with one
 * getter and setter per field. The public fields are declared after their accessors. No amount is
 * derived from another inside the class, so any relation between GiaVe, Thue, TienThu and the rest
 * depends on whoever fills the object.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking;

import java.io.Serializable;

public class VimoCalcKhuyenMai implements Serializable {
    public int getBaoHiem() {
        return BaoHiem;
    }

    public void setBaoHiem(int baoHiem) {
        BaoHiem = baoHiem;
    }

    public int getGiaChuaThue() {
        return GiaChuaThue;
    }

    public void setGiaChuaThue(int giaChuaThue) {
        GiaChuaThue = giaChuaThue;
    }

    public int getGiaVe() {
        return GiaVe;
    }

    public void setGiaVe(int giaVe) {
        GiaVe = giaVe;
    }

    public int getGiamGiaPT() {
        return GiamGiaPT;
    }

    public void setGiamGiaPT(int giamGiaPT) {
        GiamGiaPT = giamGiaPT;
    }

    public int getGiamGiaTG() {
        return GiamGiaTG;
    }

    public void setGiamGiaTG(int giamGiaTG) {
        GiamGiaTG = giamGiaTG;
    }

    public int getNguyenGia() {
        return NguyenGia;
    }

    public void setNguyenGia(int nguyenGia) {
        NguyenGia = nguyenGia;
    }

    public String getSignature() {
        return Signature;
    }

    public void setSignature(String signature) {
        Signature = signature;
    }

    public int getTangGiaTG() {
        return TangGiaTG;
    }

    public void setTangGiaTG(int tangGiaTG) {
        TangGiaTG = tangGiaTG;
    }

    public int getThue() {
        return Thue;
    }

    public void setThue(int thue) {
        Thue = thue;
    }

    public int getThueGTGT() {
        return ThueGTGT;
    }

    public void setThueGTGT(int thueGTGT) {
        ThueGTGT = thueGTGT;
    }

    public int getTienThu() {
        return TienThu;
    }

    public void setTienThu(int tienThu) {
        TienThu = tienThu;
    }

    /**
     * Every amount is a plain int that defaults to 0. Values outside the int range cannot be held,
     * and arithmetic on these fields elsewhere wraps around silently on overflow.
     */
    public int TienThu;

    /**
     * Signature is the only non-int field and stays null until it is set.
     */
    public String Signature;

    public int NguyenGia;

    public int GiaChuaThue;

    public int GiamGiaTG;

    public int GiamGiaPT;

    public int TangGiaTG;

    public int ThueGTGT;

    public int BaoHiem;

    public int GiaVe;

    public int Thue;


}
