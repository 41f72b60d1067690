/*
 * Holds a wallet lookup result: error code and description, a temporary user id, a token, an OTP
 * id and a WalletCustom entry. All strings start non-null; walletInfo starts null.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet;

public class ListWalletCustom {
    /**
     * Defaults to "04" rather than empty, so an instance whose error code is never set still
     * reports that code.
     */
    public String errorCode = "04";
    public String errorDescription = "";
    public String userTempId = "";

    public WalletCustom getWalletInfo() {
        return walletInfo;
    }

    public void setWalletInfo(WalletCustom walletInfo) {
        this.walletInfo = walletInfo;
    }

    public WalletCustom walletInfo = null;
    public String token = "";
    public String otpId = "";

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

    public String getOtpId() {
        return otpId;
    }

    public void setOtpId(String otpId) {
        this.otpId = otpId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserTempId() {
        return userTempId;
    }

    /**
     * The parameter named wallet is stored into userTempId.
     */
    public void setUserTempId(String wallet) {
        this.userTempId = wallet;
    }
}
