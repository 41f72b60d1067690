/*
 * Plain data holder for a VnTrip redirect-URL request. It has eight string fields that callers
 * fill through the all-arguments constructor or the setters, and read back through the getters or
 * the public fields. Nothing is validated, defaulted or derived, so a field stays null until it is
 * set and an empty string stays empty. The class has no Gson annotations and is not Serializable.
 * If Gson turns it into JSON, the keys are the Java field names exactly as written, and a Gson
 * built to require @Expose would emit no fields at all.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vntrip;

public class VnTripGetUrlRedirectRequest {

    /**
     * The fields are public as well as having accessors, so code can bypass the setters; neither
     * path checks anything.
     */
    public String action;
    public String version;
    public String partnerId;
    public String serviceCode;
    public String userId;
    public String email;
    public String phoneNumber;
    /**
     * Stored verbatim; nothing in this class computes or checks it from the other fields.
     */
    public String secureCode;

    public VnTripGetUrlRedirectRequest() {
    }

    /**
     * All eight parameters are Strings taken in field order, so swapping two arguments, such as
     * email and phoneNumber, compiles without error and silently fills the wrong fields.
     */
    public VnTripGetUrlRedirectRequest(String action, String version, String partnerId, String serviceCode, String userId, String email, String phoneNumber, String secureCode) {
        this.action = action;
        this.version = version;
        this.partnerId = partnerId;
        this.serviceCode = serviceCode;
        this.userId = userId;
        this.email = email;
        this.phoneNumber = phoneNumber;
        this.secureCode = secureCode;
    }

    public String getAction() {
        return action;
    }

    public String getEmail() {
        return email;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public String getUserId() {
        return userId;
    }

    public String getVersion() {
        return version;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVersion(String version) {
        this.version = version;
    }
    
}
