/*
 * Carries the inputs of a coupon check (action, version, partner and service codes, the trip code,
 * the coupon code and a secure code) as plain Serializable fields with accessors. Unlike the route
 * search request, it is not Parcelable, so it cannot be put into a Parcel directly.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking;

import java.io.Serializable;

public class CheckCouponRequest implements Serializable {

    public String action;
    public String version;
    public String partnerId;
    public String serviceCode;
    public String tripCode;
    public String code;
    public String secureCode;

    public CheckCouponRequest(){

    }

    /**
     * Parameter order is action, version, partnerId, serviceCode, tripCode, code, secureCode.
     * Because all seven are Strings, swapping two at a call site compiles without error and
     * silently sends the wrong values.
     */
    public CheckCouponRequest(String action, String version, String partnerId
            , String serviceCode, String tripCode, String code, String secureCode) {

        this.action = action;
        this.version = version;
        this.partnerId = partnerId;
        this.serviceCode = serviceCode;
        this.tripCode = tripCode;
        this.code = code;
        this.secureCode = secureCode;
    }

    public String getAction() {
        return action;
    }

    public String getCode() {
        return code;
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

    public String getTripCode() {
        return tripCode;
    }

    public String getVersion() {
        return version;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setCode(String code) {
        this.code = code;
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

    public void setTripCode(String tripCode) {
        this.tripCode = tripCode;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
