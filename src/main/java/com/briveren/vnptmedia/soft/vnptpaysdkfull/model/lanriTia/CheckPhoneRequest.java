/*
 * Carries a phone-number check request: the phone number plus the request id, date and secure code
 * that the other requests in this package also carry.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.lanriTia;

import java.io.Serializable;

public class CheckPhoneRequest  implements Serializable {
    public String requestId;
    public String requestDate;
    public String secureCode;
    public String phoneNumber;

    /**
     * Leaves all four fields null, so each one must be set through the setters or the public
     * fields before use.
     */
    public CheckPhoneRequest() {
    }

    /**
     * Argument order is requestId, requestDate, secureCode, phoneNumber. All four are Strings, so
     * a swap is not caught at compile time.
     */
    public CheckPhoneRequest(String requestId, String requestDate, String secureCode, String phoneNumber) {
        this.requestId = requestId;
        this.requestDate = requestDate;
        this.secureCode = secureCode;
        this.phoneNumber = phoneNumber;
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
