/*
 * Holds ten String fields about a flight, covering equipment, flight number, airlines, times,
 * locations, booking designator code and party size, with plain getters and setters. Nothing is
 * parsed, so every value stays text.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline;

import java.io.Serializable;

public class VietNamAirlineBookingTicket implements Serializable {

    public String airEquipType;
    public String flightNumber;
    public String operatingAirline;
    /**
     * The date-times are kept as text with no format enforced, so ordering tickets by time needs
     * parsing. Comparing the strings works only if every value shares one fixed-width format.
     */
    public String arrivalDateTime;
    public String departureDateTime;
    /**
     * No check keeps originLocation and destinationLocation apart, so a ticket whose two values
     * are equal is stored as is.
     */
    public String originLocation;
    public String destinationLocation;
    public String resBookDesigCode;
    public String marketingAirline;
    /**
     * A count held as a String, so "2" must be parsed before arithmetic, and a non-numeric value
     * is stored without error.
     */
    public String numberInParty;

    /**
     * Accessors are ordered by name, not by field order, and each one touches only its own field.
     */
    public String getAirEquipType() {
        return airEquipType;
    }

    public String getArrivalDateTime() {
        return arrivalDateTime;
    }

    public String getDepartureDateTime() {
        return departureDateTime;
    }

    public String getDestinationLocation() {
        return destinationLocation;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public String getMarketingAirline() {
        return marketingAirline;
    }

    public String getNumberInParty() {
        return numberInParty;
    }

    public String getOperatingAirline() {
        return operatingAirline;
    }

    public String getOriginLocation() {
        return originLocation;
    }

    public String getResBookDesigCode() {
        return resBookDesigCode;
    }

    public void setAirEquipType(String airEquipType) {
        this.airEquipType = airEquipType;
    }

    public void setArrivalDateTime(String arrivalDateTime) {
        this.arrivalDateTime = arrivalDateTime;
    }

    public void setDepartureDateTime(String departureDateTime) {
        this.departureDateTime = departureDateTime;
    }

    public void setDestinationLocation(String destinationLocation) {
        this.destinationLocation = destinationLocation;
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }

    public void setMarketingAirline(String marketingAirline) {
        this.marketingAirline = marketingAirline;
    }

    public void setNumberInParty(String numberInParty) {
        this.numberInParty = numberInParty;
    }

    public void setOperatingAirline(String operatingAirline) {
        this.operatingAirline = operatingAirline;
    }

    public void setOriginLocation(String originLocation) {
        this.originLocation = originLocation;
    }

    public void setResBookDesigCode(String resBookDesigCode) {
        this.resBookDesigCode = resBookDesigCode;
    }
}
