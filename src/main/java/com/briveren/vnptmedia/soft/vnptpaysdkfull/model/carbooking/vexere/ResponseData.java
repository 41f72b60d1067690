/*
 * Holds a transaction response as eight string fields with plain getters and setters, so every
 * value, including the date-time and codes, stays text that callers must parse themselves.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.vexere;

import java.io.Serializable;

public class ResponseData implements Serializable {
    /**
     * The mix of upper-case and camel-case names is kept as written, because any mapper that
     * matches by field name needs these exact spellings, case included.
     */
    public String DESCRIPTION;
    public String RESPONSE_CODE;
    public String TRANS_DATE_TIME;
    public String TRANS_REQUEST_ID;
    public String SECURE_CODE;
    public String transactionId;
    /**
     * OPTIONS and responseData are plain strings, so any structured content inside them is left
     * for callers to decode.
     */
    public String OPTIONS;
    public String responseData;

    /**
     * Each accessor here reads or writes one field with no checks, so nulls and empty strings pass
     * through unchanged.
     */
    public String getDESCRIPTION() {
        return DESCRIPTION;
    }

    public String getOPTIONS() {
        return OPTIONS;
    }

    public String getRESPONSE_CODE() {
        return RESPONSE_CODE;
    }

    public String getResponseData() {
        return responseData;
    }

    public String getSECURE_CODE() {
        return SECURE_CODE;
    }

    public String getTRANS_DATE_TIME() {
        return TRANS_DATE_TIME;
    }

    public String getTRANS_REQUEST_ID() {
        return TRANS_REQUEST_ID;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setDESCRIPTION(String DESCRIPTION) {
        this.DESCRIPTION = DESCRIPTION;
    }

    public void setOPTIONS(String OPTIONS) {
        this.OPTIONS = OPTIONS;
    }

    public void setRESPONSE_CODE(String RESPONSE_CODE) {
        this.RESPONSE_CODE = RESPONSE_CODE;
    }

    public void setResponseData(String responseData) {
        this.responseData = responseData;
    }

    public void setSECURE_CODE(String SECURE_CODE) {
        this.SECURE_CODE = SECURE_CODE;
    }

    public void setTRANS_DATE_TIME(String TRANS_DATE_TIME) {
        this.TRANS_DATE_TIME = TRANS_DATE_TIME;
    }

    public void setTRANS_REQUEST_ID(String TRANS_REQUEST_ID) {
        this.TRANS_REQUEST_ID = TRANS_REQUEST_ID;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
