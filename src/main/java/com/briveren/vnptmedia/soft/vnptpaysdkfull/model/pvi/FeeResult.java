/*
 * Carries an error code and description, an integer fee value and a refresh token, each readable
 * and writable directly or through its getter and setter.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.pvi;

/**
 * Unlike the other models here it does not implement Serializable, so Java serialization of an
 * instance fails.
 */
public class FeeResult {
    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public int getFeeValue() {
        return feeValue;
    }

    public void setFeeValue(int feeValue) {
        this.feeValue = feeValue;
    }

    public String getTokenRefresh() {
        return tokenRefresh;
    }

    public void setTokenRefresh(String tokenRefresh) {
        this.tokenRefresh = tokenRefresh;
    }


    public String errorCode;
    public String errorDescription;
    /**
     * A primitive int, so it reads 0 when never set, the same as an explicit zero fee.
     */
    public int feeValue;
    public String tokenRefresh;
}
