package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay;

import java.io.Serializable;

/**
 * Reply of the auto-pay server: errorCode "00" on success ("35" already registered; 111, 112, 102
 * and 900 end the session), errorDescription the message to show.
 */
public class RegisterMemberPackageResponse implements Serializable {
    public String errorCode;
    public String errorDescription;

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
