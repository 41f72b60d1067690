/*
 * Booking payload that pairs a user session id with the list of SeatOrderInput seats. Gson writes
 * them under "user_session_id" and "seats".
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BookingFilmData implements Serializable{
    @SerializedName("seats")
    @Expose
    public List<SeatOrderInput> seats = null;
    @SerializedName("user_session_id")
    @Expose
    public String user_session_id;

    public BookingFilmData() {
    }

    /**
     * Takes the session id first, the reverse of the field order.
     */
    public BookingFilmData(String user_session_id, List<SeatOrderInput> seats) {
        this.user_session_id = user_session_id;
        this.seats = seats;
    }

    public List<SeatOrderInput> getSeats() {
        return seats;
    }

    public String getUser_session_id() {
        return user_session_id;
    }

    public void setSeats(List<SeatOrderInput> seats) {
        this.seats = seats;
    }

    public void setUser_session_id(String user_session_id) {
        this.user_session_id = user_session_id;
    }
}
