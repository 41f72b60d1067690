/*
 * Envelope for a confirm-order call. It holds action, version, partnerId, serviceCode, an
 * additionalInfo text and a secureCode around the nested ConfirmOrderFilmInputRequest, which Gson
 * writes as an object under "confirmOrderInput". Its shape matches AddTicketFilmRequest apart from
 * additionalInfo and the type of the nested input. No value is checked or derived here; each is
 * sent as set.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConfirmOrderFilmRequest implements Serializable {
    @SerializedName("action")
    @Expose
    public String action;
    @SerializedName("version")
    @Expose
    public String version;
    /**
     * Declared third but passed last to the constructor.
     */
    @SerializedName("additionalInfo")
    @Expose
    public String additionalInfo;

    @SerializedName("partnerId")
    @Expose
    public String partnerId;
    @SerializedName("serviceCode")
    @Expose
    public String serviceCode;
    @SerializedName("confirmOrderInput")
    @Expose
    public ConfirmOrderFilmInputRequest confirmOrderInput;
    @SerializedName("secureCode")
    @Expose
    public String secureCode;

    /**
     * Lets Gson create an empty instance. Under Gson's default settings, fields left null are
     * omitted from the written JSON.
     */
    public ConfirmOrderFilmRequest() {
    }

    /**
     * Six String parameters surround the input object, so a swapped pair compiles silently. The
     * order is action, version, partnerId, serviceCode, the input, secureCode, then
     * additionalInfo.
     */
    public ConfirmOrderFilmRequest(String action, String version, String partnerId, String serviceCode,
                                   ConfirmOrderFilmInputRequest confirmOrderInput, String secureCode, String additionalInfo) {
        this.action = action;
        this.version = version;
        this.additionalInfo = additionalInfo;
        this.partnerId = partnerId;
        this.serviceCode = serviceCode;
        this.confirmOrderInput = confirmOrderInput;
        this.secureCode = secureCode;
    }

    public String getAction() {
        return action;
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public ConfirmOrderFilmInputRequest getConfirmOrderInput() {
        return confirmOrderInput;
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

    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public void setConfirmOrderInput(ConfirmOrderFilmInputRequest confirmOrderInput) {
        this.confirmOrderInput = confirmOrderInput;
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
