/*
 * Holds the reply to a coupon check: status, description and transaction-time strings, a
 * CheckCouponData payload, and the partner's error code and description. It mirrors the route
 * search response, but it carries a single data object instead of a list and has no errorCode or
 * errorMessage fields. There is no logic beyond constructors and accessors.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking;

import java.io.Serializable;

public class CheckCouponResponse implements Serializable {

    public String secureCode;
    public String responseCode;
    public String description;
    public String tranDateTime;
    /**
     * Null unless set, so callers should check it before reading its info or message.
     */
    public CheckCouponData data;
    public String errorCodeFromPartner;
    public String errorDescFromPartner;

    public CheckCouponResponse(){

    }

    /**
     * Stores the seven values as given, in declaration order, with no validation; nulls are kept
     * as null.
     */
    public CheckCouponResponse(String secureCode, String responseCode
            , String description, String tranDateTime, CheckCouponData data
            , String errorCodeFromPartner, String errorDescFromPartner) {

        this.secureCode = secureCode;
        this.responseCode = responseCode;
        this.description = description;
        this.tranDateTime = tranDateTime;
        this.data = data;
        this.errorCodeFromPartner = errorCodeFromPartner;
        this.errorDescFromPartner = errorDescFromPartner;
    }

    public CheckCouponData getData() {
        return data;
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

    public void setData(CheckCouponData data) {
        this.data = data;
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
