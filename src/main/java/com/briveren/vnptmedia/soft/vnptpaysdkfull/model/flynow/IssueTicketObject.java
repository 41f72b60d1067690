/*
 * Holds the ticketing result carried inside IssueTicketFlyNowResponse: error messages, order
 * detail, booking code and status code, all as strings. The class declares no constructor, so the
 * implicit one leaves every field null until setters or direct writes fill them.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow;

import java.io.Serializable;

public class IssueTicketObject implements Serializable {
    public String errorMessages,orderDetail,bookingCode,statusCode;

    public String getBookingCode() {
        return bookingCode;
    }

    public String getErrorMessages() {
        return errorMessages;
    }

    public String getOrderDetail() {
        return orderDetail;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setBookingCode(String bookingCode) {
        this.bookingCode = bookingCode;
    }

    public void setErrorMessages(String errorMessages) {
        this.errorMessages = errorMessages;
    }

    public void setOrderDetail(String orderDetail) {
        this.orderDetail = orderDetail;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }
}
