/*
 * Request body carrying a phone number, request date, request id and secure code, filled either by
 * the four-argument constructor or field by field after the empty constructor.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model;

public class CheckKycStatusRequest {
    public String phoneNumber;
    public String requestDate;
    public String requestId;
    public String secureCode;

    public CheckKycStatusRequest() {
    }

    /**
     * The phone argument lands in phoneNumber; the other arguments map to the fields of the same
     * name, in declaration order.
     */
    public CheckKycStatusRequest(String phone, String requestDate, String requestId, String secureCode) {
        this.phoneNumber = phone;
        this.requestDate = requestDate;
        this.requestId = requestId;
        this.secureCode = secureCode;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getRequestDate() {
        return requestDate;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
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
}
