/*
 * Carries the reply to an add-on-service request: five string result fields plus a Data object,
 * with getters and setters around public fields. It declares no constructor, so a new instance
 * starts with every field null until setters or direct writes fill it.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow;

import java.io.Serializable;

public class GetAddonServiceFlyNowResponse implements Serializable {
    public String responseCode,description,tranDateTime,secureCode,transactionId;
    /**
     * The field name is capitalised, so the setter below can assign it without this., because its
     * parameter data differs in case.
     */
    public DataAddOnServiceFlyNowResponse Data;

    public DataAddOnServiceFlyNowResponse getData() {
        return Data;
    }

    public String getDescription() {
        return description;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public String getTranDateTime() {
        return tranDateTime;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setData(DataAddOnServiceFlyNowResponse data) {
        Data = data;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setTranDateTime(String tranDateTime) {
        this.tranDateTime = tranDateTime;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
