/*
 * Holds an int BookingType, which is 0 until set, and a String HoiVien, which is null until set,
 * as a Serializable bean. VimoKhuyenMaiInputData carries one of these as InputKhuyenMaiUserInfo.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking;

import java.io.Serializable;

public class VimoKhuyenMaiUserInfo implements Serializable {
    public int getBookingType() {
        return BookingType;
    }

    public void setBookingType(int bookingType) {
        BookingType = bookingType;
    }

    public String getHoiVien() {
        return HoiVien;
    }

    public void setHoiVien(String hoiVien) {
        HoiVien = hoiVien;
    }

    public int BookingType ;

    public String HoiVien ;
}
