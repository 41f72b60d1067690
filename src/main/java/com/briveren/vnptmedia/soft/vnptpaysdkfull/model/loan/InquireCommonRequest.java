/*
 * Carries the arguments of a common inquiry call as eleven public String fields, all set at once
 * through one positional constructor and afterwards readable or replaceable one by one through
 * getters and setters. Nothing here formats, validates or signs a value: the date-time, the opaque
 * dataInput and the secureCode are stored exactly as the caller passes them. Because only this
 * constructor is declared, Java supplies no no-argument constructor, so code elsewhere must build
 * the object through it.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan;

import java.io.Serializable;

public class InquireCommonRequest implements Serializable {
    public String action;
    public String partnerId;
    public String serviceId;
    public String transRequestId;
    /**
     * Kept as a String, so any date-time format the receiving side expects has to be produced by
     * the caller; no parsing or range check happens here.
     */
    public String transDateTime;
    public String version;
    /**
     * Stored verbatim; this class neither builds nor inspects the payload, so its inner structure
     * is entirely the caller's responsibility.
     */
    public String dataInput;
    /**
     * Held alongside the other fields but never computed from them here, so if the caller derives
     * it from other values, it must be recomputed after any setter changes one of them.
     */
    public String secureCode;
    public String phoneNumber;
    public String walletId;
    public String serviceProviderId;

    /**
     * Every parameter is a String and they are assigned purely by position, so swapping two
     * arguments at a call site compiles cleanly and silently stores values in the wrong fields;
     * keep call sites in the exact order action, partnerId, serviceId, transRequestId,
     * transDateTime, version, dataInput, secureCode, phoneNumber, walletId, serviceProviderId.
     */
    public InquireCommonRequest(String action, String partnerId, String serviceId, String transRequestId, String transDateTime, String version, String dataInput, String secureCode, String phoneNumber, String walletId, String serviceProviderId) {
        this.action = action;
        this.partnerId = partnerId;
        this.serviceId = serviceId;
        this.transRequestId = transRequestId;
        this.transDateTime = transDateTime;
        this.version = version;
        this.dataInput = dataInput;
        this.secureCode = secureCode;
        this.phoneNumber = phoneNumber;
        this.walletId = walletId;
        this.serviceProviderId = serviceProviderId;
    }

    public String getAction() {
        return action;
    }

    public String getDataInput() {
        return dataInput;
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

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceProviderId() {
        return serviceProviderId;
    }

    public String getTransDateTime() {
        return transDateTime;
    }

    public String getTransRequestId() {
        return transRequestId;
    }

    public String getVersion() {
        return version;
    }

    public String getWalletId() {
        return walletId;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setDataInput(String dataInput) {
        this.dataInput = dataInput;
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

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setServiceProviderId(String serviceProviderId) {
        this.serviceProviderId = serviceProviderId;
    }

    public void setTransDateTime(String transDateTime) {
        this.transDateTime = transDateTime;
    }

    public void setTransRequestId(String transRequestId) {
        this.transRequestId = transRequestId;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setWalletId(String walletId) {
        this.walletId = walletId;
    }
}
