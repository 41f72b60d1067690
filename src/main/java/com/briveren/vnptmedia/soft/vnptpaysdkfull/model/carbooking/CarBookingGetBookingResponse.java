/*
 * Holds a booking lookup reply: status and partner error fields, a transaction time, a secure code
 * and a list of Datum entries. The no-argument constructor leaves the list as an empty ArrayList,
 * so such a response can be iterated without a null check until something replaces the list.
 * toString prints all seven fields in declaration order on one line.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CarBookingGetBookingResponse implements Serializable {
    public String errorCodeFromPartner;
    public String errorDescFromPartner;
    public String description;
    public String responseCode;
    public String tranDateTime;
    public String secureCode;
    /**
     * This empty default holds only for the no-argument constructor. The full constructor and
     * setData store whatever reference they receive, including null.
     */
    public List<Datum> data = new ArrayList<>();

    public CarBookingGetBookingResponse(
            String errorCodeFromPartner, String errorDescFromPartner,
            String description, String responseCode,
            String tranDateTime, String secureCode, List<Datum> data) {
        this.errorCodeFromPartner = errorCodeFromPartner;
        this.errorDescFromPartner = errorDescFromPartner;
        this.description = description;
        this.responseCode = responseCode;
        this.tranDateTime = tranDateTime;
        this.secureCode = secureCode;
        // Stores the caller's list reference, not a copy, so later changes to that list show up
        // here and through getData.
        this.data = data;
    }

    /**
     * Returns the stored list itself, so adding to the result changes this response.
     */
    public List<Datum> getData() {
        return data;
    }

    public String getDescription() {
        return description;
    }

    public String getErrorCodeFromPartner() {
        return errorCodeFromPartner;
    }

    public String getErrorDescFromPartner() {
        return errorDescFromPartner;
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

    public void setErrorCodeFromPartner(String errorCodeFromPartner) {
        this.errorCodeFromPartner = errorCodeFromPartner;
    }

    public void setErrorDescFromPartner(String errorDescFromPartner) {
        this.errorDescFromPartner = errorDescFromPartner;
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

    public CarBookingGetBookingResponse() {
    }

    @Override
    public String toString() {
        // Each append closes the previous value with a quote and opens the next label, so string
        // fields print quoted, as in responseCode='OK'. A null field prints as 'null'.
        final StringBuilder stringBuilder = new StringBuilder("CarBookingGetBookingResponse{errorCodeFromPartner='");
        stringBuilder.append(errorCodeFromPartner).append('\'').append(", errorDescFromPartner='");
        stringBuilder.append(errorDescFromPartner).append('\'').append(", description='");
        stringBuilder.append(description).append('\'').append(", responseCode='");
        stringBuilder.append(responseCode).append('\'').append(", tranDateTime='");
        stringBuilder.append(tranDateTime).append('\'').append(", secureCode='");
        stringBuilder.append(secureCode).append('\'').append(", data=");
        // data is appended without quotes, using the list's own toString. A null list prints as
        // null.
        return stringBuilder.append(data)
                .append('}')
                .toString();
    }
}
