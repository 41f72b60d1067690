/*
 * Carries the outcome of a city listing: a response code and description, a transaction time
 * string, a list of City objects, a secure code, and the partner's own error code and text. With
 * no annotations, the keys are the field names. The no-argument constructor serves deserializers;
 * the other builds a reply directly.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking;

import java.io.Serializable;
import java.util.List;

public class GetCitiesResponse implements Serializable {

    public String responseCode;
    public String description;
    public String tranDateTime;
    /**
     * Left null unless set; nothing here replaces it with an empty list.
     */
    public List<City> cities;


    /**
     * Not taken by the constructor; stays null until setErrorCodeFromPartner or a deserializer
     * fills it, as does errorDescFromPartner.
     */
    public String errorCodeFromPartner;
    public String errorDescFromPartner;
    public String secureCode;

    public GetCitiesResponse() {
    }

    /**
     * secureCode is the first parameter here though it is the last field declared, and the list
     * comes last.
     */
    public GetCitiesResponse(
            String secureCode,
            String responseCode,
            String description,
            String tranDateTime,
            List<City> cities
    ) {
        this.responseCode = responseCode;
        this.description = description;
        this.tranDateTime = tranDateTime;
        this.cities = cities;
        this.secureCode = secureCode;
    }

    public List<City> getCities() {
        return cities;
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

    public void setCities(List<City> cities) {
        this.cities = cities;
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
}
