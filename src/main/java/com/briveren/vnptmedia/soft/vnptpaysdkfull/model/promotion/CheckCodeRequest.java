/*
 * Carries seven String values for a code check: request id and date, phone number, reference phone
 * number, voucher config id, refresh token and secure code. It is filled either all at once
 * through the full constructor or one field at a time through the setters. No value is parsed or
 * validated.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion;

import java.io.Serializable;

public class CheckCodeRequest implements Serializable{
    public String requestId;
    public String requestDate;
    public String phoneNumber;
    public String referencePhoneNumber;
    public String voucherConfigId;
    public String tokenRefresh;
    public String secureCode;

    /**
     * Leaves every field null, so a caller building the request this way must set each value it
     * needs.
     */
    public CheckCodeRequest() {
    }

    /**
     * All seven parameters are Strings, so passing them in the wrong order still compiles. The
     * order is request id, date, phone, reference phone, voucher config id, refresh token and
     * secure code.
     */
    public CheckCodeRequest(String requestId, String requestDate, String phoneNumber, String referencePhoneNumber, String voucherConfigId, String tokenRefresh, String secureCode) {
        this.requestId = requestId;
        this.requestDate = requestDate;
        this.phoneNumber = phoneNumber;
        this.referencePhoneNumber = referencePhoneNumber;
        this.voucherConfigId = voucherConfigId;
        this.tokenRefresh = tokenRefresh;
        this.secureCode = secureCode;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getReferencePhoneNumber() {
        return referencePhoneNumber;
    }

    /**
     * The date is kept exactly as given; no format is parsed or enforced here.
     */
    public String getRequestDate() {
        return requestDate;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public String getTokenRefresh() {
        return tokenRefresh;
    }

    public String getVoucherConfigId() {
        return voucherConfigId;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setReferencePhoneNumber(String referencePhoneNumber) {
        this.referencePhoneNumber = referencePhoneNumber;
    }

    public void setRequestDate(String requestDate) {
        this.requestDate = requestDate;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setTokenRefresh(String tokenRefresh) {
        this.tokenRefresh = tokenRefresh;
    }

    public void setVoucherConfigId(String voucherConfigId) {
        this.voucherConfigId = voucherConfigId;
    }
}
