package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction;

import java.io.Serializable;

/**
 * An OTP to check: id is the OTP id the server issued, additionalInfo the code the user typed
 * (sent as otpId and otpValue).
 */
public class Otp implements Serializable {
    public String id;
    public String additionalInfo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }
}
