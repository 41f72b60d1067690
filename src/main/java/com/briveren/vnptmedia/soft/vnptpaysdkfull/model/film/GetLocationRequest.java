package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

import java.io.Serializable;

/**
 * Film partner request for the cinema locations (get_location).
 */
public class GetLocationRequest implements Serializable {
    public String action;
    public String version;
    public String partnerId;
    public String serviceCode;
    public String secureCode;

    public GetLocationRequest(String action, String version, String partnerId, String serviceCode, String secureCode) {
        this.action = action;
        this.version = version;
        this.partnerId = partnerId;
        this.serviceCode = serviceCode;
        this.secureCode = secureCode;
    }

    public String getAction() {
        return action;
    }

    public String getVersion() {
        return version;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }
}
