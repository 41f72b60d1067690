/*
 * Reply to a confirm-order call as Gson reads it. It holds two error pairs,
 * errorCode/errorDescription and errorCodePartner/errorDescriptionPartner, plus a transactionId
 * and a secureCode. It also nests ConfirmOrderFilmResponse, whose result is a
 * ConfirmOrderFilmResult with the invoice, ticket and payment codes. The two error pairs come from
 * separate keys and nothing here combines them, so code reading the reply has to check both.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConfirmOrderFilmInputResponse implements Serializable {
    /**
     * The four-argument constructor does not set this field. It is filled only from JSON or
     * through setErrorCodePartner and stays null otherwise; errorDescriptionPartner and
     * transactionId behave the same way.
     */
    @SerializedName("errorCodePartner")
    @Expose
    public String errorCodePartner;
    @SerializedName("errorDescriptionPartner")
    @Expose
    public String errorDescriptionPartner;
    @SerializedName("transactionId")
    @Expose
    public String transactionId;

    @SerializedName("errorCode")
    @Expose
    public String errorCode;
    @SerializedName("errorDescription")
    @Expose
    public String errorDescription;
    @SerializedName("secureCode")
    @Expose
    public String secureCode;
    /**
     * Reaching the ticket data takes getConfirmOrderResponse().getResult(), and either step
     * returns null when its key was missing.
     */
    @SerializedName("confirmOrderResponse")
    @Expose
    public ConfirmOrderFilmResponse confirmOrderResponse;

    public ConfirmOrderFilmInputResponse() {
    }

    /**
     * Leaves errorCodePartner, errorDescriptionPartner and transactionId null.
     */
    public ConfirmOrderFilmInputResponse(String errorCode, String errorDescription,
                                         String secureCode, ConfirmOrderFilmResponse confirmOrderResponse) {
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
        this.secureCode = secureCode;
        this.confirmOrderResponse = confirmOrderResponse;
    }

    public ConfirmOrderFilmResponse getConfirmOrderResponse() {
        return confirmOrderResponse;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorCodePartner() {
        return errorCodePartner;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getErrorDescriptionPartner() {
        return errorDescriptionPartner;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setConfirmOrderResponse(ConfirmOrderFilmResponse confirmOrderResponse) {
        this.confirmOrderResponse = confirmOrderResponse;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorCodePartner(String errorCodePartner) {
        this.errorCodePartner = errorCodePartner;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setErrorDescriptionPartner(String errorDescriptionPartner) {
        this.errorDescriptionPartner = errorDescriptionPartner;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
