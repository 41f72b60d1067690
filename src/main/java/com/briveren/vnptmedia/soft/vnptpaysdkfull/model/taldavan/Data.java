package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.taldavan;

import java.io.Serializable;

/**
 * Payload of TaldaVanInfoResponse. It carries its own errorCode apart from the envelope's, plus
 * the details in info, which is null until assigned. Dates are plain strings and are not parsed
 * here.
 */
public class Data implements Serializable {

    public String errorCode;
    public Info info;
    public String secureCode;
    public String transactionId;
    public String createDate;
    public String lastUpdate;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public Info getInfo() {
        return info;
    }

    public void setInfo(Info info) {
        this.info = info;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }
}
