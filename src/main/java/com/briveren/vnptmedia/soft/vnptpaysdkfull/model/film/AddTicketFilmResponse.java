/*
 * Reply to an add-ticket call as Gson reads it. It holds a top-level errorCode, errorDescription
 * and secureCode, plus a nested chain: AddTicketResponse, then AddTicketResult, which carries the
 * user session id and the seat data. Reaching the session id takes
 * getAddTicketResponse().getResult().getUserSessionId(), and each step can be null when its key
 * was missing.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddTicketFilmResponse implements Serializable {
    /**
     * Kept as a String, not a number, so comparisons must use string equality.
     */
    @SerializedName("errorCode")
    @Expose
    public String errorCode;
    @SerializedName("errorDescription")
    @Expose
    public String errorDescription;
    @SerializedName("secureCode")
    @Expose
    public String secureCode;
    @SerializedName("addTicketResponse")
    @Expose
    public AddTicketResponse addTicketResponse;

    /**
     * Lets Gson build an empty instance before it fills the fields it finds.
     */
    public AddTicketFilmResponse() {
    }

    public AddTicketFilmResponse(String errorCode, String errorDescription,
                                 String secureCode, AddTicketResponse addTicketResponse) {
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
        this.secureCode = secureCode;
        this.addTicketResponse = addTicketResponse;
    }

    public AddTicketResponse getAddTicketResponse() {
        return addTicketResponse;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public void setAddTicketResponse(AddTicketResponse addTicketResponse) {
        this.addTicketResponse = addTicketResponse;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }
}
