/*
 * Request body of five strings with no mapping annotations, so the JSON keys are the field names
 * action, version, partnerId, serviceCode and secureCode. It can be filled through the full
 * constructor, or built empty for a deserializer and then set field by field.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking;

import java.io.Serializable;

public class GetCitiesRequest implements Serializable {

    public String secureCode;
    public String action;
    public String version;
    public String partnerId;
    public String serviceCode;

    public GetCitiesRequest() {
    }

    /**
     * Argument order differs from field order: secureCode comes last here though it is declared
     * first, and because all five are Strings a mix-up compiles.
     */
    public GetCitiesRequest(String action,String version, String partnerId, String serviceCode, String secureCode) {
        this.action = action;
        this.version = version;
        this.partnerId = partnerId;
        this.serviceCode = serviceCode;
        this.secureCode = secureCode;
    }

    public String getAction() {
        return action;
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
