/*
 * Binds a reply made of an error code, an error description and a refresh token, plus a nested
 * DataConnectBank that carries the OTP id, transaction id and url.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank;

import java.io.Serializable;

public class LinkVPBankResponse implements Serializable {

    /**
     * Stays null until set, for example when a reply carries no data object, so check it before
     * reading otpId or url.
     */
    public DataConnectBank data;
    public String errorCode;
    public String errorDescription;
    public String tokenRefresh;

    public DataConnectBank getData() {
        return data;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getTokenRefresh() {
        return tokenRefresh;
    }

    public void setData(DataConnectBank data) {
        this.data = data;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setTokenRefresh(String tokenRefresh) {
        this.tokenRefresh = tokenRefresh;
    }
}
