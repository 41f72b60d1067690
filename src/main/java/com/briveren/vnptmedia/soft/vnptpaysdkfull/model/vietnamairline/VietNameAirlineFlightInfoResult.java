/*
 * Holds the result of a flight lookup: a transaction id, an error code and description, a refresh
 * token, and the list of flight tickets found. Unlike most of the other classes here, it does not
 * implement Serializable. It only stores the values it is given and has no logic beyond plain
 * getters and setters.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline;

import java.util.ArrayList;

public class VietNameAirlineFlightInfoResult {
    public String transactionId;
    public String errorCode;
    public String errorDescription;
    public String tokenRefresh;

    /**
     * Stays null until it is set. Each entry is a VietnamAirlineFlightTicket, and that class
     * provides the first and last segment and the lowest fare.
     */
    public ArrayList<VietnamAirlineFlightTicket> flightTicketLst;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes items changes this result
     * as well.
     */
    public ArrayList<VietnamAirlineFlightTicket> getFlightTicketLst() {
        return flightTicketLst;
    }

    public String getTokenRefresh() {
        return tokenRefresh;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setFlightTicketLst(ArrayList<VietnamAirlineFlightTicket> flightTicketLst) {
        this.flightTicketLst = flightTicketLst;
    }

    public void setTokenRefresh(String tokenRefresh) {
        this.tokenRefresh = tokenRefresh;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
