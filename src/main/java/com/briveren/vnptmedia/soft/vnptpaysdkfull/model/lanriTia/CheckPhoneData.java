/*
 * Holds the data part of a phone-check reply: a status code, an OTP id stored as a long, the
 * account name and an avatar image value.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.lanriTia;

import java.io.Serializable;

public class CheckPhoneData implements Serializable {
    public int status;
    public long otpId;

    public CheckPhoneData(int status, long otpId, String name) {
        this.status = status;
        this.otpId = otpId;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public long getOtpId() {
        return otpId;
    }

    public int getStatus() {
        return status;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOtpId(long otpId) {
        this.otpId = otpId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String name;
    /**
     * avatarImg is not a constructor parameter and has no accessor, so it stays null unless
     * assigned directly.
     */
    public String avatarImg;
}
