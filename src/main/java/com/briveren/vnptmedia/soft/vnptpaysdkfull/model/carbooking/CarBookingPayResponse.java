/*
 * Holds the reply to a payment request: response code and description, partner error code and
 * text, transaction time, secure code and a PayObject payload. The class has no explicit
 * constructor, so every field, including data, is null until set. Code reading getData() must
 * allow for null.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking;

import java.io.Serializable;

public class CarBookingPayResponse implements Serializable {
    public String description;
    /**
     * data is the only field that is not a String, and its contents are whatever PayObject holds.
     */
    public PayObject data;
    public String responseCode;
    public String errorCodeFromPartner;
    public String tranDateTime;
    public String secureCode;
    /**
     * The partner's error code and text are kept apart from responseCode and description, so one
     * reply can carry both the service's own status and the partner's.
     */
    public String errorDescFromPartner;

    public String getDescription() {
        return description;
    }

    public PayObject getData() {
        return data;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getErrorCodeFromPartner() {
        return errorCodeFromPartner;
    }

    public String getTranDateTime() {
        return tranDateTime;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public String getErrorDescFromPartner() {
        return errorDescFromPartner;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setData(PayObject data) {
        this.data = data;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setErrorCodeFromPartner(String errorCodeFromPartner) {
        this.errorCodeFromPartner = errorCodeFromPartner;
    }

    public void setTranDateTime(String tranDateTime) {
        this.tranDateTime = tranDateTime;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setErrorDescFromPartner(String errorDescFromPartner) {
        this.errorDescFromPartner = errorDescFromPartner;
    }
}
