package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vntaxi;

import java.io.Serializable;

/**
 * Body of common/getUrl (VNTaxiServiceCommon.getUriRedirect): asks the server for the partner's
 * redirect URL; secureCode is filled in by getUriRedirect.
 */
public class UrlRequest implements Serializable {
    public String serviceCode;
    public String serviceProviderCode;
    public String phoneNumber;
    public String email;
    public String secureCode;

    public String getServiceCode() {
        return serviceCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public String getServiceProviderCode() {
        return serviceProviderCode;
    }

    public void setServiceProviderCode(String serviceProviderCode) {
        this.serviceProviderCode = serviceProviderCode;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }
}
