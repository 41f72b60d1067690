/*
 * Holds the reply to a booking-status query: string result fields, booking details (airline,
 * expireDate, price, bookingCode) and a boolean isExpired flag. The five-argument constructor
 * fills only the result fields. The booking details and the flag are set afterwards through
 * setters or the public fields, so until then they read null and false. toString reports only the
 * five result fields.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow;

import java.io.Serializable;

public class GetBookingStatusResponse implements Serializable {
    public String responseCode,description,holdBookingStatus,tranDateTime,secureCode, airline,expireDate,price,bookingCode;
    /**
     * Defaults to false, so a response that never sets it reads as not expired.
     */
    public boolean isExpired;

    public GetBookingStatusResponse() {
    }

    /**
     * Leaves airline, expireDate, price and bookingCode null and isExpired false.
     */
    public GetBookingStatusResponse(String responseCode, String description, String holdBookingStatus, String tranDateTime, String secureCode) {
        this.responseCode = responseCode;
        this.description = description;
        this.holdBookingStatus = holdBookingStatus;
        this.tranDateTime = tranDateTime;
        this.secureCode = secureCode;
    }

    public String getAirline() {
        return airline;
    }

    public String getBookingCode() {
        return bookingCode;
    }

    public String getDescription() {
        return description;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public String getHoldBookingStatus() {
        return holdBookingStatus;
    }

    /**
     * This accessor pair uses the IsExpired form of the name; the setter takes a parameter named
     * expired and writes the field without this.
     */
    public boolean getIsExpired() {
        return isExpired;
    }

    public String getPrice() {
        return price;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public String getTranDateTime() {
        return tranDateTime;
    }

    public void setAirline(String airline) {
        this.airline = airline;
    }

    public void setBookingCode(String bookingCode) {
        this.bookingCode = bookingCode;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public void setHoldBookingStatus(String holdBookingStatus) {
        this.holdBookingStatus = holdBookingStatus;
    }

    public void setIsExpired(boolean expired) {
        isExpired = expired;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setTranDateTime(String tranDateTime) {
        this.tranDateTime = tranDateTime;
    }

    /**
     * The output carries the literal label CollectionGetBookingStatusResponse. It omits airline,
     * expireDate, price, bookingCode and isExpired, so a logged instance shows only the result
     * fields, and any null field prints as null.
     */
    @Override
    public String toString() {
        return "CollectionGetBookingStatusResponse{" +
                "responseCode=" + responseCode +
                ", description=" + description +
                ", holdBookingStatus=" + holdBookingStatus +
                ", tranDateTime=" + tranDateTime +
                ", secureCode=" + secureCode +
                '}';
    }
}
