/*
 * Holds one Serializable VimoKhuyenMaiTrave record: two boolean flags, three int IDs, further int
 * values, TenKhuyenMai, and two int values each paired with a text form. The accessors store and
 * return values unchanged. Ints default to 0, booleans to false and Strings to null.
 * VimoKhuyenMaiDataResult keeps these records in ListKhuyenMaiDetailTraVe.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking;

import java.io.Serializable;

public class VimoKhuyenMaiTrave implements Serializable {
    public boolean isCamDoiVe() {
        return CamDoiVe;
    }

    public void setCamDoiVe(boolean camDoiVe) {
        CamDoiVe = camDoiVe;
    }

    public boolean isCamTraVe() {
        return CamTraVe;
    }

    public void setCamTraVe(boolean camTraVe) {
        CamTraVe = camTraVe;
    }

    public int getID() {
        return ID;
    }

    /**
     * The assignment uses this.ID because the parameter shares the field's name. Without this, the
     * assignment would only reassign the parameter and leave the field at 0.
     */
    public void setID(int ID) {
        this.ID = ID;
    }

    public int getKhuyenMaiDetailID() {
        return KhuyenMaiDetailID;
    }

    public void setKhuyenMaiDetailID(int khuyenMaiDetailID) {
        KhuyenMaiDetailID = khuyenMaiDetailID;
    }

    public int getKhuyenMaiMasterID() {
        return KhuyenMaiMasterID;
    }

    public void setKhuyenMaiMasterID(int khuyenMaiMasterID) {
        KhuyenMaiMasterID = khuyenMaiMasterID;
    }

    public int getLePhiTraVe() {
        return LePhiTraVe;
    }

    public void setLePhiTraVe(int lePhiTraVe) {
        LePhiTraVe = lePhiTraVe;
    }

    public String getTenKhuyenMai() {
        return TenKhuyenMai;
    }

    public void setTenKhuyenMai(String tenKhuyenMai) {
        TenKhuyenMai = tenKhuyenMai;
    }

    /**
     * TraTruocDen and TraTruocTu are stored apart from TraTruocDenText and TraTruocTuText. Setting
     * one form does not update the other, so callers must keep each int and its text in step.
     */
    public int getTraTruocDen() {
        return TraTruocDen;
    }

    public void setTraTruocDen(int traTruocDen) {
        TraTruocDen = traTruocDen;
    }

    public String getTraTruocDenText() {
        return TraTruocDenText;
    }

    public void setTraTruocDenText(String traTruocDenText) {
        TraTruocDenText = traTruocDenText;
    }

    public int getTraTruocTu() {
        return TraTruocTu;
    }

    public void setTraTruocTu(int traTruocTu) {
        TraTruocTu = traTruocTu;
    }

    public String getTraTruocTuText() {
        return TraTruocTuText;
    }

    public void setTraTruocTuText(String traTruocTuText) {
        TraTruocTuText = traTruocTuText;
    }

    public int getTyLeTraVe() {
        return TyLeTraVe;
    }

    public void setTyLeTraVe(int tyLeTraVe) {
        TyLeTraVe = tyLeTraVe;
    }

    /**
     * The boolean flags use is-getters, so JavaBeans names the properties camDoiVe and camTraVe.
     */
    public boolean CamDoiVe;
    public boolean CamTraVe;
    public int ID;
    public int KhuyenMaiDetailID;
    public int KhuyenMaiMasterID;
    public int LePhiTraVe;
    public String TenKhuyenMai;
    public int TraTruocDen;
    public String TraTruocDenText;
    public int TraTruocTu;
    public String TraTruocTuText;
    public int TyLeTraVe;


}
