/*
 * Groups the inputs of a seat lookup for one wagon: two integer ids, a booking code and a list of
 * seat-kind strings. Fields are public, with plain accessors and no checks.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchSeatByWagonObject implements Serializable {
    /**
     * Both ids default to 0 until set. Their setters need this. because each parameter has exactly
     * the field's name.
     */
    public int DMToaVLId;
    /**
     * Holds plain strings, not LoaiCho objects. The setter stores the caller's list itself.
     */
    public ArrayList<String> LoaiCho;
    public String BookingCode;
    public int DMTauId;

    public String getBookingCode() {
        return BookingCode;
    }

    public int getDMTauId() {
        return DMTauId;
    }

    public int getDMToaVLId() {
        return DMToaVLId;
    }

    public ArrayList<String> getLoaiCho() {
        return LoaiCho;
    }

    public void setBookingCode(String bookingCode) {
        BookingCode = bookingCode;
    }

    public void setDMTauId(int DMTauId) {
        this.DMTauId = DMTauId;
    }

    public void setDMToaVLId(int DMToaVLId) {
        this.DMToaVLId = DMToaVLId;
    }

    public void setLoaiCho(ArrayList<String> loaiCho) {
        LoaiCho = loaiCho;
    }
}
