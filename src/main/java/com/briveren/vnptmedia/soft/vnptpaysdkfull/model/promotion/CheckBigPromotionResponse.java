/*
 * Holds five String values from a promotion check result: error code, error description, action,
 * content text and refresh token. Each getter returns its field as stored and each setter replaces
 * it. Nothing is checked or derived. With no constructor declared, the default one leaves every
 * field null until it is set.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion;

import java.io.Serializable;

public class CheckBigPromotionResponse implements Serializable{
    public String errorCode;
    public String errorDescription;
    public String action;
    public String contentText;
    public String tokenRefresh;

    public String getAction() {
        return action;
    }

    public String getContentText() {
        return contentText;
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

    public void setAction(String action) {
        this.action = action;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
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
