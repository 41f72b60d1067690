/*
 * Request body of six strings: the shared action, version, partnerId, serviceCode and secureCode
 * fields plus a city id. With no annotations, the JSON keys are the field names; the empty
 * constructor serves deserializers and setters.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking;

import java.io.Serializable;

public class GetDistrictsRequest implements Serializable {

    public String secureCode;
    public String action;
    public String version;
    public String partnerId;
    public String serviceCode;
    /**
     * Held as a String, so an int id such as From.getCityId returns must be converted by the
     * caller, for example 12 becomes "12".
     */
    public String cityId;

    public GetDistrictsRequest() {
    }

    /**
     * Keep this order: cityId sits between serviceCode and secureCode, and a String in the wrong
     * slot still compiles.
     */
    public GetDistrictsRequest(String action,String version, String partnerId, String serviceCode,String cityId, String secureCode) {
        this.action = action;
        this.version = version;
        this.partnerId = partnerId;
        this.serviceCode = serviceCode;
        this.cityId = cityId;
        this.secureCode = secureCode;
    }

    public String getAction() {
        return action;
    }

    public String getCityId() {
        return cityId;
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

    public void setCityId(String cityId) {
        this.cityId = cityId;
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
