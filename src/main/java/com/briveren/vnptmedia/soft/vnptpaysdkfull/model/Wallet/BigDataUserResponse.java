package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet;

import java.io.Serializable;

/**
 * Reply of the subscriber-information lookup by phone number (user/getCCBSInfo): the holder's
 * name and identity number, used to prefill the sign-up and name forms.
 */
public class BigDataUserResponse implements Serializable {
    public String errorCode = "";
    public String errorDescription = "";
    public String fullName;
    public String idNumber;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getFullName() {
        return fullName;
    }

    public String getIdNumber() {
        return idNumber;
    }
}
