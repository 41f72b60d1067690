/*
 * Holds one booking's trip details (company, endpoints, trip date, seat count, ticket, customer
 * and prices) as a serializable value object with public fields and matching accessors. The
 * constructor fills most fields at once, while seat codes and amount are filled later through
 * their setters.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.vexere;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.BookingInfo.Customer;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.BookingInfo.Ticket;

import java.io.Serializable;

/**
 * Serializing an instance also serializes the Ticket and Customer it refers to, so those types
 * must be serializable for that to succeed.
 */
public class GetBookingInfoData implements Serializable {
    public String company;
    public String from;
    public String to;
    public String trip_date;
    public int seats;
    /**
     * Not set by the constructor, so it stays null until setSeat_codes runs; nothing ties its
     * length to seats.
     */
    public String[] seat_codes;
    public Ticket ticket;
    public Customer customer;
    public long final_price;
    /**
     * Also outside the constructor: it stays 0 until setAmount runs, and it is kept separate from
     * final_price.
     */
    public long amount;

    public GetBookingInfoData(String company, String from, String to, String trip_date, int seats, Ticket ticket, Customer customer, long final_price) {
        this.company = company;
        this.from = from;
        this.to = to;
        this.trip_date = trip_date;
        this.seats = seats;
        this.ticket = ticket;
        this.customer = customer;
        this.final_price = final_price;
    }

    public long getAmount() {
        return amount;
    }

    public String getCompany() {
        return company;
    }

    public Customer getCustomer() {
        return customer;
    }

    public long getFinal_price() {
        return final_price;
    }

    public String getFrom() {
        return from;
    }

    /**
     * Returns the stored array itself, so changes a caller makes to its elements are seen by this
     * object.
     */
    public String[] getSeat_codes() {
        return seat_codes;
    }

    public int getSeats() {
        return seats;
    }

    public Ticket getTicket() {
        return ticket;
    }

    public String getTo() {
        return to;
    }

    public String getTrip_date() {
        return trip_date;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public void setFinal_price(long final_price) {
        this.final_price = final_price;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setSeat_codes(String[] seat_codes) {
        this.seat_codes = seat_codes;
    }

    public void setSeats(int seats) {
        this.seats = seats;
    }

    public void setTicket(Ticket ticket) {
        this.ticket = ticket;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void setTrip_date(String trip_date) {
        this.trip_date = trip_date;
    }
}
