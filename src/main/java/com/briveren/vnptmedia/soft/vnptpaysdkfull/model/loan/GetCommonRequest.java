/*
 * Describes a generic outgoing request: an action name, partner and service ids, an optional
 * service provider id, a transaction request id and time, a version, a dataInput payload string
 * and a secureCode. Both constructors fill the fields directly, and the public fields can be
 * changed later through setters or by direct assignment. There is no no-argument constructor, so
 * every instance must be built through one of the two.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan;

import java.io.Serializable;

public class GetCommonRequest implements Serializable {

    public String action;
    public String partnerId;
    public String serviceId;
    public String serviceProviderId;
    public String transRequestId;
    public String transDateTime;
    public String version;
    /**
     * dataInput and secureCode are opaque strings here. Nothing in this class builds, encodes or
     * checks them against each other.
     */
    public String dataInput;
    public String secureCode;


    /**
     * This eight-argument form leaves serviceProviderId null.
     */
    public GetCommonRequest(String action, String partnerId, String serviceId, String transRequestId, String transDateTime, String version, String dataInput, String secureCode) {
        this.action = action;
        this.partnerId = partnerId;
        this.serviceId = serviceId;
        this.transRequestId = transRequestId;
        this.transDateTime = transDateTime;
        this.version = version;
        this.dataInput = dataInput;
        this.secureCode = secureCode;
    }

    /**
     * This nine-argument form takes serviceProviderId between serviceId and transRequestId.
     * Because every parameter is a String, passing arguments in the eight-argument order still
     * compiles but shifts each later value into the wrong field; for example, the transRequestId
     * value would land in serviceProviderId.
     */
    public GetCommonRequest(String action, String partnerId, String serviceId, String serviceProviderId, String transRequestId, String transDateTime, String version, String dataInput, String secureCode) {
        this.action = action;
        this.partnerId = partnerId;
        this.serviceId = serviceId;
        this.serviceProviderId = serviceProviderId;
        this.transRequestId = transRequestId;
        this.transDateTime = transDateTime;
        this.version = version;
        this.dataInput = dataInput;
        this.secureCode = secureCode;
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

    public void setAction(String action) {
        this.action = action;
    }

    public void setDataInput(String dataInput) {
        this.dataInput = dataInput;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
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
}
