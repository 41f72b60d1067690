/*
 * Holds an error code, an error description and a refresh token for a save point result, set
 * through the three-argument constructor or through the setters.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion;

/**
 * Does not implement Serializable, so Java object serialization of an instance, or of an object
 * holding one, throws NotSerializableException.
 */
public class GameRacingSavePointResult {
    public String errorCode;
    public String errorDescription;
    public String tokenRefresh;

    public GameRacingSavePointResult() {
    }

    public GameRacingSavePointResult(String errorCode, String errorDescription, String tokenRefresh) {
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
        this.tokenRefresh = tokenRefresh;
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
