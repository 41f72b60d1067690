/*
 * Holds one booking person's details as a Serializable bean: BookingCode, AdultTicketID and
 * ReturnAdultTicketID, Mobile, Email and several other text fields. Every field is public, so
 * callers can read and write it directly or through the getter and setter pairs, which add no
 * checks or conversion.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking;

import java.io.Serializable;

public class VimoBookingPersion implements Serializable {
    public int AdultTicketID;
    public String BookingCode;
    public String SoGiayTo;
    public String MaKH;
    public String MST;
    public String Mobile;
    public String Email;
    public String HoTen;
    /**
     * CongTy and DiaChi start as empty strings rather than null, so reading them before any setter
     * runs yields "". The other String fields start null and the int IDs start at 0.
     */
    public String CongTy = "";
    public String DiaChi = "";

    public int getAdultTicketID() {
        return AdultTicketID;
    }

    public void setAdultTicketID(int adultTicketID) {
        AdultTicketID = adultTicketID;
    }

    public String getBookingCode() {
        return BookingCode;
    }

    public void setBookingCode(String bookingCode) {
        BookingCode = bookingCode;
    }

    public String getCongTy() {
        return CongTy;
    }

    public void setCongTy(String congTy) {
        CongTy = congTy;
    }

    public String getDiaChi() {
        return DiaChi;
    }

    public void setDiaChi(String diaChi) {
        DiaChi = diaChi;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getHoTen() {
        return HoTen;
    }

    public void setHoTen(String hoTen) {
        HoTen = hoTen;
    }

    public String getMaKH() {
        return MaKH;
    }

    public void setMaKH(String maKH) {
        MaKH = maKH;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getMST() {
        return MST;
    }

    public void setMST(String MST) {
        this.MST = MST;
    }

    public String getSoGiayTo() {
        return SoGiayTo;
    }

    public void setSoGiayTo(String soGiayTo) {
        SoGiayTo = soGiayTo;
    }

    /**
     * Like AdultTicketID, this is a plain int that stays 0 until setReturnAdultTicketID or a
     * direct assignment changes it.
     */
    public int ReturnAdultTicketID;

    public int getReturnAdultTicketID() {
        return ReturnAdultTicketID;
    }

    public void setReturnAdultTicketID(int returnAdultTicketID) {
        ReturnAdultTicketID = returnAdultTicketID;
    }
}
