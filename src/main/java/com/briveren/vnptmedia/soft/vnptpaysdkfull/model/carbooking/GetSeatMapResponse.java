/*
 * Carries a reply holding a Data object, response code, description, transaction time, secure
 * code, and the partner's error code and text. Only the empty constructor exists, so the object is
 * filled by setters or by a deserializer that uses the field names as keys.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking;

import java.io.Serializable;

public class GetSeatMapResponse implements Serializable {

    /**
     * Starts as a fresh Data, so getData is non-null on a new instance and a payload with no data
     * key keeps it; setData(null) or an explicit null in the payload can clear it.
     */
    public Data data = new Data();
    public String responseCode;
    public String description;
    public String tranDateTime;
    public String errorCodeFromPartner;
    public String errorDescFromPartner;
    public String secureCode;

    public GetSeatMapResponse() {
    }

    public Data getData() {
        return data;
    }

    public String getDescription() {
        return description;
    }

    public String getErrorCodeFromPartner() {
        return errorCodeFromPartner;
    }

    public String getErrorDescFromPartner() {
        return errorDescFromPartner;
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

    public void setData(Data data) {
        this.data = data;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setErrorCodeFromPartner(String errorCodeFromPartner) {
        this.errorCodeFromPartner = errorCodeFromPartner;
    }

    public void setErrorDescFromPartner(String errorDescFromPartner) {
        this.errorDescFromPartner = errorDescFromPartner;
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
}
