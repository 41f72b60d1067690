/*
 * Holds three Serializable strings, BookingCode, KenhBanVe and MaCV, each null until set and
 * passed through its accessors unchanged. VimoKhuyenMaiInputData carries one of these as
 * InputKhuyenMaiInfo.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking;

import java.io.Serializable;

public class VimoKhuyenMaiInfo implements Serializable {
    public String getBookingCode() {
        return BookingCode;
    }

    public void setBookingCode(String bookingCode) {
        BookingCode = bookingCode;
    }

    public String getKenhBanVe() {
        return KenhBanVe;
    }

    public void setKenhBanVe(String kenhBanVe) {
        KenhBanVe = kenhBanVe;
    }

    public String getMaCV() {
        return MaCV;
    }

    public void setMaCV(String maCV) {
        MaCV = maCV;
    }

    public String BookingCode;
    public String KenhBanVe;
    public String MaCV;


}
