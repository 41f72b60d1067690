/*
 * Wraps a SearchFlightInput in an outer request envelope of strings: action, version, partner id,
 * service code, creation date and a secure code. Fields are filled by the seven-argument
 * constructor or by setters after the empty constructor. The class computes none of them,
 * secureCode included.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow;

import java.io.Serializable;

public class SearchFlyRequest implements Serializable {
    public String action;
    public String version;
    public String partnerId;
    public String serviceCode;
    public String createDate;
    /**
     * The search criteria live in a field named data, while the accessors call it
     * SearchFlightInput; anything that reads fields by name sees data.
     */
    public SearchFlightInput data;
    public String secureCode;

    /**
     * Leaves every field null, including data.
     */
    public SearchFlyRequest(){}

    /**
     * The sixth argument is stored in data; the other arguments follow field order.
     */
    public SearchFlyRequest(String action, String version, String partnerId, String serviceCode, String createDate, SearchFlightInput searchFlightInput, String secureCode) {
        this.action = action;
        this.version = version;
        this.partnerId = partnerId;
        this.serviceCode = serviceCode;
        this.createDate = createDate;
        this.data = searchFlightInput;
        this.secureCode = secureCode;
    }

    public String getAction() {
        return action;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public SearchFlightInput getSearchFlightInput() {
        return data;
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

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setSearchFlightInput(SearchFlightInput searchFlightInput) {
        this.data = searchFlightInput;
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
