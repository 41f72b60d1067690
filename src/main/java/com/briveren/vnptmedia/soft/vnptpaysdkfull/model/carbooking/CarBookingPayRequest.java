/*
 * Carries the fields of a car-booking payment request as strings: action, version, transaction and
 * partner ids, service code, a code, a secure code and additional info. The eight-argument
 * constructor sets them all in one call. The no-argument constructor leaves them null for
 * field-by-field setup. Nothing here computes or checks secureCode, so whatever value is supplied
 * is stored unchanged.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking;

import java.io.Serializable;

public class CarBookingPayRequest implements Serializable {
    public String action;
    public String version;
    public String transactionId;
    public String partnerId;
    public String serviceCode;
    public String code;
    public String secureCode;
    /**
     * additionalInfo is free text, and no structure is enforced on it here.
     */
    public String additionalInfo;

    /**
     * All eight parameters are Strings, so callers must keep this exact order. Swapping, for
     * example, transactionId and partnerId still compiles and stores each value in the other's
     * field.
     */
    public CarBookingPayRequest(String action, String version,
                                String transactionId, String partnerId,
                                String serviceCode, String code, String secureCode,
                                String additionalInfo) {
        this.action = action;
        this.version = version;
        this.transactionId = transactionId;
        this.partnerId = partnerId;
        this.serviceCode = serviceCode;
        this.code = code;
        this.secureCode = secureCode;
        this.additionalInfo = additionalInfo;
    }

    public String getAction() {
        return action;
    }

    public String getAdditionalInfo() {
        return additionalInfo;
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

    public String getTransactionId() {
        return transactionId;
    }

    public String getVersion() {
        return version;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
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

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public CarBookingPayRequest() {
    }
}
