/*
 * Innermost part of the add-ticket reply. It holds the user session id under "user_session_id" and
 * the seat data under "seatdata", both filled by Gson.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Kết quả Thông tin kết quả của addticketResult
 */
public class AddTicketResult implements Serializable {
    /**
     * Read as a String. BookingFilmData writes a String field under the same "user_session_id"
     * key.
     */
    @SerializedName("user_session_id")
    @Expose
    public String userSessionId;
    @SerializedName("seatdata")
    @Expose
    public SeatResult seatdata;

    public AddTicketResult() {
    }

    /**
     * Both values are stored as given, with no null check.
     */
    public AddTicketResult(String userSessionId, SeatResult seatdata) {
        this.userSessionId = userSessionId;
        this.seatdata = seatdata;
    }

    public SeatResult getSeatdata() {
        return seatdata;
    }

    public String getUserSessionId() {
        return userSessionId;
    }

    public void setSeatdata(SeatResult seatdata) {
        this.seatdata = seatdata;
    }

    public void setUserSessionId(String userSessionId) {
        this.userSessionId = userSessionId;
    }
}
