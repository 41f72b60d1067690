/*
 * Receives a reply that carries an error code, an error description, a refresh token and a version
 * beside a data field.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank;

import java.io.Serializable;

public class ConfigBankResponseNew implements Serializable {

    /**
     * Typed as a String rather than an object, so any structure inside it reaches the caller as
     * raw text that must be parsed separately; LinkVPBankResponse has the same error and token
     * fields but types data as DataConnectBank.
     */
    public String data;
    public String errorCode;
    public String errorDescription;
    public String tokenRefresh;
    public String version;

    public String getData() {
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

    public String getVersion() {
        return version;
    }

    public void setData(String data) {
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

    public void setVersion(String version) {
        this.version = version;
    }
}
