/*
 * Carries the credentials and OTP pair for a linking request: phone number, password, OTP id and
 * value, and a partner reference id. It also carries the common request id, date and secure code.
 * Fields are public and stored as given, and getters and setters read and replace one field at a
 * time.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.lanriTia;

import java.io.Serializable;

public class LanriTiaRequest implements Serializable {
    public String requestId;
    public String requestDate;
    public String secureCode;
    public String phoneNumber;
    /**
     * The password is held as a plain String in a public field and is included when the object is
     * serialized.
     */
    public String password;
    /**
     * otpId is a String here, matching LanriTiaData but not CheckPhoneData, where it is a long.
     * Converting between them needs an explicit parse or toString.
     */
    public String otpId;
    public String otpValue;
    public String partnerReferenceId;

    /**
     * The phone number and credentials come first and the request id, date and secure code come
     * last, the reverse of the field declaration order. All eight are Strings, so swapped
     * arguments compile.
     */
    public LanriTiaRequest(String phoneNumber, String password, String otpId, String otpValue, String partnerReferenceId, String requestId, String requestDate, String secureCode) {
        this.phoneNumber = phoneNumber;
        this.password = password;
        this.otpId = otpId;
        this.otpValue = otpValue;
        this.partnerReferenceId = partnerReferenceId;
        this.requestId = requestId;
        this.requestDate = requestDate;
        this.secureCode = secureCode;
    }

    public String getOtpId() {
        return otpId;
    }

    public String getOtpValue() {
        return otpValue;
    }

    public String getPartnerReferenceId() {
        return partnerReferenceId;
    }

    public String getPassword() {
        return password;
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

    public void setOtpId(String otpId) {
        this.otpId = otpId;
    }

    public void setOtpValue(String otpValue) {
        this.otpValue = otpValue;
    }

    public void setPartnerReferenceId(String partnerReferenceId) {
        this.partnerReferenceId = partnerReferenceId;
    }

    public void setPassword(String password) {
        this.password = password;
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
