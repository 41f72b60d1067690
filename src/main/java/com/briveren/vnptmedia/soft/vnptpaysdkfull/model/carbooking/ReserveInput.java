/*
 * Collects the parameters of one reservation: trip code, seats, customer contact details, coupon,
 * and optional pickup, drop-off and transfer choices. The three constructors fill progressively
 * longer prefixes of these fields, and any field a constructor leaves out keeps its Java default.
 * No constructor sets the four transfer fields; only setters or direct field writes reach them. No
 * value is checked or trimmed anywhere in the class.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking;

import java.io.Serializable;

public class ReserveInput implements Serializable {
    public String trip_code;
    /**
     * seats is a single String, so whatever seat selection is sent must already be encoded as text
     * by the caller.
     */
    public String seats;
    public String customer_phone;
    public String customer_name;
    public String customer_email;
    public String coupon;
    public String pickup;
    /**
     * pickup_id is a String while arrive_drop_off_id below is an int, so the two ids are typed
     * differently.
     */
    public String pickup_id;
    public String arrive_drop_off;
    /**
     * This is the only primitive field, so when it is never set it reads 0, not null, and 0 cannot
     * be told apart from an unset value.
     */
    public int arrive_drop_off_id;
    /**
     * The transfer fields below are set by no constructor and stay null until a setter or direct
     * write assigns them.
     */
    public String transfer;
    public String transfer_id;
    public String arrive_transfer;
    public String arrive_transfer_id;
    /**
     * Leaves every String null and arrive_drop_off_id at 0; the fields are then filled through
     * setters or the public fields.
     */
    public ReserveInput() {
    }

    /**
     * Sets only trip, seats, customer and coupon fields, leaving the pickup, drop-off and transfer
     * fields null and arrive_drop_off_id at 0. Because all six parameters are Strings, swapping
     * two arguments still compiles, so the argument order must match this signature exactly.
     */
    public ReserveInput(String trip_code, String seats, String customer_phone, String customer_name, String customer_email, String coupon) {
        this.trip_code = trip_code;
        this.seats = seats;
        this.customer_phone = customer_phone;
        this.customer_name = customer_name;
        this.customer_email = customer_email;
        this.coupon = coupon;
    }

    /**
     * Adds pickup, pickup_id and arrive_drop_off to the six base fields; arrive_drop_off_id stays
     * 0 and the transfer fields stay null.
     */
    public ReserveInput(String trip_code, String seats, String customer_phone, String customer_name, String customer_email, String coupon, String pickup, String pickup_id, String arrive_drop_off) {
        this.trip_code = trip_code;
        this.seats = seats;
        this.customer_phone = customer_phone;
        this.customer_name = customer_name;
        this.customer_email = customer_email;
        this.coupon = coupon;
        this.pickup = pickup;
        this.pickup_id = pickup_id;
        this.arrive_drop_off = arrive_drop_off;
    }

    /**
     * Fills every field except the four transfer fields, which stay null. The int last parameter
     * is the only one whose type differs, so a misplaced String argument is not caught by the
     * compiler.
     */
    public ReserveInput(String trip_code, String seats, String customer_phone, String customer_name, String customer_email, String coupon, String pickup, String pickup_id, String arrive_drop_off, int arrive_drop_off_id) {
        this.trip_code = trip_code;
        this.seats = seats;
        this.customer_phone = customer_phone;
        this.customer_name = customer_name;
        this.customer_email = customer_email;
        this.coupon = coupon;
        this.pickup = pickup;
        this.pickup_id = pickup_id;
        this.arrive_drop_off = arrive_drop_off;
        this.arrive_drop_off_id = arrive_drop_off_id;
    }

    public String getTrip_code() {
        return trip_code;
    }

    public void setTrip_code(String trip_code) {
        this.trip_code = trip_code;
    }

    public String getSeats() {
        return seats;
    }

    public void setSeats(String seats) {
        this.seats = seats;
    }

    public String getCustomer_phone() {
        return customer_phone;
    }

    public void setCustomer_phone(String customer_phone) {
        this.customer_phone = customer_phone;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getCustomer_email() {
        return customer_email;
    }

    public void setCustomer_email(String customer_email) {
        this.customer_email = customer_email;
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public String getPickup() {
        return pickup;
    }

    public void setPickup(String pickup) {
        this.pickup = pickup;
    }

    public String getPickup_id() {
        return pickup_id;
    }

    public void setPickup_id(String pickup_id) {
        this.pickup_id = pickup_id;
    }

    public String getArrive_drop_off() {
        return arrive_drop_off;
    }

    public void setArrive_drop_off(String arrive_drop_off) {
        this.arrive_drop_off = arrive_drop_off;
    }

    public int getArrive_drop_off_id() {
        return arrive_drop_off_id;
    }

    public void setArrive_drop_off_id(int arrive_drop_off_id) {
        this.arrive_drop_off_id = arrive_drop_off_id;
    }

    public String getTransfer() {
        return transfer;
    }

    public void setTransfer(String transfer) {
        this.transfer = transfer;
    }

    public String getTransfer_id() {
        return transfer_id;
    }

    public void setTransfer_id(String transfer_id) {
        this.transfer_id = transfer_id;
    }

    public String getArrive_transfer() {
        return arrive_transfer;
    }

    public void setArrive_transfer(String arrive_transfer) {
        this.arrive_transfer = arrive_transfer;
    }

    public String getArrive_transfer_id() {
        return arrive_transfer_id;
    }

    public void setArrive_transfer_id(String arrive_transfer_id) {
        this.arrive_transfer_id = arrive_transfer_id;
    }


}
