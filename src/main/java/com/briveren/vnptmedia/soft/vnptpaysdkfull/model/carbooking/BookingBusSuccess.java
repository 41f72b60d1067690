/*
 * Holds the details of a finished bus booking (operator, route, places, time, ticket code, seat,
 * ticket count, customer contact and amount) as plain strings in one Serializable object. Each
 * value can be reached as a public field and also through its getter and setter. Both routes read
 * and write the same field, so a change made one way shows up the other way. One constructor fills
 * all fifteen fields at once. The no-argument constructor leaves every field null for callers that
 * set them one by one.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking;

import java.io.Serializable;

public class BookingBusSuccess implements Serializable{
    public String busCompanyName;
    /**
     * departurePlace and arrivalPlace are kept apart from startPlace and endPlace further down,
     * and the constructor takes all four separately, so setting one pair never fills in the other.
     */
    public String departurePlace;
    public String arrivalPlace;
    /**
     * The time is stored as free text, and no format is checked here.
     */
    public String time;
    public String routeName;
    public String busTicketCode; // ma ve
    public String seatCode; //so ghe
    public String startPlace;
    public String endPlace;
    public String busType;
    /**
     * The ticket count is held as a String, not a number, so any arithmetic on it first needs a
     * parse.
     */
    public String numberTicket;//so luong
    public String customerName;
    public String phoneNumber;
    public String email;
    /**
     * The amount is also a String with no format enforced, so callers decide how it is written and
     * read.
     */
    public String amount;

    /**
     * All fifteen parameters are Strings, so putting two arguments in the wrong order still
     * compiles and quietly stores values in the wrong fields. The parameters follow the field
     * declaration order.
     */
    public BookingBusSuccess(String busCompanyName, String departurePlace,
                             String arrivalPlace, String time,
                             String routeName, String busTicketCode, String seatCode,
                             String startPlace, String endPlace, String busType,
                             String numberTicket, String customerName, String phoneNumber,
                             String email, String amount) {
        this.busCompanyName = busCompanyName;
        this.departurePlace = departurePlace;
        this.arrivalPlace = arrivalPlace;
        this.time = time;
        this.routeName = routeName;
        this.busTicketCode = busTicketCode;
        this.seatCode = seatCode;
        this.startPlace = startPlace;
        this.endPlace = endPlace;
        this.busType = busType;
        this.numberTicket = numberTicket;
        this.customerName = customerName;
        this.phoneNumber = phoneNumber;
        this.email = email;
        this.amount = amount;
    }

    public String getAmount() {
        return amount;
    }

    public String getArrivalPlace() {
        return arrivalPlace;
    }

    public String getBusCompanyName() {
        return busCompanyName;
    }

    public String getBusTicketCode() {
        return busTicketCode;
    }

    public String getBusType() {
        return busType;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getDeparturePlace() {
        return departurePlace;
    }

    public String getEmail() {
        return email;
    }

    public String getEndPlace() {
        return endPlace;
    }

    public String getNumberTicket() {
        return numberTicket;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getRouteName() {
        return routeName;
    }

    public String getSeatCode() {
        return seatCode;
    }

    public String getStartPlace() {
        return startPlace;
    }

    public String getTime() {
        return time;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setArrivalPlace(String arrivalPlace) {
        this.arrivalPlace = arrivalPlace;
    }

    public void setBusCompanyName(String busCompanyName) {
        this.busCompanyName = busCompanyName;
    }

    public void setBusTicketCode(String busTicketCode) {
        this.busTicketCode = busTicketCode;
    }

    public void setBusType(String busType) {
        this.busType = busType;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setDeparturePlace(String departurePlace) {
        this.departurePlace = departurePlace;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEndPlace(String endPlace) {
        this.endPlace = endPlace;
    }

    public void setNumberTicket(String numberTicket) {
        this.numberTicket = numberTicket;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    public void setSeatCode(String seatCode) {
        this.seatCode = seatCode;
    }

    public void setStartPlace(String startPlace) {
        this.startPlace = startPlace;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Leaves every field null, so each getter returns null until its setter is called or the field
     * is assigned directly.
     */
    public BookingBusSuccess() {
    }

}
