/*
 * Holds the reply to a route search: status and description strings, a transaction time, a list of
 * Datum results, and two sets of error fields, one from the service and one labelled as coming
 * from the partner. It has only Java serialization and plain accessors; no parsing or checking
 * logic lives here.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CarBookingSearchRouteResponse implements Serializable {

    public String secureCode;
    public String responseCode;
    public String description;
    public String tranDateTime;
    /**
     * Starts as an empty ArrayList, so a response with no results gives an empty list rather than
     * null, though setData(null) or a deserializer writing null still leaves it null.
     */
    public List<Datum> data = new ArrayList<>();
    /**
     * errorCode and errorMessage sit alongside the partner's own code and description, so a caller
     * checking for failure may need to look at both pairs as well as responseCode.
     */
    public String errorCode;
    public String errorMessage;
    public String errorCodeFromPartner;
    public String errorDescFromPartner;

    public List<Datum> getData() {
        return data;
    }

    public String getDescription() {
        return description;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorCodeFromPartner() {
        return errorCodeFromPartner;
    }

    public String getErrorDescFromPartner() {
        return errorDescFromPartner;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public String getTranDateTime() {
        return tranDateTime;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorCodeFromPartner(String errorCodeFromPartner) {
        this.errorCodeFromPartner = errorCodeFromPartner;
    }

    public void setErrorDescFromPartner(String errorDescFromPartner) {
        this.errorDescFromPartner = errorDescFromPartner;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setTranDateTime(String tranDateTime) {
        this.tranDateTime = tranDateTime;
    }

}
