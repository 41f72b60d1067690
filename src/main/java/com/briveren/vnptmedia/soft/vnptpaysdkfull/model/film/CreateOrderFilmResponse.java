/*
 * Receives the server's reply to a film order. Gson fills the error fields, secureCode,
 * transactionId and a nested CreateFilmResponse from the matching JSON keys, and can build the
 * object through the no-arg constructor. Callers read the result through the getters after
 * parsing.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response for create order for film
 */
public class CreateOrderFilmResponse implements Serializable {
    /**
     * The four-argument constructor never assigns this field, so it stays null unless the JSON
     * carries transactionId or setTransactionId is called.
     */
    @Expose
    @SerializedName("transactionId")
    public String transactionId;
    /**
     * Held as a String rather than a number; a reply without errorCode leaves it null, so callers
     * must handle null before comparing it.
     */
    @Expose
    @SerializedName("errorCode")
    public String errorCode;
    @Expose
    @SerializedName("errorDescription")
    public String errorDescription;
    @Expose
    @SerializedName("secureCode")
    public String secureCode;
    @Expose
    @SerializedName("createOrderResponse")
    public CreateFilmResponse createOrderResponse;

    /**
     * @param createOrderResponse  : result of order
     */
    public CreateOrderFilmResponse(String errorCode, String errorDescription, String secureCode, CreateFilmResponse createOrderResponse) {
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
        this.secureCode = secureCode;
        this.createOrderResponse = createOrderResponse;
    }

    /**
     * Lets Gson create an empty instance and fill only the keys present in the JSON, leaving the
     * others null.
     */
    public CreateOrderFilmResponse() {
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public CreateFilmResponse getCreateOrderResponse() {
        return createOrderResponse;
    }

    public void setCreateOrderResponse(CreateFilmResponse createOrderResponse) {
        this.createOrderResponse = createOrderResponse;
    }
}
