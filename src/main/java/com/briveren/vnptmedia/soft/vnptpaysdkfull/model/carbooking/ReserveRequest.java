/*
 * Wraps one reservation call in an envelope. Protocol fields (action, version, partnerId,
 * serviceCode, secureCode and transactionId) sit beside two payloads, a ReserveInput and a
 * TripInput. Values can be set through the all-arguments constructor, the setters or the public
 * fields. Nothing in the class checks that any of them is present.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking;

import java.io.Serializable;

public class ReserveRequest implements Serializable {

    public String action;

    public String version;
    public String partnerId;
    public String serviceCode;
    /**
     * secureCode is stored exactly as given; this class neither computes nor checks it.
     */
    public String secureCode;
    public ReserveInput input;
    /**
     * Both payload references can be set on the same request, and either may be null; the class
     * does not require one over the other.
     */
    public TripInput tripInput;
    public String transactionId;

    public ReserveRequest() {
    }

    /**
     * Stores each argument as given without copying, so the ReserveInput and TripInput objects are
     * shared with the caller and later changes to them show through.
     */
    public ReserveRequest(String action, String version, String partnerId, String serviceCode, String secureCode, ReserveInput input, TripInput tripInput, String transactionId) {
        this.action = action;
        this.version = version;
        this.partnerId = partnerId;
        this.serviceCode = serviceCode;
        this.secureCode = secureCode;
        this.input = input;
        this.tripInput = tripInput;
        this.transactionId = transactionId;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public ReserveInput getInput() {
        return input;
    }

    public void setInput(ReserveInput input) {
        this.input = input;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public TripInput getTripInput() {
        return tripInput;
    }

    public void setTripInput(TripInput tripInput) {
        this.tripInput = tripInput;
    }
}
