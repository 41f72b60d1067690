/*
 * Describes one leg of a trip: the airports at each end, the aircraft type, the flight number, the
 * operating and marketing carrier codes, the departure and arrival times, the duration, the number
 * of stops and the party size. VietnamAirlineFlightTicket keeps an ordered list of these, and
 * treats the first entry as the start of the journey and the last as its end. Every value is a
 * String that is stored and returned exactly as given, so no format is checked here.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline;

import java.io.Serializable;

public class VietnamAirlineFlightSegment implements Serializable{
    /**
     * The arrivalAirport of the last segment in a ticket's list is what getArrivedSegment exposes
     * as the journey's destination.
     */
    public String arrivalAirport; // Mã sân bay điểm đến
    /**
     * The departureAirport of the first segment in a ticket's list is what getStartSegment exposes
     * as the journey's origin.
     */
    public String departureAirport; // Mã sân bay điểm đi
    public String airEquipType; // Loại máy bay
    public String flightNumber; // Số hiệu của chuyến bay
    public String operatingAirlineCode; // Mã hãng hàng không khai thác
    public String marketingAirlineCode; // Mã hãng quản lý chuyến bay
    /**
     * The date and time strings are not parsed, so any conversion or comparison is left to the
     * code that reads them.
     */
    public String arrivalDateTime; // Ngày giờ máy bay đến
    public String departureDateTime; // Ngày giờ máy bay rời đi
    /**
     * The duration is kept as text, so adding up the durations of several segments means parsing
     * each one first.
     */
    public String elapsedTime; // Thời lượng chuyến bay
    /**
     * The stop count is a String, not a number. To compare it, parse it first, and expect null
     * when it was never set.
     */
    public String stopQuantity; // Số điểm dừng nếu có
    /**
     * This field has no getter-side default, so it is null until setNumberInParty is called.
     */
    public String numberInParty;

    public String getAirEquipType() {
        return airEquipType;
    }

    public String getArrivalAirport() {
        return arrivalAirport;
    }

    public String getArrivalDateTime() {
        return arrivalDateTime;
    }

    public String getDepartureAirport() {
        return departureAirport;
    }

    public String getDepartureDateTime() {
        return departureDateTime;
    }

    public String getElapsedTime() {
        return elapsedTime;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public String getMarketingAirlineCode() {
        return marketingAirlineCode;
    }

    public String getNumberInParty() {
        return numberInParty;
    }

    public String getOperatingAirlineCode() {
        return operatingAirlineCode;
    }

    public String getStopQuantity() {
        return stopQuantity;
    }

    public void setAirEquipType(String airEquipType) {
        this.airEquipType = airEquipType;
    }

    public void setArrivalAirport(String arrivalAirport) {
        this.arrivalAirport = arrivalAirport;
    }

    public void setArrivalDateTime(String arrivalDateTime) {
        this.arrivalDateTime = arrivalDateTime;
    }

    public void setDepartureAirport(String departureAirport) {
        this.departureAirport = departureAirport;
    }

    public void setDepartureDateTime(String departureDateTime) {
        this.departureDateTime = departureDateTime;
    }

    public void setElapsedTime(String elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }

    public void setMarketingAirlineCode(String marketingAirlineCode) {
        this.marketingAirlineCode = marketingAirlineCode;
    }

    public void setNumberInParty(String numberInParty) {
        this.numberInParty = numberInParty;
    }

    public void setOperatingAirlineCode(String operatingAirlineCode) {
        this.operatingAirlineCode = operatingAirlineCode;
    }

    public void setStopQuantity(String stopQuantity) {
        this.stopQuantity = stopQuantity;
    }
}
