/*
 * Pairs a booking code with the departure and arrival airport codes it covers. It is stored in the
 * booking list of VietnamAirlineBrandClass. All three fields are plain strings with no checks.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline;

import java.io.Serializable;

public class VietnamAirlineBooking implements Serializable {
    public String departureAirportCode; // Mã sân bay điểm đi.
    public String arrivalAirportCode; // Mã sân bay điểm đến
    public String bookingCode; // Mã đặt chỗ.

    /**
     * Leaves all three fields null. This no-argument form is needed where the object is built
     * first and its fields are filled in afterwards.
     */
    public VietnamAirlineBooking(){

    }

    /**
     * The arguments come in a different order from the fields: the booking code is first, then
     * departure, then arrival. Swapping the two airport arguments would store the route reversed
     * without any error.
     */
    public VietnamAirlineBooking(String bookingCode, String departureAirportCode, String arrivalAirportCode){
        this.bookingCode = bookingCode;
        this.departureAirportCode = departureAirportCode;
        this.arrivalAirportCode =  arrivalAirportCode;
    }

    public String getArrivalAirportCode() {
        return arrivalAirportCode;
    }

    public String getBookingCode() {
        return bookingCode;
    }

    public String getDepartureAirportCode() {
        return departureAirportCode;
    }

    public void setArrivalAirportCode(String arrivalAirportCode) {
        this.arrivalAirportCode = arrivalAirportCode;
    }

    public void setBookingCode(String bookingCode) {
        this.bookingCode = bookingCode;
    }

    public void setDepartureAirportCode(String departureAirportCode) {
        this.departureAirportCode = departureAirportCode;
    }
}
