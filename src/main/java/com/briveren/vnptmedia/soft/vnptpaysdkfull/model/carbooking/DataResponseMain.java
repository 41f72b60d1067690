/*
 * Carries a response payload kept as one string together with its transaction id; with no mapping
 * annotations, serializers key both by their field names.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking;

import java.io.Serializable;

public class DataResponseMain implements Serializable {
    public String responseData;

    public String transactionId;

    public String getResponseData() {
        return responseData;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setResponseData(String responseData) {
        this.responseData = responseData;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
