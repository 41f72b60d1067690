/*
 * Holds one Serializable VimoKhuyenMai entry: numeric IDs and amounts, descriptive strings,
 * VoucherCode, HoTen and CMND. Every field except IsHiddenInUser has a getter and setter that pass
 * the value through untouched. Ints default to 0 and Strings to null. VimoHanhKhach and
 * VimoKhuyenMaiDataResult keep these entries in lists.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking;

import java.io.Serializable;

public class VimoKhuyenMai implements Serializable {
    public int getDetailID() {
        return DetailID;
    }

    public void setDetailID(int detailID) {
        DetailID = detailID;
    }

    public int getGiaTriDC() {
        return GiaTriDC;
    }

    public void setGiaTriDC(int giaTriDC) {
        GiaTriDC = giaTriDC;
    }

    public String getHoTen() {
        return HoTen;
    }

    public void setHoTen(String hoTen) {
        HoTen = hoTen;
    }

    public int getLoaiDC() {
        return LoaiDC;
    }

    public void setLoaiDC(int loaiDC) {
        LoaiDC = loaiDC;
    }

    public int getMasterID() {
        return MasterID;
    }

    public void setMasterID(int masterID) {
        MasterID = masterID;
    }

    public String getMoTaDC() {
        return MoTaDC;
    }

    public void setMoTaDC(String moTaDC) {
        MoTaDC = moTaDC;
    }

    public String getNoiDungKhuyenMai() {
        return NoiDungKhuyenMai;
    }

    public void setNoiDungKhuyenMai(String noiDungKhuyenMai) {
        NoiDungKhuyenMai = noiDungKhuyenMai;
    }

    public String getRuleDescription() {
        return RuleDescription;
    }

    public void setRuleDescription(String ruleDescription) {
        RuleDescription = ruleDescription;
    }

    public int getSoTienGiam() {
        return SoTienGiam;
    }

    public void setSoTienGiam(int soTienGiam) {
        SoTienGiam = soTienGiam;
    }

    public String getTenKhuyenMai() {
        return TenKhuyenMai;
    }

    public void setTenKhuyenMai(String tenKhuyenMai) {
        TenKhuyenMai = tenKhuyenMai;
    }

    public String getVoucherCode() {
        return VoucherCode;
    }

    public void setVoucherCode(String voucherCode) {
        VoucherCode = voucherCode;
    }

    public String getCMND() {
        return CMND;
    }

    public void setCMND(String CMND) {
        this.CMND = CMND;
    }

    public String CMND;

    public int DetailID;
    public int GiaTriDC;
    public String HoTen;
    public int LoaiDC;
    public int MasterID;
    public String MoTaDC;
    public String NoiDungKhuyenMai;
    public String RuleDescription;
    /**
     * SoTienGiam and GiaTriDC are separate stored ints. The class does not compute one from the
     * other or from LoaiDC.
     */
    public int SoTienGiam;
    public String TenKhuyenMai;
    public String VoucherCode;

    /**
     * IsHiddenInUser has no accessor, so it is read and written only as a public field and stays
     * false unless assigned directly. Code that copies entries through getters and setters alone
     * would drop it.
     */
    public boolean IsHiddenInUser;


}
