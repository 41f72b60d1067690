/*
 * Holds the same request fields as GetCommonRequest except serviceProviderId, and adds a
 * phoneNumber and a walletId. It is a separate class, not a subclass, so the two cannot be swapped
 * where a specific type is expected. Every field is public with a plain getter and setter, and
 * nothing is checked or derived.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan;

import java.io.Serializable;

public class GetCommonRequestNew implements Serializable {
    public String action;
    public String partnerId;
    public String serviceId;
    public String transRequestId;
    public String transDateTime;
    public String version;
    public String dataInput;
    /**
     * secureCode is stored as passed; this class never recomputes it when other fields change
     * through setters.
     */
    public String secureCode;
    public String phoneNumber;
    public String walletId;

    /**
     * The only constructor takes all ten values in field order and stores them unchanged. With ten
     * String parameters, swapping two arguments compiles silently, so callers must follow this
     * order exactly, ending with phoneNumber then walletId. Null may be passed for any of them and
     * is simply stored.
     */
    public GetCommonRequestNew(String action,
                               String partnerId,
                               String serviceId,
                               String transRequestId,
                               String transDateTime,
                               String version,
                               String dataInput,
                               String secureCode,
                               String phoneNumber,
                               String walletId) {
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
