/*
 * Holds the reply to an OTP validation: error code and description, the WalletInfor payload and a
 * refresh token, as public fields with plain accessors.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.login;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletInfor;

import java.io.Serializable;

public class ValidOtpResponse implements Serializable {

    public String errorCode;
    public String errorDescription;
    /**
     * Null until setData is called, so readers must check it before use.
     */
    public WalletInfor data = null;
    public String tokenRefresh;

    public ValidOtpResponse() {

    }

    public WalletInfor getData() {
        return data;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    /**
     * Named for refreshToken, but reads the tokenRefresh field, and setRefreshToken writes that
     * same field.
     */
    public String getRefreshToken() {
        return tokenRefresh;
    }

    public void setData(WalletInfor data) {
        this.data = data;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setRefreshToken(String tokenRefresh) {
        this.tokenRefresh = tokenRefresh;
    }
}
