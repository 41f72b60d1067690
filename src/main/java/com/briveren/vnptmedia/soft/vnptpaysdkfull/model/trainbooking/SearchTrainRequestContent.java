/*
 * Holds four strings, MaGaDi, MaGaDen, NgayDi and BookingCode, as one search request payload. Each
 * is a public field with pass-through accessors and is null until set.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking;

import java.io.Serializable;

public class SearchTrainRequestContent implements Serializable {
    public String MaGaDi;
    public String MaGaDen;
    /**
     * Kept as a String, so nothing here parses or checks its date format; it carries whatever text
     * the caller supplies.
     */
    public String NgayDi;
    public String BookingCode;

    public String getBookingCode() {
        return BookingCode;
    }

    public String getMaGaDen() {
        return MaGaDen;
    }

    public String getMaGaDi() {
        return MaGaDi;
    }

    public String getNgayDi() {
        return NgayDi;
    }

    public void setBookingCode(String bookingCode) {
        BookingCode = bookingCode;
    }

    public void setMaGaDen(String maGaDen) {
        MaGaDen = maGaDen;
    }

    public void setMaGaDi(String maGaDi) {
        MaGaDi = maGaDi;
    }

    public void setNgayDi(String ngayDi) {
        NgayDi = ngayDi;
    }
}
