/*
 * Holds five String fields, an error code, its description, a token-refresh value, a version and
 * data, each behind a plain getter and setter.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline;

public class VientNamAirlineNewConfig {
    public String errorCode;
    public String errorDescription;
    public String tokenRefresh;
    /**
     * version is a String here, while VietNamAirlineConfig and VietNamAirLineConfigData keep it as
     * an int, so comparing across them needs a parse.
     */
    public String version;
    public String data;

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
