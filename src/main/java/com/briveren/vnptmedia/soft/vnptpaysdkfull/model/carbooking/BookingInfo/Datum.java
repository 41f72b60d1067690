package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.BookingInfo;

import f0.b.a.q.b;
import f0.b.a.q.c;
import f0.b.a.q.h_2;
import f0.b.a.q.m_2;
import f0.b.a.q.n_2;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One booking record in the data list of GetBookingInfoResponse. Customer, Ticket, Transactions
 * and Vehicle resolve to the classes in this package, since none of them is imported.
 */
@n_2({"seats", "code", "status", "description", "transactions", "amount", "from", "to", "customer", "ticket", "created_user", "seat_codes", "created_date", "company", "trip_date", "vehicle", "pickup_date", "trip_code", "trip_name", "expired_time", "arrival_date"})
public class Datum implements Serializable {
    // Starts empty and holds whatever is passed to setAdditionalProperty. getAdditionalProperties
    // shares it live.
    @h_2
    public Map<String, Object> additionalProperties = new HashMap();
    // amount, seats and status are boxed Integers and stay null when unset. Unboxing one to int
    // without a check throws NullPointerException.
    @m_2("amount")
    public Integer amount;
    // All dates and times, including expired_time, are kept as raw Strings. No format is parsed or
    // checked here.
    @m_2("arrival_date")
    public String arrivalDate;
    @m_2("code")
    public String code;
    @m_2("company")
    public String company;
    @m_2("created_date")
    public String createdDate;
    @m_2("created_user")
    public String createdUser;
    @m_2("customer")
    public Customer customer;
    @m_2("description")
    public String description;
    @m_2("expired_time")
    public String expiredTime;
    // from and to are plain Strings here, unlike the City and State objects held by To.
    @m_2("from")
    public String from;
    @m_2("pickup_date")
    public String pickupDate;
    // Starts as null rather than an empty list, so callers must check it before iterating.
    @m_2("seat_codes")
    public List<String> seatCodes = null;
    @m_2("seats")
    public Integer seats;
    @m_2("status")
    public Integer status;
    // ticket, customer, transactions and vehicle may each be null. toString prints such a value as
    // "null" rather than failing.
    @m_2("ticket")
    public Ticket ticket;
    @m_2("to")
    public String to;
    @m_2("transactions")
    public Transactions transactions;
    @m_2("trip_code")
    public String tripCode;
    @m_2("trip_date")
    public String tripDate;
    @m_2("trip_name")
    public String tripName;
    @m_2("vehicle")
    public Vehicle vehicle;

    @b
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @m_2("amount")
    public Integer getAmount() {
        return this.amount;
    }

    @m_2("arrival_date")
    public String getArrivalDate() {
        return this.arrivalDate;
    }

    @m_2("code")
    public String getCode() {
        return this.code;
    }

    @m_2("company")
    public String getCompany() {
        return this.company;
    }

    @m_2("created_date")
    public String getCreatedDate() {
        return this.createdDate;
    }

    @m_2("created_user")
    public String getCreatedUser() {
        return this.createdUser;
    }

    @m_2("customer")
    public Customer getCustomer() {
        return this.customer;
    }

    @m_2("description")
    public String getDescription() {
        return this.description;
    }

    @m_2("expired_time")
    public String getExpiredTime() {
        return this.expiredTime;
    }

    @m_2("from")
    public String getFrom() {
        return this.from;
    }

    @m_2("pickup_date")
    public String getPickupDate() {
        return this.pickupDate;
    }

    @m_2("seat_codes")
    public List<String> getSeatCodes() {
        return this.seatCodes;
    }

    @m_2("seats")
    public Integer getSeats() {
        return this.seats;
    }

    @m_2("status")
    public Integer getStatus() {
        return this.status;
    }

    @m_2("ticket")
    public Ticket getTicket() {
        return this.ticket;
    }

    @m_2("to")
    public String getTo() {
        return this.to;
    }

    @m_2("transactions")
    public Transactions getTransactions() {
        return this.transactions;
    }

    @m_2("trip_code")
    public String getTripCode() {
        return this.tripCode;
    }

    @m_2("trip_date")
    public String getTripDate() {
        return this.tripDate;
    }

    @m_2("trip_name")
    public String getTripName() {
        return this.tripName;
    }

    @m_2("vehicle")
    public Vehicle getVehicle() {
        return this.vehicle;
    }

    @c
    public void setAdditionalProperty(String key, Object value) {
        this.additionalProperties.put(key, value);
    }

    @m_2("amount")
    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    @m_2("arrival_date")
    public void setArrivalDate(String arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    @m_2("code")
    public void setCode(String code) {
        this.code = code;
    }

    @m_2("company")
    public void setCompany(String company) {
        this.company = company;
    }

    @m_2("created_date")
    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    @m_2("created_user")
    public void setCreatedUser(String createdUser) {
        this.createdUser = createdUser;
    }

    @m_2("customer")
    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    @m_2("description")
    public void setDescription(String description) {
        this.description = description;
    }

    @m_2("expired_time")
    public void setExpiredTime(String expiredTime) {
        this.expiredTime = expiredTime;
    }

    @m_2("from")
    public void setFrom(String from) {
        this.from = from;
    }

    @m_2("pickup_date")
    public void setPickupDate(String pickupDate) {
        this.pickupDate = pickupDate;
    }

    @m_2("seat_codes")
    public void setSeatCodes(List<String> seatCodes) {
        this.seatCodes = seatCodes;
    }

    @m_2("seats")
    public void setSeats(Integer seats) {
        this.seats = seats;
    }

    @m_2("status")
    public void setStatus(Integer status) {
        this.status = status;
    }

    @m_2("ticket")
    public void setTicket(Ticket ticket) {
        this.ticket = ticket;
    }

    @m_2("to")
    public void setTo(String to) {
        this.to = to;
    }

    @m_2("transactions")
    public void setTransactions(Transactions transactions) {
        this.transactions = transactions;
    }

    @m_2("trip_code")
    public void setTripCode(String tripCode) {
        this.tripCode = tripCode;
    }

    @m_2("trip_date")
    public void setTripDate(String tripDate) {
        this.tripDate = tripDate;
    }

    @m_2("trip_name")
    public void setTripName(String tripName) {
        this.tripName = tripName;
    }

    @m_2("vehicle")
    public void setVehicle(Vehicle vehicle) {
        this.vehicle = vehicle;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("Datum{seats=");
        sb.append(this.seats);
        sb.append(", code=");
        sb.append(this.code);
        sb.append(", status=");
        sb.append(this.status);
        sb.append(", description=");
        sb.append(this.description);
        sb.append(", transactions=");
        sb.append(this.transactions);
        sb.append(", amount=");
        sb.append(this.amount);
        sb.append(", from=");
        sb.append(this.from);
        sb.append(", to=");
        sb.append(this.to);
        sb.append(", customer=");
        sb.append(this.customer);
        sb.append(", ticket=");
        sb.append(this.ticket);
        sb.append(", createdUser=");
        sb.append(this.createdUser);
        sb.append(", seatCodes=");
        sb.append(this.seatCodes);
        sb.append(", createdDate=");
        sb.append(this.createdDate);
        sb.append(", company=");
        sb.append(this.company);
        sb.append(", tripDate=");
        sb.append(this.tripDate);
        sb.append(", vehicle=");
        sb.append(this.vehicle);
        sb.append(", pickupDate=");
        sb.append(this.pickupDate);
        sb.append(", tripCode=");
        sb.append(this.tripCode);
        sb.append(", tripName=");
        sb.append(this.tripName);
        sb.append(", expiredTime=");
        sb.append(this.expiredTime);
        sb.append(", arrivalDate=");
        sb.append(this.arrivalDate);
        sb.append(", additionalProperties=");
        sb.append(this.additionalProperties);
        sb.append('}');
        return sb.toString();
    }
}
