/*
 * Holds an error code and description, a refresh token and a nested Data with the voucher lists,
 * each read through its getter and replaced through its setter. No constructor is declared, so
 * every field, data included, starts null.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion;

import java.io.Serializable;

public class ListVoucherResponse implements Serializable{
    public String errorCode;
    public String errorDescription;
    public String tokenRefresh;
    public Data data;

    public Data getData() {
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

    public void setData(Data data) {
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
