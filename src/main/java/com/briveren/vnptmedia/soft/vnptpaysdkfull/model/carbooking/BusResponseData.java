/*
 * Carries a bus-service reply: a response code and description, the partner's own error code and
 * text, a transaction time, a secure code, a raw responseData string and a parsed DataResponse
 * object. The class has only setters and no explicit constructor, so every field starts null and
 * is filled by setters or by writing the public fields.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking;

import java.io.Serializable;

public class BusResponseData implements Serializable {
    public String responseCode;
    public String errorCodeFromPartner;
    public String description;
    public String errorDescFromPartner;
    public String tranDateTime;
    public String secureCode;
    /**
     * The responseData string and the data object further down are independent fields, so setting
     * one leaves the other unchanged.
     */
    public String responseData;

    public String getResponseData() {
        return responseData;
    }

    public void setResponseData(String responseData) {
        this.responseData = responseData;
    }

    /**
     * This is an ordinary field even though it sits after the responseData accessors. It is null
     * until setData or a direct write fills it.
     */
    public DataResponse data;


    public DataResponse getData() {
        return data;
    }

    public void setData(DataResponse data) {
        this.data = data;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getErrorCodeFromPartner() {
        return errorCodeFromPartner;
    }

    public void setErrorCodeFromPartner(String errorCodeFromPartner) {
        this.errorCodeFromPartner = errorCodeFromPartner;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getErrorDescFromPartner() {
        return errorDescFromPartner;
    }

    public void setErrorDescFromPartner(String errorDescFromPartner) {
        this.errorDescFromPartner = errorDescFromPartner;
    }

    public String getTranDateTime() {
        return tranDateTime;
    }

    public void setTranDateTime(String tranDateTime) {
        this.tranDateTime = tranDateTime;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

}
