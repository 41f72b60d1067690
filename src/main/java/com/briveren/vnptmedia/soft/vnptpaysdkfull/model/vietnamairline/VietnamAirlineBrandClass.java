/*
 * Describes one fare option. It holds a price and currency code as text, an id, and the bookings
 * that the fare covers. VietnamAirlineFlightTicket keeps a list of these and reads the price from
 * each one to find its cheapest option.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline;

import java.io.Serializable;
import java.util.ArrayList;

public class VietnamAirlineBrandClass implements Serializable {
    /**
     * This is kept as a String, but VietnamAirlineFlightTicket.getMinPrice parses it with
     * Integer.parseInt. For example, "1200000" works, while "1,200,000" or "1200000.5" throws
     * NumberFormatException.
     */
    public String price;
    public String currencyCode;
    public String brandClassId;
    public ArrayList<VietnamAirlineBooking> bookingList;

    public ArrayList<VietnamAirlineBooking> getBookingList() {
        return bookingList;
    }

    public String getBrandClassId() {
        return brandClassId;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getPrice() {
        return price;
    }

    public void setBookingList(ArrayList<VietnamAirlineBooking> bookingList) {
        this.bookingList = bookingList;
    }

    public void setBrandClassId(String brandClassId) {
        this.brandClassId = brandClassId;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
