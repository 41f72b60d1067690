/*
 * Groups a bookingCode and an inquireId with four result objects, one VNAPriceResult and three
 * VNAOtaBookingRs values, each behind a plain getter and setter.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline;

import java.io.Serializable;

public class VietNamAirlineBookingRs implements Serializable {
    /**
     * Both codes are plain Strings with no format check, and they start null.
     */
    public String bookingCode;
    public String inquireId;
    /**
     * The VNAPriceResult keeps its own applicationResults, also a VNAOtaBookingRs, separate from
     * the three fields below.
     */
    public VNAPriceResult airPriceResult;
    /**
     * These three share one type, so assigning a result to the wrong field compiles without
     * complaint. Each setter writes only its own field.
     */
    public VNAOtaBookingRs passengerDetailsRS;
    public VNAOtaBookingRs ota_AirBookRS;
    public VNAOtaBookingRs endTransactionRS;

    public VNAPriceResult getAirPriceResult() {
        return airPriceResult;
    }

    public String getBookingCode() {
        return bookingCode;
    }

    public VNAOtaBookingRs getEndTransactionRS() {
        return endTransactionRS;
    }

    public String getInquireId() {
        return inquireId;
    }

    public VNAOtaBookingRs getOta_AirBookRS() {
        return ota_AirBookRS;
    }

    public VNAOtaBookingRs getPassengerDetailsRS() {
        return passengerDetailsRS;
    }

    public void setAirPriceResult(VNAPriceResult airPriceResult) {
        this.airPriceResult = airPriceResult;
    }

    public void setBookingCode(String bookingCode) {
        this.bookingCode = bookingCode;
    }

    public void setEndTransactionRS(VNAOtaBookingRs endTransactionRS) {
        this.endTransactionRS = endTransactionRS;
    }

    public void setInquireId(String inquireId) {
        this.inquireId = inquireId;
    }

    public void setOta_AirBookRS(VNAOtaBookingRs ota_AirBookRS) {
        this.ota_AirBookRS = ota_AirBookRS;
    }

    public void setPassengerDetailsRS(VNAOtaBookingRs passengerDetailsRS) {
        this.passengerDetailsRS = passengerDetailsRS;
    }
}
