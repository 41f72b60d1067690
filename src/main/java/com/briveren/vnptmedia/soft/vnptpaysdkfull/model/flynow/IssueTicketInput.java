/*
 * Pairs an airline with a booking code and serves as the data payload of IssueTicketFlyNowRequest.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow;

import java.io.Serializable;

public class IssueTicketInput implements Serializable {
    public String bookingCode,Airline;

    public IssueTicketInput() {
    }

    /**
     * Takes airline first and bookingCode second, the reverse of the field declaration order.
     */
    public IssueTicketInput(String airline, String bookingCode) {
        Airline = airline;
        this.bookingCode = bookingCode;
    }

    public String getAirline() {
        return Airline;
    }

    public String getBookingCode() {
        return bookingCode;
    }

    public void setAirline(String airline) {
        Airline = airline;
    }

    public void setBookingCode(String bookingCode) {
        this.bookingCode = bookingCode;
    }
}
