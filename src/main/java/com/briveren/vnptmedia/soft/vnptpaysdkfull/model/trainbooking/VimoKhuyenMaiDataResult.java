/*
 * Collects, for one TicketID, a TenKhuyenMai name, a PhiTraVeFromTo string, a list of
 * VimoKhuyenMaiTrave details, a list of VimoKhuyenMai entries, an int idKhuyenMaiApDung and a
 * VimoCalcKhuyenMai result. It does not implement Serializable, unlike the element and result
 * types it holds.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking;

import java.util.ArrayList;

public class VimoKhuyenMaiDataResult {
    public String getPhiTraVeFromTo() {
        return PhiTraVeFromTo;
    }

    public void setPhiTraVeFromTo(String phiTraVeFromTo) {
        PhiTraVeFromTo = phiTraVeFromTo;
    }

    public String PhiTraVeFromTo;

    public ArrayList<VimoKhuyenMaiTrave> getListKhuyenMaiDetailTraVe() {
        return ListKhuyenMaiDetailTraVe;
    }

    public void setListKhuyenMaiDetailTraVe(ArrayList<VimoKhuyenMaiTrave> listKhuyenMaiDetailTraVe) {
        ListKhuyenMaiDetailTraVe = listKhuyenMaiDetailTraVe;
    }

    public String getTenKhuyenMai() {
        return TenKhuyenMai;
    }

    public void setTenKhuyenMai(String tenKhuyenMai) {
        TenKhuyenMai = tenKhuyenMai;
    }

    public int getTicketID() {
        return TicketID;
    }

    public void setTicketID(int ticketID) {
        TicketID = ticketID;
    }

    public ArrayList<VimoKhuyenMaiTrave> ListKhuyenMaiDetailTraVe;
    public String TenKhuyenMai;
    public int TicketID;

    public ArrayList<VimoKhuyenMai> getListKhuyenMaiIDApDung() {
        return ListKhuyenMaiIDApDung;
    }

    public void setListKhuyenMaiIDApDung(ArrayList<VimoKhuyenMai> listKhuyenMaiIDApDung) {
        ListKhuyenMaiIDApDung = listKhuyenMaiIDApDung;
    }

    /**
     * Only this list starts non-null, as an empty list. ListKhuyenMaiDetailTraVe and CalcKhuyenMai
     * start null, so callers must check them before use.
     */
    public ArrayList<VimoKhuyenMai> ListKhuyenMaiIDApDung = new ArrayList<VimoKhuyenMai>() ;

    public int getIdKhuyenMaiApDung() {
        return idKhuyenMaiApDung;
    }

    public void setIdKhuyenMaiApDung(int idKhuyenMaiApDung) {
        this.idKhuyenMaiApDung = idKhuyenMaiApDung;
    }

    /**
     * Starts at -1 rather than 0, which is the value an untouched int field would have.
     */
    public int idKhuyenMaiApDung = -1 ;

    public VimoCalcKhuyenMai getCalcKhuyenMai() {
        return CalcKhuyenMai;
    }

    /**
     * Stores the given reference as is, so the same VimoCalcKhuyenMai object can be shared with
     * other holders and changes to it show up in each.
     */
    public void setCalcKhuyenMai(VimoCalcKhuyenMai calcKhuyenMai) {
        CalcKhuyenMai = calcKhuyenMai;
    }

    //KMCalc

    public VimoCalcKhuyenMai CalcKhuyenMai;
}
