/*
 * Holds the payload of a reservation result: a code, a message, a booking code and a list of
 * integer tickets. Gson binds the public fields by their @SerializedName keys. Jackson binds
 * through the getters and setters annotated with the same keys, so both libraries read the same
 * JSON shape.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ReserveResponseData implements Serializable {

    /**
     * code is kept as a String, so numeric-looking codes keep leading zeros and must be compared
     * with equals.
     */
    @SerializedName("code")
    public String code;
    @SerializedName("message")
    public String message;
    @SerializedName("booking_code")
    public String bookingCode;
    /**
     * tickets starts null rather than empty, so a missing key leaves null and callers must check
     * before iterating. setTickets stores the given list without copying it.
     */
    @SerializedName("tickets")
    public List<Integer> tickets = null;

    /**
     * 
     * @return
     *     The code
     */
    @JsonProperty("code")
    public String getCode() {
        return code;
    }

    /**
     * 
     * @param code
     *     The code
     */
    @JsonProperty("code")
    public void setCode(String code) {
        this.code = code;
    }

    /**
     * 
     * @return
     *     The message
     */
    @JsonProperty("message")
    public String getMessage() {
        return message;
    }

    /**
     * 
     * @param message
     *     The message
     */
    @JsonProperty("message")
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * 
     * @return
     *     The bookingCode
     */
    @JsonProperty("booking_code")
    public String getBookingCode() {
        return bookingCode;
    }

    /**
     * 
     * @param bookingCode
     *     The booking_code
     */
    @JsonProperty("booking_code")
    public void setBookingCode(String bookingCode) {
        this.bookingCode = bookingCode;
    }

    /**
     * 
     * @return
     *     The tickets
     */
    @JsonProperty("tickets")
    public List<Integer> getTickets() {
        return tickets;
    }

    /**
     * 
     * @param tickets
     *     The tickets
     */
    @JsonProperty("tickets")
    public void setTickets(List<Integer> tickets) {
        this.tickets = tickets;
    }

}
