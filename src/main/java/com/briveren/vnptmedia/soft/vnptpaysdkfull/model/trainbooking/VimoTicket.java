/*
 * Serializable description of one ticket: integer identifiers, integer Ngay and ChieuDi values, a
 * TicketId and a BookingCode string. The accessors read and write the public fields directly, so
 * callers can also bypass them.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking;

import java.io.Serializable;

public class VimoTicket  implements Serializable {
    /**
     * These ints, like TicketId, read 0 until set, so a 0 identifier cannot be told apart from a
     * missing one.
     */
    public int Ngay, ChieuDi, DMTauVLId, DMTauId, DMChoVLId, DMToaVLId;
    public int TicketId;

    /**
     * Stays null until setBookingCode or a direct field write sets it.
     */
    public String BookingCode;

    public String getBookingCode() {
        return BookingCode;
    }

    public int getChieuDi() {
        return ChieuDi;
    }

    public int getDMChoVLId() {
        return DMChoVLId;
    }

    public int getDMTauId() {
        return DMTauId;
    }

    public int getDMTauVLId() {
        return DMTauVLId;
    }

    public int getDMToaVLId() {
        return DMToaVLId;
    }

    public int getNgay() {
        return Ngay;
    }

    public int getTicketId() {
        return TicketId;
    }

    public void setBookingCode(String bookingCode) {
        BookingCode = bookingCode;
    }

    public void setChieuDi(int chieuDi) {
        ChieuDi = chieuDi;
    }

    public void setDMChoVLId(int DMChoVLId) {
        this.DMChoVLId = DMChoVLId;
    }

    public void setDMTauId(int DMTauId) {
        this.DMTauId = DMTauId;
    }

    public void setDMTauVLId(int DMTauVLId) {
        this.DMTauVLId = DMTauVLId;
    }

    public void setDMToaVLId(int DMToaVLId) {
        this.DMToaVLId = DMToaVLId;
    }

    public void setNgay(int ngay) {
        Ngay = ngay;
    }

    public void setTicketId(int ticketId) {
        TicketId = ticketId;
    }
}
