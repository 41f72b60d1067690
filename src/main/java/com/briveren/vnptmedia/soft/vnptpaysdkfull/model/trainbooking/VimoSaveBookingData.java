/*
 * Serializable request body for saving a booking, holding the booking person, CongTT, the list of
 * VimoHanhKhach entries and two version strings.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking;

import java.io.Serializable;
import java.util.ArrayList;

public class VimoSaveBookingData implements Serializable {
    public VimoBookingPersion BookingPerson;
    public String CongTT;
    /**
     * Starts as an empty list, so getHanhKhachs returns a non-null list until setHanhKhachs or a
     * direct field write replaces it.
     */
    public ArrayList<VimoHanhKhach> HanhKhachs = new ArrayList<>();
    /**
     * These two have no accessors and are reached only as public fields.
     */
    public String AppVersion, DataVersion;

    public VimoBookingPersion getBookingPerson() {
        return BookingPerson;
    }

    public String getCongTT() {
        return CongTT;
    }

    public ArrayList<VimoHanhKhach> getHanhKhachs() {
        return HanhKhachs;
    }

    public void setBookingPerson(VimoBookingPersion bookingPerson) {
        BookingPerson = bookingPerson;
    }

    public void setCongTT(String congTT) {
        CongTT = congTT;
    }

    public void setHanhKhachs(ArrayList<VimoHanhKhach> hanhKhachs) {
        HanhKhachs = hanhKhachs;
    }
}
