/*
 * Envelope for the add-ticket call. It pairs the caller's action, version, partnerId, serviceCode
 * and a secureCode with the nested AddTicketFilmInput, which Gson writes as an object under
 * "addTicketInput". Every value comes from the constructor or the setters, and this class checks
 * none of them.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddTicketFilmRequest implements Serializable {
    @SerializedName("action")
    @Expose
    public String action;
    @SerializedName("version")
    @Expose
    public String version;
    @SerializedName("partnerId")
    @Expose
    public String partnerId;
    @SerializedName("serviceCode")
    @Expose
    public String serviceCode;
    @SerializedName("addTicketInput")
    @Expose
    public AddTicketFilmInput addTicketInput;
    /**
     * Stored and sent exactly as given. Nothing here derives it from the other fields, so changing
     * those fields after it is set does not update it.
     */
    @SerializedName("secureCode")
    @Expose
    public String secureCode;

    /**
     * Lets Gson create an instance with every field null before it fills in the keys it finds.
     */
    public AddTicketFilmRequest() {
    }

    /**
     * Five String parameters surround the input object, so swapping two of them still compiles.
     * The order is action, version, partnerId, serviceCode, the input, then secureCode.
     */
    public AddTicketFilmRequest(String action, String version, String partnerId,
                                String serviceCode, AddTicketFilmInput addTicketInput, String secureCode) {
        this.action = action;
        this.version = version;
        this.partnerId = partnerId;
        this.serviceCode = serviceCode;
        this.addTicketInput = addTicketInput;
        this.secureCode = secureCode;
    }

    public String getAction() {
        return action;
    }

    public AddTicketFilmInput getAddTicketInput() {
        return addTicketInput;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public String getVersion() {
        return version;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAddTicketInput(AddTicketFilmInput addTicketInput) {
        this.addTicketInput = addTicketInput;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
