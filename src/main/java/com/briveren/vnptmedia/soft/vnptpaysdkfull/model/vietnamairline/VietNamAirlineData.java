/*
 * Holds times, passenger counts, locations, flight tickets, passengers, booking tickets, a booking
 * code and a booking result in public fields. Most fields carry Gson @SerializedName and @Expose,
 * while the go and back booking ticket lists, isGoing, ticketGO and ticketBack carry neither.
 * getBookingTicketArrayList is the only accessor with logic: it merges the go and back lists and
 * falls back to the serialized bookingTicketArrayList field when both are unset. Every other
 * accessor reads or writes a single field.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VietNamAirlineData implements Serializable {
    @SerializedName("arrivedTime")
    @Expose
    public String arrivedTime;
    /**
     * The key is spelled depatureTime as written, and JSON using any other spelling is not read
     * into this field.
     */
    @SerializedName("depatureTime")
    @Expose
    public String depatureTime;
    /**
     * These are primitive ints. When Gson finds no key for one, it keeps the value from the
     * implicit no-arg constructor, which is 0, and negative values are not rejected.
     */
    @SerializedName("numberOfAdult")
    @Expose
    public int numberOfAdult;
    @SerializedName("numberOfChild")
    @Expose
    public int numberOfChild;
    @SerializedName("numberOfBaby")
    @Expose
    public int numberOfBaby;
    @SerializedName("historyDetail")
    @Expose
    public String historyDetail;
    @SerializedName("locationGO")
    @Expose
    public VietnamAirlineLocation locationGO;
    @SerializedName("locationBack")
    @Expose
    public VietnamAirlineLocation locationBack;
    @SerializedName("flightTickets")
    @Expose
    public ArrayList<VietnamAirlineFlightTicket> flightTickets;
    /**
     * A single VietnamAirlineFlightTicket kept apart from flightTickets and from ticketGO and
     * ticketBack; nothing here keeps them in step.
     */
    @SerializedName("flightTicketTemp")
    @Expose
    public VietnamAirlineFlightTicket flightTicketTemp;
    @SerializedName("passengerArrayList")
    @Expose
    public ArrayList<VietnamAirlinePassenger> passengerArrayList;
    @SerializedName("doiTuongKhachHangArrayList")
    @Expose
    public ArrayList<VietNamAirlineDoiTuongKhachHang> doiTuongKhachHangArrayList;
    /**
     * Gson reads and writes this field directly, not through getBookingTicketArrayList, so
     * serialized output carries this field's own content and never the merged go-and-back list.
     */
    @SerializedName("bookingTicketArrayList")
    @Expose
    public ArrayList<VietNamAirlineBookingTicket> bookingTicketArrayList;
    public ArrayList<VietNamAirlineBookingTicket> bookingTicketGoArrayList;
    public ArrayList<VietNamAirlineBookingTicket> bookingTicketBackArrayList;
    @SerializedName("bookingCode")
    @Expose
    public String bookingCode;

    /**
     * Gson binds the key isOneWay to this boolean. The accessors isOneWay and setOneWay follow
     * bean naming, but Gson goes by the field.
     */
    @SerializedName("isOneWay")
    @Expose
    public boolean isOneWay;


    @SerializedName("bookingResult")
    @Expose
    public VietnamAirlineBookingResult bookingResult;
    public boolean isGoing;

    public String getArrivedTime() {
        return arrivedTime;
    }

    public String getBookingCode() {
        return bookingCode;
    }

    public VietnamAirlineBookingResult getBookingResult() {
        return bookingResult;
    }

    /**
     * This builds a new list on each call, with the go tickets first and then the back tickets. A
     * null list is skipped, so the result is never null. The bookingTicketArrayList field is
     * copied only when both the go and back lists are null, and changes to the returned list reach
     * no source list.
     */
    public ArrayList<VietNamAirlineBookingTicket> getBookingTicketArrayList() {
        ArrayList<VietNamAirlineBookingTicket> tickets = new ArrayList<>();
        // Setting either the go or the back list, even to an empty list, turns off this fallback.
        // With go empty, back null and the field holding 3 tickets, the result is empty.
        if (bookingTicketGoArrayList == null && bookingTicketBackArrayList == null && bookingTicketArrayList != null)
            tickets.addAll(bookingTicketArrayList);
        // With 2 go tickets, 1 back ticket and the field holding 3, the result has 3 entries: the
        // 2 go tickets, then the 1 back ticket.
        if (bookingTicketGoArrayList != null)
            tickets.addAll(bookingTicketGoArrayList);
        if (bookingTicketBackArrayList != null)
            tickets.addAll(bookingTicketBackArrayList);
        // The list is new, but the ticket objects are shared, so editing a ticket in it also edits
        // the one in its source list.
        return tickets;
    }

    /**
     * Unlike the merged getter, this getter and getBookingTicketGoArrayList return the stored
     * reference, which may be null.
     */
    public ArrayList<VietNamAirlineBookingTicket> getBookingTicketBackArrayList() {
        return bookingTicketBackArrayList;
    }

    public ArrayList<VietNamAirlineBookingTicket> getBookingTicketGoArrayList() {
        return bookingTicketGoArrayList;
    }

    public String getDepatureTime() {
        return depatureTime;
    }

    public ArrayList<VietNamAirlineDoiTuongKhachHang> getDoiTuongKhachHangArrayList() {
        return doiTuongKhachHangArrayList;
    }

    public VietnamAirlineFlightTicket getFlightTicketTemp() {
        return flightTicketTemp;
    }

    public ArrayList<VietnamAirlineFlightTicket> getFlightTickets() {
        return flightTickets;
    }

    public String getHistoryDetail() {
        return historyDetail;
    }

    public VietnamAirlineLocation getLocationBack() {
        return locationBack;
    }

    public VietnamAirlineLocation getLocationGO() {
        return locationGO;
    }

    public int getNumberOfAdult() {
        return numberOfAdult;
    }

    public int getNumberOfBaby() {
        return numberOfBaby;
    }

    public int getNumberOfChild() {
        return numberOfChild;
    }

    public ArrayList<VietnamAirlinePassenger> getPassengerArrayList() {
        return passengerArrayList;
    }

    public boolean isGoing() {
        return isGoing;
    }

    public boolean isOneWay() {
        return isOneWay;
    }

    public void setArrivedTime(String arrivedTime) {
        this.arrivedTime = arrivedTime;
    }

    public void setBookingCode(String bookingCode) {
        this.bookingCode = bookingCode;
    }

    public void setBookingResult(VietnamAirlineBookingResult bookingResult) {
        this.bookingResult = bookingResult;
    }

    /**
     * This writes the serialized bookingTicketArrayList field, which getBookingTicketArrayList()
     * returns a copy of when neither the go nor the back list is set.
     */
    public void setBookingTicketArrayList(ArrayList<VietNamAirlineBookingTicket> bookingTicketArrayList) {
        this.bookingTicketArrayList = bookingTicketArrayList;
    }

    /**
     * Setting a go or back list, even an empty one, makes getBookingTicketArrayList ignore
     * bookingTicketArrayList until both lists are set back to null.
     */
    public void setBookingTicketBackArrayList(ArrayList<VietNamAirlineBookingTicket> bookingTicketBackArrayList) {
        this.bookingTicketBackArrayList = bookingTicketBackArrayList;
    }

    public void setBookingTicketGoArrayList(ArrayList<VietNamAirlineBookingTicket> bookingTicketGoArrayList) {
        this.bookingTicketGoArrayList = bookingTicketGoArrayList;
    }

    public void setDepatureTime(String depatureTime) {
        this.depatureTime = depatureTime;
    }

    public void setDoiTuongKhachHangArrayList(ArrayList<VietNamAirlineDoiTuongKhachHang> doiTuongKhachHangArrayList) {
        this.doiTuongKhachHangArrayList = doiTuongKhachHangArrayList;
    }

    public void setFlightTicketTemp(VietnamAirlineFlightTicket flightTicketTemp) {
        this.flightTicketTemp = flightTicketTemp;
    }

    public void setFlightTickets(ArrayList<VietnamAirlineFlightTicket> flightTickets) {
        this.flightTickets = flightTickets;
    }

    public void setGoing(boolean going) {
        isGoing = going;
    }

    public void setHistoryDetail(String historyDetail) {
        this.historyDetail = historyDetail;
    }

    public void setLocationBack(VietnamAirlineLocation locationBack) {
        this.locationBack = locationBack;
    }

    public void setLocationGO(VietnamAirlineLocation locationGO) {
        this.locationGO = locationGO;
    }

    public void setNumberOfAdult(int numberOfAdult) {
        this.numberOfAdult = numberOfAdult;
    }

    public void setNumberOfBaby(int numberOfBaby) {
        this.numberOfBaby = numberOfBaby;
    }

    public void setNumberOfChild(int numberOfChild) {
        this.numberOfChild = numberOfChild;
    }

    public void setOneWay(boolean oneWay) {
        isOneWay = oneWay;
    }

    public void setPassengerArrayList(ArrayList<VietnamAirlinePassenger> passengerArrayList) {
        this.passengerArrayList = passengerArrayList;
    }


    /**
     * Like isGoing, ticketGO and ticketBack have no Gson annotations, and they are independent of
     * flightTickets and flightTicketTemp.
     */
    public VietnamAirlineFlightTicket ticketGO;

    public VietnamAirlineFlightTicket ticketBack;

    public VietnamAirlineFlightTicket getTicketBack() {
        return ticketBack;
    }

    /**
     * The getter and setter are named TicketGo, while the field is ticketGO, so code reading the
     * field directly must use the capitalized spelling.
     */
    public VietnamAirlineFlightTicket getTicketGo() {
        return ticketGO;
    }

    public void setTicketBack(VietnamAirlineFlightTicket ticketBack) {
        this.ticketBack = ticketBack;
    }

    public void setTicketGo(VietnamAirlineFlightTicket ticketGO) {
        this.ticketGO = ticketGO;
    }
}
