/*
 * Holds one route search result: company and route objects, several text fields and many int
 * settings, as a serializable value object with one getter and setter per field. Every accessor
 * reads or writes its field directly with no validation or conversion, so the class stores
 * whatever values it is given and attaches no meaning to them.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.vexere;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.Company;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.Route;

import java.io.Serializable;

public class SearchRouteData implements Serializable {

    /**
     * idIndex is kept as text, not as a number.
     */
    public String idIndex;
    /**
     * company and route are references to other model objects; they stay null when not set, so
     * callers must check before reading their members.
     */
    public Company company;
    public Route route;
    /**
     * The text fields, including config_date, are stored as plain strings with no date or format
     * parsing.
     */
    public String driver;
    public String departure_place;
    public String config_source;
    public String config_date;
    public String config_created_user;
    /**
     * The int fields take 0 by default when never set, so an unset value cannot be told apart from
     * an explicit 0.
     */
    public int departed;
    public int unlock_sale_time;
    public int allow_payment;
    public int type;
    public int status;
    /**
     * max_total_seats and the time fields are plain ints with no unit or range kept here; nothing
     * checks that min_booking_time does not exceed max_booking_time.
     */
    public int max_total_seats;
    public int min_booking_time;
    public int max_booking_time;
    public int time_limit;
    public int second_time_limit;
    public int ams_booking_directly;
    public int ams_booking_directly_time;
    /**
     * Fields named like flags, such as have_prebought_ticket and the is_ fields, are ints rather
     * than booleans, so callers compare numbers and the class accepts any int, not just 0 and 1.
     */
    public int have_prebought_ticket;
    public int updating_reason;
    public int fs;
    public int is_show_operator_number;
    public int is_payment_before_booking;
    public int is_apply_one_config;
    public int is_forbidden_config;
    public int no_english_page_selling;
    public int total_stages;
    public int is_contracted_bus;
    public int is_tet_ticket;

    /**
     * Getters return the field values as stored; for ints that is a copy of the number, for
     * company and route it is the shared object.
     */
    public int getAllow_payment() {
        return allow_payment;
    }

    public int getAms_booking_directly() {
        return ams_booking_directly;
    }

    public int getAms_booking_directly_time() {
        return ams_booking_directly_time;
    }

    public Company getCompany() {
        return company;
    }

    public String getConfig_created_user() {
        return config_created_user;
    }

    public String getConfig_date() {
        return config_date;
    }

    public String getConfig_source() {
        return config_source;
    }

    public int getDeparted() {
        return departed;
    }

    public String getDeparture_place() {
        return departure_place;
    }

    public String getDriver() {
        return driver;
    }

    public int getFs() {
        return fs;
    }

    public int getHave_prebought_ticket() {
        return have_prebought_ticket;
    }

    /**
     * getIdIndex returns the string as stored, which may be null.
     */
    public String getIdIndex() {
        return idIndex;
    }

    public int getIs_apply_one_config() {
        return is_apply_one_config;
    }

    public int getIs_contracted_bus() {
        return is_contracted_bus;
    }

    public int getIs_forbidden_config() {
        return is_forbidden_config;
    }

    public int getIs_payment_before_booking() {
        return is_payment_before_booking;
    }

    public int getIs_show_operator_number() {
        return is_show_operator_number;
    }

    public int getIs_tet_ticket() {
        return is_tet_ticket;
    }

    public int getMax_booking_time() {
        return max_booking_time;
    }

    public int getMax_total_seats() {
        return max_total_seats;
    }

    public int getMin_booking_time() {
        return min_booking_time;
    }

    public int getNo_english_page_selling() {
        return no_english_page_selling;
    }

    /**
     * Returns the same Route object held here, so changes made through it are visible to this
     * instance.
     */
    public Route getRoute() {
        return route;
    }

    public int getSecond_time_limit() {
        return second_time_limit;
    }

    public int getStatus() {
        return status;
    }

    public int getTime_limit() {
        return time_limit;
    }

    public int getTotal_stages() {
        return total_stages;
    }

    public int getType() {
        return type;
    }

    public int getUnlock_sale_time() {
        return unlock_sale_time;
    }

    public int getUpdating_reason() {
        return updating_reason;
    }

    /**
     * Setters accept any value, including negatives and out-of-range ints, and overwrite the
     * previous value without checks.
     */
    public void setAllow_payment(int allow_payment) {
        this.allow_payment = allow_payment;
    }

    public void setAms_booking_directly(int ams_booking_directly) {
        this.ams_booking_directly = ams_booking_directly;
    }

    public void setAms_booking_directly_time(int ams_booking_directly_time) {
        this.ams_booking_directly_time = ams_booking_directly_time;
    }

    /**
     * Stores the given Company reference, so later changes to that object show through getCompany;
     * passing null clears it.
     */
    public void setCompany(Company company) {
        this.company = company;
    }

    public void setConfig_created_user(String config_created_user) {
        this.config_created_user = config_created_user;
    }

    public void setConfig_date(String config_date) {
        this.config_date = config_date;
    }

    public void setConfig_source(String config_source) {
        this.config_source = config_source;
    }

    public void setDeparted(int departed) {
        this.departed = departed;
    }

    public void setDeparture_place(String departure_place) {
        this.departure_place = departure_place;
    }

    /**
     * Driver and departure place are free text; null and empty strings are stored unchanged.
     */
    public void setDriver(String driver) {
        this.driver = driver;
    }

    public void setFs(int fs) {
        this.fs = fs;
    }

    public void setHave_prebought_ticket(int have_prebought_ticket) {
        this.have_prebought_ticket = have_prebought_ticket;
    }

    public void setIdIndex(String idIndex) {
        this.idIndex = idIndex;
    }

    public void setIs_apply_one_config(int is_apply_one_config) {
        this.is_apply_one_config = is_apply_one_config;
    }

    public void setIs_contracted_bus(int is_contracted_bus) {
        this.is_contracted_bus = is_contracted_bus;
    }

    public void setIs_forbidden_config(int is_forbidden_config) {
        this.is_forbidden_config = is_forbidden_config;
    }

    public void setIs_payment_before_booking(int is_payment_before_booking) {
        this.is_payment_before_booking = is_payment_before_booking;
    }

    public void setIs_show_operator_number(int is_show_operator_number) {
        this.is_show_operator_number = is_show_operator_number;
    }

    public void setIs_tet_ticket(int is_tet_ticket) {
        this.is_tet_ticket = is_tet_ticket;
    }

    /**
     * Setting max_booking_time does not touch min_booking_time, so callers keep any ordering
     * between them themselves.
     */
    public void setMax_booking_time(int max_booking_time) {
        this.max_booking_time = max_booking_time;
    }

    public void setMax_total_seats(int max_total_seats) {
        this.max_total_seats = max_total_seats;
    }

    public void setMin_booking_time(int min_booking_time) {
        this.min_booking_time = min_booking_time;
    }

    public void setNo_english_page_selling(int no_english_page_selling) {
        this.no_english_page_selling = no_english_page_selling;
    }

    /**
     * Stores the Route reference as given; null is accepted.
     */
    public void setRoute(Route route) {
        this.route = route;
    }

    public void setSecond_time_limit(int second_time_limit) {
        this.second_time_limit = second_time_limit;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTime_limit(int time_limit) {
        this.time_limit = time_limit;
    }

    public void setTotal_stages(int total_stages) {
        this.total_stages = total_stages;
    }

    /**
     * type and status are ints whose values this class does not interpret.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setUnlock_sale_time(int unlock_sale_time) {
        this.unlock_sale_time = unlock_sale_time;
    }

    /**
     * updating_reason is stored as an int code with no mapping to text here.
     */
    public void setUpdating_reason(int updating_reason) {
        this.updating_reason = updating_reason;
    }
}
