/*
 * Holds one booking-status query as eight strings: action, version, transaction id, partner id,
 * service code, hold id, create date and secure code. An instance is built either all at once
 * through the constructor or field by field through setters or the public fields. Nothing is
 * checked or derived along the way.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow;

import java.io.Serializable;

public class GetBookingStatusRequest implements Serializable {
    public String action,version,transactionId,partnerId,serviceCode,holdId,createDate,secureCode;
    /**
     * Leaves all eight fields null.
     */
    public GetBookingStatusRequest() {
    }

    /**
     * The parameters follow the field declaration order exactly, so a positional call maps one to
     * one; for example, the sixth argument is holdId and the eighth is secureCode.
     */
    public GetBookingStatusRequest(String action, String version, String transactionId, String partnerId, String serviceCode, String holdId, String createDate, String secureCode) {
        this.action = action;
        this.version = version;
        this.transactionId = transactionId;
        this.partnerId = partnerId;
        this.serviceCode = serviceCode;
        this.holdId = holdId;
        this.createDate = createDate;
        this.secureCode = secureCode;
    }

    public String getAction() {
        return action;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getHoldId() {
        return holdId;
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

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setHoldId(String holdId) {
        this.holdId = holdId;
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
}
