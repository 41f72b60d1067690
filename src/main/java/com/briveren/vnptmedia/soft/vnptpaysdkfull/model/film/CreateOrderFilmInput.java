/*
 * Holds the customer, session, venue and booking details of one film order in public fields that
 * Gson maps to snake_case JSON keys through @SerializedName. An instance is filled either field by
 * field after the no-arg constructor or all at once through the ten-argument constructor, and is
 * then nested as the createOrderInput of CreateOrderFilmRequest. No value is checked or
 * normalised, so every getter returns exactly what was last stored, null included.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Input for requesting creating order for film
 */
public class CreateOrderFilmInput implements Serializable {
    @Expose
    @SerializedName("customer_name")
    public String customer_name;
    @Expose
    @SerializedName("customer_email")
    public String customer_email;
    @Expose
    @SerializedName("customer_phone")
    public String customer_phone;
    /**
     * A primitive int, so an order that never receives a session, or that is parsed from JSON
     * without session_id, carries 0 rather than null.
     */
    @Expose
    @SerializedName("session_id")
    public int session_id;
    @Expose
    @SerializedName("session_time")
    public String session_time;
    @Expose
    @SerializedName("room_name")
    public String room_name;
    @Expose
    @SerializedName("film_name")
    public String film_name;
    @Expose
    @SerializedName("cinema_name")
    public String cinema_name;
    @Expose
    @SerializedName("cinema_address")
    public String cinema_address;
    /**
     * Held by reference: the constructor and setter store the caller's BookingFilmData itself, so
     * changes made to that object later are still seen when this input is serialised.
     */
    @Expose
    @SerializedName("booking_data")
    public BookingFilmData booking_data;

    /**
     * Used when Gson or a caller fills the fields afterwards; until then every String and
     * booking_data stay null and session_id stays 0.
     */
    public CreateOrderFilmInput() {
    }

    /**
     * Create CreateOrderFilmInput
     *
     * @param room_name        : room name
     * @param film_name        : name of film ordering
     * @param cinema_name      : cinema of film
     * @param cinema_address   : address of cinema
     */
    public CreateOrderFilmInput(String customer_name, String customer_email, String customer_phone, int session_id, String session_time, String room_name, String film_name, String cinema_name, String cinema_address, BookingFilmData booking_data) {
        // Arguments are stored as given with no validation, and eight of the ten are Strings, so
        // passing two of them in the wrong order still compiles and fills the wrong JSON keys.
        this.customer_name = customer_name;
        this.customer_email = customer_email;
        this.customer_phone = customer_phone;
        this.session_id = session_id;
        this.session_time = session_time;
        this.room_name = room_name;
        this.film_name = film_name;
        this.cinema_name = cinema_name;
        this.cinema_address = cinema_address;
        this.booking_data = booking_data;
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

    public String getCustomer_phone() {
        return customer_phone;
    }

    public void setCustomer_phone(String customer_phone) {
        this.customer_phone = customer_phone;
    }

    public int getSession_id() {
        return session_id;
    }

    public void setSession_id(int session_id) {
        this.session_id = session_id;
    }

    public String getSession_time() {
        return session_time;
    }

    public void setSession_time(String session_time) {
        this.session_time = session_time;
    }

    public String getRoom_name() {
        return room_name;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }

    public String getFilm_name() {
        return film_name;
    }

    public void setFilm_name(String film_name) {
        this.film_name = film_name;
    }

    public String getCinema_name() {
        return cinema_name;
    }

    public void setCinema_name(String cinema_name) {
        this.cinema_name = cinema_name;
    }

    public String getCinema_address() {
        return cinema_address;
    }

    public void setCinema_address(String cinema_address) {
        this.cinema_address = cinema_address;
    }

    public BookingFilmData getBooking_data() {
        return booking_data;
    }

    public void setBooking_data(BookingFilmData booking_data) {
        this.booking_data = booking_data;
    }
}
