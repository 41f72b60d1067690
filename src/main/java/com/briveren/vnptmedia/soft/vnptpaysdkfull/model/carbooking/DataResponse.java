/*
 * Holds the result fields of a booking: a booking code, a message, and ticket and transaction ids,
 * with each id present as both a camelCase and a snake_case field.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking;

import java.io.Serializable;

public class DataResponse implements Serializable {

    public String bookingCode;
    public String message;
    /**
     * ticketCode and ticket_code are separate fields with separate accessors. Setting one leaves
     * the other unchanged, so a reader has to check whichever one the source filled, or both.
     */
    public String ticketCode;
    public String ticket_code;
    /**
     * vxr_transaction_id and vxrTransactionId are split the same way: two independent fields that
     * are never synced with each other.
     */
    public String vxr_transaction_id;
    public String vxrTransactionId;

    public String getBookingCode() {
        return bookingCode;
    }

    public String getMessage() {
        return message;
    }

    public String getTicketCode() {
        return ticketCode;
    }

    public String getTicket_code() {
        return ticket_code;
    }

    public String getVxrTransactionId() {
        return vxrTransactionId;
    }

    public String getVxr_transaction_id() {
        return vxr_transaction_id;
    }

    public void setBookingCode(String bookingCode) {
        this.bookingCode = bookingCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTicketCode(String ticketCode) {
        this.ticketCode = ticketCode;
    }

    public void setTicket_code(String ticket_code) {
        this.ticket_code = ticket_code;
    }

    public void setVxrTransactionId(String vxrTransactionId) {
        this.vxrTransactionId = vxrTransactionId;
    }

    public void setVxr_transaction_id(String vxr_transaction_id) {
        this.vxr_transaction_id = vxr_transaction_id;
    }

}
