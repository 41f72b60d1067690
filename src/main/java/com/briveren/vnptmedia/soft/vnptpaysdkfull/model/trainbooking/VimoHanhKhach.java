/*
 * Describes one Serializable passenger ticket record: integer IDs, station and price amounts,
 * HoTen, SoGiayTo, Signature, an IsVeChieuVe flag and a list of VimoKhuyenMai entries. Every field
 * is public, and each getter and setter stores or returns it unchanged, so nothing here validates
 * or derives values. Ints start at 0, Strings and the list start at null, and IsVeChieuVe starts
 * at false.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking;

import java.io.Serializable;
import java.util.ArrayList;

public class VimoHanhKhach implements Serializable {
    public int getBaoHiem() {
        return BaoHiem;
    }

    public void setBaoHiem(int baoHiem) {
        BaoHiem = baoHiem;
    }

    public int getDMChoVLId() {
        return DMChoVLId;
    }

    public void setDMChoVLId(int DMChoVLId) {
        this.DMChoVLId = DMChoVLId;
    }

    public int getDMLoaiChoId() {
        return DMLoaiChoId;
    }

    public void setDMLoaiChoId(int DMLoaiChoId) {
        this.DMLoaiChoId = DMLoaiChoId;
    }

    public int getDMTauId() {
        return DMTauId;
    }

    public void setDMTauId(int DMTauId) {
        this.DMTauId = DMTauId;
    }

    public int getDMTauVLId() {
        return DMTauVLId;
    }

    public void setDMTauVLId(int DMTauVLId) {
        this.DMTauVLId = DMTauVLId;
    }

    public int getDMToaVLId() {
        return DMToaVLId;
    }

    public void setDMToaVLId(int DMToaVLId) {
        this.DMToaVLId = DMToaVLId;
    }

    public int getGaDenKM() {
        return GaDenKM;
    }

    public void setGaDenKM(int gaDenKM) {
        GaDenKM = gaDenKM;
    }

    public int getGaDiKM() {
        return GaDiKM;
    }

    public void setGaDiKM(int gaDiKM) {
        GaDiKM = gaDiKM;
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

    public String getHoTen() {
        return HoTen;
    }

    public void setHoTen(String hoTen) {
        HoTen = hoTen;
    }

    /**
     * Returns the stored list itself, which is null until setListKhuyenMai runs. A caller that
     * adds to the returned list changes this object's contents.
     */
    public ArrayList<VimoKhuyenMai> getListKhuyenMai() {
        return ListKhuyenMai;
    }

    /**
     * Keeps the caller's list reference without copying it, so later changes to that list show up
     * here. Java serialization of this object also serializes the list, and its VimoKhuyenMai
     * elements implement Serializable.
     */
    public void setListKhuyenMai(ArrayList<VimoKhuyenMai> listKhuyenMai) {
        ListKhuyenMai = listKhuyenMai;
    }

    public int getMaPT() {
        return MaPT;
    }

    public void setMaPT(int maPT) {
        MaPT = maPT;
    }

    public int getNgay() {
        return Ngay;
    }

    public void setNgay(int ngay) {
        Ngay = ngay;
    }

    public String getSignature() {
        return Signature;
    }

    public void setSignature(String signature) {
        Signature = signature;
    }

    public String getSoGiayTo() {
        return SoGiayTo;
    }

    public void setSoGiayTo(String soGiayTo) {
        SoGiayTo = soGiayTo;
    }

    public int getTicketId() {
        return TicketId;
    }

    public void setTicketId(int ticketId) {
        TicketId = ticketId;
    }

    public int getTienThu() {
        return TienThu;
    }

    public void setTienThu(int tienThu) {
        TienThu = tienThu;
    }

    /**
     * JavaBeans naming turns this pair into a property called veChieuVe, while the field keeps the
     * name IsVeChieuVe.
     */
    public boolean isVeChieuVe() {
        return IsVeChieuVe;
    }

    public void setVeChieuVe(boolean veChieuVe) {
        IsVeChieuVe = veChieuVe;
    }

    public int BaoHiem;

    /**
     * RefTicketID here is a primitive int that defaults to 0, whereas VimoKhuyenMaiInput holds the
     * same name as a nullable Integer. Copying from there into this field needs a rule for the
     * null case, because unboxing null throws NullPointerException.
     */
    public int getRefTicketID() {
        return RefTicketID;
    }

    public void setRefTicketID(int refTicketID) {
        RefTicketID = refTicketID;
    }

    public int DMChoVLId;

    public int DMLoaiChoId;
    public int DMTauVLId;
    public int DMToaVLId;
    public int GaDenKM;

    public int DMTauId;

    public int GaDiKM;

    public int GiaVe;
    public int GiamGiaPT;
    public int GiamGiaTG;
    public String HoTen;
    public int MaPT;
    public int Ngay;
    public String Signature;
    public String SoGiayTo;
    public boolean IsVeChieuVe;
    public int TicketId;
    public int TienThu;
    public ArrayList<VimoKhuyenMai> ListKhuyenMai;
    public int RefTicketID;


}
