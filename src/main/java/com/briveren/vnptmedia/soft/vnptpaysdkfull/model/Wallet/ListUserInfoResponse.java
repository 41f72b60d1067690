/*
 * Wraps a user-list reply: the DataShortUserInfo payload plus an error code and description. Both
 * error strings start empty rather than null, while data stays null until it is set.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet;

public class ListUserInfoResponse  {
    public DataShortUserInfo data;
    public String errorCode = "";
    public String errorDescription = "";

    public DataShortUserInfo getData() {
        return data;
    }

    public void setData(DataShortUserInfo data) {
        this.data = data;
    }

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
}
