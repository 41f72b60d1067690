/*
 * Models one booking record from the booking-info reply. It holds counts, codes, places, dates and
 * amounts as plain JSON scalars, plus nested Customer, Ticket, Transactions and Vehicle objects
 * that Jackson fills recursively through the annotated fields and accessors. Jackson writes the
 * properties in the order given by the class annotation, then appends the unknown keys that the
 * any-setter gathered into the extra map. Every value, dates included, is kept exactly as
 * received, and any key absent from the JSON leaves its field null.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.BookingInfo;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Jackson writes the listed names first and in this order, so seats leads and arrival_date closes
 * the declared keys, and the extra keys follow them.
 */
@JsonPropertyOrder({"seats", "code", "status", "description", "transactions", "amount", "from", "to", "customer", "ticket", "created_user", "seat_codes", "created_date", "company", "trip_date", "vehicle", "pickup_date", "trip_code", "trip_name", "expired_time", "arrival_date"})
public class Datum implements Serializable {
    @JsonIgnore
    public Map<String, Object> additionalProperties = new HashMap();
    @JsonProperty("amount")
    public Integer amount;
    @JsonProperty("arrival_date")
    public String arrivalDate;
    @JsonProperty("code")
    public String code;
    @JsonProperty("company")
    public String company;
    @JsonProperty("created_date")
    public String createdDate;
    @JsonProperty("created_user")
    public String createdUser;
    @JsonProperty("customer")
    public Customer customer;
    @JsonProperty("description")
    public String description;
    @JsonProperty("expired_time")
    public String expiredTime;
    @JsonProperty("from")
    public String from;
    @JsonProperty("pickup_date")
    public String pickupDate;
    @JsonProperty("seat_codes")
    public List<String> seatCodes = null;
    @JsonProperty("seats")
    public Integer seats;
    @JsonProperty("status")
    public Integer status;
    @JsonProperty("ticket")
    public Ticket ticket;
    @JsonProperty("to")
    public String to;
    @JsonProperty("transactions")
    public Transactions transactions;
    @JsonProperty("trip_code")
    public String tripCode;
    @JsonProperty("trip_date")
    public String tripDate;
    @JsonProperty("trip_name")
    public String tripName;
    @JsonProperty("vehicle")
    public Vehicle vehicle;

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("amount")
    public Integer getAmount() {
        return this.amount;
    }

    @JsonProperty("arrival_date")
    public String getArrivalDate() {
        return this.arrivalDate;
    }

    @JsonProperty("code")
    public String getCode() {
        return this.code;
    }

    @JsonProperty("company")
    public String getCompany() {
        return this.company;
    }

    @JsonProperty("created_date")
    public String getCreatedDate() {
        return this.createdDate;
    }

    @JsonProperty("created_user")
    public String getCreatedUser() {
        return this.createdUser;
    }

    @JsonProperty("customer")
    public Customer getCustomer() {
        return this.customer;
    }

    @JsonProperty("description")
    public String getDescription() {
        return this.description;
    }

    @JsonProperty("expired_time")
    public String getExpiredTime() {
        return this.expiredTime;
    }

    @JsonProperty("from")
    public String getFrom() {
        return this.from;
    }

    @JsonProperty("pickup_date")
    public String getPickupDate() {
        return this.pickupDate;
    }

    @JsonProperty("seat_codes")
    public List<String> getSeatCodes() {
        return this.seatCodes;
    }

    @JsonProperty("seats")
    public Integer getSeats() {
        return this.seats;
    }

    @JsonProperty("status")
    public Integer getStatus() {
        return this.status;
    }

    @JsonProperty("ticket")
    public Ticket getTicket() {
        return this.ticket;
    }

    @JsonProperty("to")
    public String getTo() {
        return this.to;
    }

    @JsonProperty("transactions")
    public Transactions getTransactions() {
        return this.transactions;
    }

    @JsonProperty("trip_code")
    public String getTripCode() {
        return this.tripCode;
    }

    @JsonProperty("trip_date")
    public String getTripDate() {
        return this.tripDate;
    }

    @JsonProperty("trip_name")
    public String getTripName() {
        return this.tripName;
    }

    @JsonProperty("vehicle")
    public Vehicle getVehicle() {
        return this.vehicle;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String key, Object value) {
        this.additionalProperties.put(key, value);
    }

    @JsonProperty("amount")
    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    @JsonProperty("arrival_date")
    public void setArrivalDate(String arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    @JsonProperty("code")
    public void setCode(String code) {
        this.code = code;
    }

    @JsonProperty("company")
    public void setCompany(String company) {
        this.company = company;
    }

    @JsonProperty("created_date")
    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    @JsonProperty("created_user")
    public void setCreatedUser(String createdUser) {
        this.createdUser = createdUser;
    }

    @JsonProperty("customer")
    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    @JsonProperty("description")
    public void setDescription(String description) {
        this.description = description;
    }

    @JsonProperty("expired_time")
    public void setExpiredTime(String expiredTime) {
        this.expiredTime = expiredTime;
    }

    @JsonProperty("from")
    public void setFrom(String from) {
        this.from = from;
    }

    @JsonProperty("pickup_date")
    public void setPickupDate(String pickupDate) {
        this.pickupDate = pickupDate;
    }

    @JsonProperty("seat_codes")
    public void setSeatCodes(List<String> seatCodes) {
        this.seatCodes = seatCodes;
    }

    @JsonProperty("seats")
    public void setSeats(Integer seats) {
        this.seats = seats;
    }

    @JsonProperty("status")
    public void setStatus(Integer status) {
        this.status = status;
    }

    @JsonProperty("ticket")
    public void setTicket(Ticket ticket) {
        this.ticket = ticket;
    }

    @JsonProperty("to")
    public void setTo(String to) {
        this.to = to;
    }

    @JsonProperty("transactions")
    public void setTransactions(Transactions transactions) {
        this.transactions = transactions;
    }

    @JsonProperty("trip_code")
    public void setTripCode(String tripCode) {
        this.tripCode = tripCode;
    }

    @JsonProperty("trip_date")
    public void setTripDate(String tripDate) {
        this.tripDate = tripDate;
    }

    @JsonProperty("trip_name")
    public void setTripName(String tripName) {
        this.tripName = tripName;
    }

    @JsonProperty("vehicle")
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
